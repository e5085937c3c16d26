/*
 * Implements the user requests on top of the shared POST helper. Most methods either forward
 * caller-built HttpParams to a fixed ConstUrl endpoint or wrap their plain arguments into a fresh
 * HttpParams. The keys used here, not the Java argument names, decide what the server receives. No
 * method keeps state between calls, and each result goes to the callback given.
 */
package com.torletor.yuebei.service.impl;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.service.BaseHttpRequest;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.ui.fragment.qjr.HomeFragment;
import com.torletor.yuebei.utils.StringUtils;

public class UserServiceImpl extends BaseHttpRequest implements UserService {

    @Override
    public void queryUserInfo(String userId, AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        params.put("toUserId", userId);
        // Location is optional: if getGeography throws, the stack trace is printed and the lookup
        // is still sent without geography.
        try {
            params.put("geography", HomeFragment.getGeography());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpRequest(ConstUrl.PERSONAL_GET_USER, params, absCallback);
    }

    @Override
    public void queryUserInfo(String url, String userId, AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        httpRequest(url, params, absCallback);
    }

    @Override
    public void queryUserInfo(String url, HttpParams params, AbsCallback absCallback) {
        httpRequest(url, params, absCallback);
    }

    @Override
    public void updateUserInfo(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.USER_UPDATE_USER_INFO, httpParams, absCallback);
    }

    @Override
    public void queryPhotos(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.QUERY_USER_PHOTOS, httpParams, absCallback);
    }

    @Override
    public void updateUserStatus(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.UPDATE_BUSY_STATUS, httpParams, absCallback);
    }

    @Override
    public void queryLabels(int type, AbsCallback absCallback) {
        HttpParams params=new HttpParams();
        params.put("type", type);
        httpRequest(ConstUrl.QUERY_LABEL_BY_TYPE, params, absCallback);
    }

    @Override
    public void addTalent(String labelIds, AbsCallback absCallback) {
        HttpParams params=new HttpParams();
        params.put("ids", labelIds);
        httpRequest(ConstUrl.ADD_TALENT, params, absCallback);
    }

    @Override
    public void queryTalentLabels(String toUserId, AbsCallback absCallback) {
        HttpParams params=new HttpParams();
        // Without a target user, the label-talent endpoint is called with empty params; a
        // non-empty id switches to the user-talent endpoint and adds toUserId.
        String url=ConstUrl.QUERY_LABEL_TALENT;
        if (!StringUtils.isEmpty(toUserId)){
            url=ConstUrl.QUERY_USER_TALENT;
            params.put("toUserId", toUserId);
        }
        httpRequest(url, params, absCallback);
    }

    @Override
    public void priseUserActive(String id, AbsCallback absCallback) {
        HttpParams params=new HttpParams();
        params.put("infoId", id);
        // The like is sent with type fixed at 3 and the id under infoId.
        params.put("type", 3);
        httpRequest(ConstUrl.COM_GIVE_LIKE, params, absCallback);
    }

    @Override
    public void userReport(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.USER_REPORT, httpParams, absCallback);
    }

    @Override
    public void userAbout(String byUserId, String about, AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        params.put("byUserId", byUserId);
        // The about string is sent under the key isLocal.
        params.put("isLocal", about);
        httpRequest(ConstUrl.FANS_SAVE, params, absCallback);
    }

    @Override
    public void userToBlack(String toUserId, AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        params.put("toUesrId", toUserId);
        // The chat base address comes from the yuebei.chat.url system property, with a built-in
        // fallback, and the blacklist path is appended to it.
        httpRequest(System.getProperty("yuebei.chat.url", "http://203.0.113.10:18203/chat/") + "user/blacklist/add", params, absCallback);
    }

    @Override
    public void queryPriceConfig(AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        // No parameters are needed, but an empty HttpParams is still passed to the helper.
        httpRequest(ConstUrl.GET_USER_PRICE_CONFIG, params, absCallback);
    }

    @Override
    public void queryChat(HttpParams params, AbsCallback absCallback) {
        httpRequest(ConstUrl.QUERY_COIN_CHAT, params, absCallback);
    }

    @Override
    public void queryVideoChat(HttpParams params, AbsCallback absCallback) {
        httpRequest(ConstUrl.QUERY_VIDEO_CHAT, params, absCallback);
    }

    @Override
    public void clickUser(String type, String videoId, AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        // The first argument is sent as type and the second as videoId to the video-like endpoint.
        params.put("type", type);
        params.put("videoId", videoId);
        httpRequest(ConstUrl.LIKE_VIDEO, params, absCallback);
    }

    @Override
    public void queryCommonWord(String language,String gender, AbsCallback absCallback) {
        HttpParams params = new HttpParams();
        // Asks for the first page only, sized at 1000, so up to 1000 phrases are requested in one
        // reply.
        params.put("pageNo", 1);
        params.put("pageSize", 1000);
        params.put("language", language);
        params.put("gender", gender);
        httpRequest(ConstUrl.COMMON_WORDS, params, absCallback);
    }

    @Override
    public void uploadGoogleOrder(HttpParams httpParams, AbsCallback absCallback) {
        httpRequest(ConstUrl.UPLOAD_GOOGLE_ORDER,httpParams,absCallback);
    }
}
