/*
 * Maps friend-relationship states to integer codes and back, so a stored or received number can be
 * turned into a state.
 */
package com.torletor.yuebei.rongclound.db.model;

public enum FriendStatus {
    /**
     * 发送好友邀请
     */
    SEND_REQUEST(10),
    /**
     * 接收到的好友邀请
     */
    RECEIVE_REQUEST(11),
    /**
     * 忽略的好友邀请
     */
    IGNORE_REQUEST(21),
    /**
     * 好友
     */
    IS_FRIEND(20),
    /**
     * 删除好友
     */
    DELETE_FRIEND(30),
    NONE(0);

    int statusCode;

    FriendStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Scans every constant for a matching code; an unknown code such as 99 falls back to NONE, the
     * same as code 0.
     */
    public static FriendStatus getStatus(int statusCode) {
        for (FriendStatus status : FriendStatus.values()) {
            if (status.statusCode == statusCode) return status;
        }

        return NONE;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
