package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;

/** Stand-in for RongCloud RTCLib's RCRTCEngine: no media flows here, so no status report is ever produced. */
public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the listener; RTCLib's engine keeps it and calls it.
     */
    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
    }
}
