/*
 * Reports a result with no data: Success, or Fail with a message.
 */
package com.torletor.yuebei.http;

public interface callBackListener {

    void Success();

    void Fail(String msg);
}
