package cn.rongcloud.rtc.api.report;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for RTCLib's StatusReport: video stream statistics by stream id. */
public class StatusReport {
    /**
     * RTCLib's report also has audio maps, which are absent here.
     */
    public Map<String, StatusBean> statusVideoRcvs = new HashMap<>();
    public Map<String, StatusBean> statusVideoSends = new HashMap<>();
}
