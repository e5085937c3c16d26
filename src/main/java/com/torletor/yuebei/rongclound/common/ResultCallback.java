/*
 * Callback that receives either a result of its type parameter or an int error code.
 */
package com.torletor.yuebei.rongclound.common;

public interface ResultCallback<Result> {

    void onSuccess(Result result);

    void onFail(int errorCode);
}
