/*
 * Wraps two SharedPreferences stores of the application. get/put and the user, filter and
 * timestamp helpers use the private file share_data, while getDefault/putDefault use the default
 * preferences file. The logged-in user and the filter are kept as Gson JSON strings and parsed
 * again on every read, so the permission checks always see the latest saveUser. saveUser also
 * updates the app-wide gender flag, and the VIP and authentication checks treat gender 2 as a
 * female user.
 */
package com.torletor.yuebei.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.entity.ScreenBean;

import io.rong.gift.GiftApp;

/**
 * 本地存储：get/put 存登录相关数据（token、登录用户、筛选条件等），
 * getDefault/putDefault 存应用设置（语言、首页样式、服务端配置项等）。
 */
public class SPUtils {
    /**
     * The field is public, so other code can open the same file by name; renaming it leaves data
     * saved earlier unread.
     */
    public static final String FILE_NAME = "share_data";
    private static final String USER = "USER_INFO";
    private static final String SCREEN = "SCREEN_INFO";
    private static final String USER_LAST_TIME = "GET_USER_LAST_TIME";

    private static SharedPreferences sp() {
        // Looked up on every call; the platform caches one instance per file name, so the file is
        // not reread each time.
        return GiftApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences defaultSp() {
        return PreferenceManager.getDefaultSharedPreferences(GiftApp.getInstance());
    }

    /**
     * 按值的类型保存
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is stored as its toString, so a Double 1.5 comes back only as the
            // string "1.5". A null value stores a null string, which SharedPreferences treats as
            // removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so an immediate get
        // already sees the value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，没有时返回默认值
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        // The default's type picks the getter, so it must match the type the key was saved with;
        // reading an int key with a String default throws ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default, or one of any type not handled above, reads the key as a string.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getDefault(String key, String defaultValue) {
        return defaultSp().getString(key, defaultValue);
    }

    public static void putDefault(String key, String value) {
        defaultSp().edit().putString(key, value).apply();
    }

    /**
     * 保存登录用户，并记为已登录；App.userIsMan 随之更新
     */
    public static void saveUser(LoginBean.DataBean user) {
        // The user JSON and the login flag go in one edit, so both change together.
        sp().edit().putString(USER, new Gson().toJson(user)).putBoolean("COMMON_USER_IS_LOGIN", true).apply();
        // Any gender other than 2, including a missing one, counts as male.
        App.setUserIsMan(!isGirl(user));
    }

    /**
     * 登录用户，未登录时为 null
     */
    public static LoginBean.DataBean getUser() {
        String json = sp().getString(USER, null);
        // Parsed anew on each call, so callers get a fresh object, and changes to it are not
        // stored until saveUser.
        return json == null ? null : new Gson().fromJson(json, LoginBean.DataBean.class);
    }

    /**
     * 登录用户的 id，未登录时为 ""
     */
    public static String getUserId() {
        LoginBean.DataBean user = getUser();
        return user == null ? "" : StringUtils.doNullStr(user.getId());
    }

    public static boolean getIsVip() {
        LoginBean.DataBean user = getUser();
        // isVip must be exactly the string "1"; anything else, or no saved user, is not VIP.
        return user != null && "1".equals(user.getIsVip());
    }

    /**
     * 女性用户尚未认证（chatStatus 为 0）
     */
    public static boolean IsGrilWaitAuth() {
        LoginBean.DataBean user = getUser();
        return user != null && isGirl(user) && user.getChatStatus() == 0;
    }

    /**
     * 能否查看不模糊的图片和视频：男性需是会员，女性需已认证
     */
    public static boolean getAllowShow() {
        LoginBean.DataBean user = getUser();
        if (user == null) {
            return false;
        }
        // A female user with chatStatus 0 gets false whatever her VIP flag; a male user gets true
        // only when isVip is "1".
        return isGirl(user) ? user.getChatStatus() != 0 : "1".equals(user.getIsVip());
    }

    private static boolean isGirl(LoginBean.DataBean user) {
        // Checking for null first avoids unboxing a missing gender.
        return user.getGender() != null && user.getGender() == 2;
    }

    public static void saveScreen(ScreenBean screenBean) {
        sp().edit().putString(SCREEN, new Gson().toJson(screenBean)).apply();
    }

    public static ScreenBean getScreen() {
        String json = sp().getString(SCREEN, null);
        // Returns null when no filter has been saved.
        return json == null ? null : new Gson().fromJson(json, ScreenBean.class);
    }

    /**
     * 上次获取推荐关注用户的时间
     */
    public static String getUserLastTime() {
        return sp().getString(USER_LAST_TIME, "");
    }

    public static void saveGetUserLastTime() {
        // Stored as yyyy-MM-dd HH:mm:ss local time text, the form TimeUtils parses, not as
        // milliseconds.
        sp().edit().putString(USER_LAST_TIME, TimeUtils.getNowTimeString()).apply();
    }
}
