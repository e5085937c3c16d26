/** Stand-in for the Shanyan SDK's OneKeyLoginListener: the result of signing in on the sign-in page. */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
