/*
 * Lets chat-room fragments send typed events with any payload to their host through an optional
 * callback.
 */
package com.torletor.yuebei.ui.base;

public abstract class BaseChatRoomFragment extends BaseFragment {

    protected OnEventCallback onEventCallback;

    public void setOnEventCallback(OnEventCallback onEventCallback) {
        this.onEventCallback = onEventCallback;
    }

    public interface OnEventCallback {
        void onEvent(int type, Object... data);
    }


}
