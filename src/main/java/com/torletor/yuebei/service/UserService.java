/*
 * Contract for user-related server calls such as profile lookup and update, reports, labels,
 * likes, blacklisting, chat pricing, common phrases and order upload. Every method returns
 * nothing, and each result arrives through the OkGo callback passed in.
 */
package com.torletor.yuebei.service;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public interface UserService {

    void queryUserInfo(String userId, AbsCallback absCallback);

    /**
     * Unlike the single-argument form, the url variants leave the endpoint to the caller and add
     * no location data.
     */
    void queryUserInfo(String url, String userId, AbsCallback absCallback);

    void queryUserInfo(String url, HttpParams params, AbsCallback absCallback);

    void userReport(HttpParams httpParams, AbsCallback absCallback);

    void updateUserInfo(HttpParams httpParams, AbsCallback absCallback);

    void queryPhotos(HttpParams httpParams, AbsCallback absCallback);

    void updateUserStatus(HttpParams httpParams, AbsCallback absCallback);

    void queryLabels(int type,AbsCallback absCallback);

    /**
     * labelIds travels as one string value, so a caller with several labels must join them before
     * calling.
     */
    void addTalent(String labelIds, AbsCallback absCallback);

    void queryTalentLabels(String toUserId, AbsCallback absCallback);

    void priseUserActive(String id, AbsCallback absCallback);

    void userAbout(String byUserId, String about, AbsCallback absCallback);

    void userToBlack(String toUserId, AbsCallback absCallback);

    void queryPriceConfig(AbsCallback absCallback);

    void queryChat(HttpParams params, AbsCallback absCallback);

    void queryVideoChat(HttpParams params, AbsCallback absCallback);

    void clickUser(String toUserId, String type, AbsCallback absCallback);

    void queryCommonWord(String language,String sex,AbsCallback absCallback);

    void uploadGoogleOrder(HttpParams httpParams, AbsCallback absCallback);

}
