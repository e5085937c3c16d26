package cn.rongcloud.rtc.api.report;

/** Stand-in for RTCLib's StatusBean: statistics of one stream. */
public class StatusBean {
    /**
     * RTCLib's StatusBean has more fields than these.
     */
    public String uid;
    public int frameWidth;
    public int frameHeight;
    public int frameRate;
    public long bitRate;
    public long packetLostRate;
}
