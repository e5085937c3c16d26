/** Stand-in for the Shanyan SDK's GetPhoneInfoListener: the result of the number pre-fetch. */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
