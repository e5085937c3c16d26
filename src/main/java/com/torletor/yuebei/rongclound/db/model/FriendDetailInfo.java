/*
 * Immutable friend profile that FriendTask builds from a user row: the id, the name column as
 * nickname, and the portrait Uri string.
 */
package com.torletor.yuebei.rongclound.db.model;

/**
 * 好友的资料：id、昵称与头像。
 */
public class FriendDetailInfo {
    private final String id;
    private final String nickname;
    private final String portraitUri;

    public FriendDetailInfo(String id, String nickname, String portraitUri) {
        this.id = id;
        this.nickname = nickname;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
