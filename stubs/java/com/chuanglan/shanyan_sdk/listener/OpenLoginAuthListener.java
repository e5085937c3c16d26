/** Stand-in for the Shanyan SDK's OpenLoginAuthListener: whether the sign-in page opened. */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
