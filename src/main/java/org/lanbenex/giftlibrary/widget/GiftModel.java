/*
 * Holds one gift send as a mutable bean: the gift, its count and picture, whether it plays as
 * SVGA, the sender and the send time. Every setter returns this, so a model can be filled in one
 * chained expression before it is handed on.
 */
package org.lanbenex.giftlibrary.widget;

/**
 * 一次送礼：礼物、数量、送礼人和时间，交给 GiftControl 显示
 */
public class GiftModel {

    private String giftId;
    private String giftName;
    /**
     * The count is stored as given; zero or negative values are not checked here.
     */
    private int giftCount;
    private String giftPic;
    /**
     * Backed by isSvga, with the getter isSvga and the setter setIsSvga.
     */
    private boolean isSvga;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    /**
     * Stored as given; this class enforces no unit and no range.
     */
    private long sendGiftTime;
    /**
     * Read through isCurrentStart, whose comment explains how it changes the shown count.
     */
    private boolean currentStart;

    public String getGiftId() {
        return giftId;
    }

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public boolean isSvga() {
        return isSvga;
    }

    public GiftModel setIsSvga(boolean isSvga) {
        this.isSvga = isSvga;
        return this;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    /**
     * 为 true 时数量从 1 开始连击数到 giftCount，否则直接显示 giftCount
     */
    public boolean isCurrentStart() {
        return currentStart;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }
}
