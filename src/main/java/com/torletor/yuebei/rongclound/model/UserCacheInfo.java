/*
 * Plain bean that UserCache stores as JSON through Gson, which reads the fields directly, so name,
 * portraitUri and userInfo are saved even though they have no getters. IMManager.cacheConnectIM
 * reconnects only when loginToken is set.
 */
package com.torletor.yuebei.rongclound.model;

import com.torletor.yuebei.rongclound.db.model.UserInfo;

/**
 * 本机登录用户的缓存：IM 用户 id、手机号、IM 登录 token、昵称、头像与本地用户信息。
 */
public class UserCacheInfo {
    private String id;
    private String phoneNumber;
    private String loginToken;
    private String name;
    private String portraitUri;
    private UserInfo userInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
