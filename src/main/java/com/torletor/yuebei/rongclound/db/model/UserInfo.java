/*
 * Room entity for the user table. Every @ColumnInfo name must match the CREATE TABLE in
 * AppDatabase_Impl and the columns named in UserDao's queries, or opening or querying the database
 * fails. Room reads and writes the private fields through these getters and setters.
 */
package com.torletor.yuebei.rongclound.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的用户（表 user）：名称、头像及其拼音（供搜索），备注、地区、手机号与好友状态（FriendStatus 的 code）。
 */
@Entity(tableName = "user")
public class UserInfo {
    /**
     * Defaults to "" so a fresh object satisfies the NOT NULL primary key; two objects saved
     * without an id share the key "", and under REPLACE the second overwrites the first.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id = "";
    @ColumnInfo(name = "portrait_uri")
    private String portraitUri;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "name_spelling")
    private String nameSpelling;
    @ColumnInfo(name = "name_spelling_initial")
    private String nameSpellingInitial;
    @ColumnInfo(name = "alias")
    private String alias;
    @ColumnInfo(name = "alias_spelling")
    private String aliasSpelling;
    @ColumnInfo(name = "alias_spelling_initial")
    private String aliasSpellingInitial;
    @ColumnInfo(name = "region")
    private String region;
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;
    /**
     * Stored as an int code and 0 until set; FriendTask counts a row as a friend only when this
     * equals the code of FriendStatus.IS_FRIEND.
     */
    @ColumnInfo(name = "friend_status")
    private int friendStatus;
    /**
     * UserDao.updateAlias overwrites this with the alias spelling.
     */
    @ColumnInfo(name = "order_spelling")
    private String orderSpelling;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Null must not be passed, because the column is NOT NULL.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getNameSpellingInitial() {
        return nameSpellingInitial;
    }

    public void setNameSpellingInitial(String nameSpellingInitial) {
        this.nameSpellingInitial = nameSpellingInitial;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAliasSpelling() {
        return aliasSpelling;
    }

    public void setAliasSpelling(String aliasSpelling) {
        this.aliasSpelling = aliasSpelling;
    }

    public String getAliasSpellingInitial() {
        return aliasSpellingInitial;
    }

    public void setAliasSpellingInitial(String aliasSpellingInitial) {
        this.aliasSpellingInitial = aliasSpellingInitial;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getOrderSpelling() {
        return orderSpelling;
    }

    public void setOrderSpelling(String orderSpelling) {
        this.orderSpelling = orderSpelling;
    }
}
