/*
 * Wraps one FriendDetailInfo as a friendship entry returned by FriendTask.
 */
package com.torletor.yuebei.rongclound.db.model;

/**
 * 一条好友关系：对方的资料。
 */
public class FriendShipInfo {
    private final FriendDetailInfo user;

    public FriendShipInfo(FriendDetailInfo user) {
        this.user = user;
    }

    public FriendDetailInfo getUser() {
        return user;
    }
}
