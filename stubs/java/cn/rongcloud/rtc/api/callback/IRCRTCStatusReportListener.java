package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;

/** Stand-in for RTCLib's IRCRTCStatusReportListener: media statistics callbacks. */
public abstract class IRCRTCStatusReportListener {
    public void onConnectionStats(StatusReport statusReport) {
    }

    public void onAudioReceivedLevel(HashMap<String, String> audioLevel) {
    }

    public void onAudioInputLevel(String audioLevel) {
    }
}
