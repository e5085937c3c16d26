/**
 * Stand-in for the Shanyan one-key sign-in SDK (a carrier sign-in service, not rebuilt): every call reports through
 * its listener that the service is not available, with a code other than the SDK's success code 1000, so the app
 * falls back to its other sign-in ways.
 */
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int NOT_AVAILABLE = -1;
    private static final String MESSAGE = "one-key sign-in is not available";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** No sign-in page is ever shown, so there is none to style. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(NOT_AVAILABLE, MESSAGE);
    }

    /** The sign-in page cannot open: the open listener hears so; the sign-in listener is never called. */
    public void openLoginAuth(boolean finishActivity, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, MESSAGE);
    }

    /** No sign-in page is ever shown, so there is none to close. */
    public void finishAuthActivity() {
    }
}
