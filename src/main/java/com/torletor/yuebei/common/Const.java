/*
 * Gathers string keys for stored and passed values, plus a few fixed identifiers. All are
 * compile-time constants, so code that uses them gets the literal copied in when it is compiled
 * and must be recompiled if a value here changes. Most keys equal their own field name, while a
 * few are short lowercase words.
 */
package com.torletor.yuebei.common;

public class Const {
    public static final String USER_TOKEN = "TOKEN";
    public static final String COMMON_USER_IS_LOGIN = "COMMON_USER_IS_LOGIN";
    public static final String MATCH_VOICE = "MATCH_VOICE";
    /**
     * The key value is 'type', not the field name, so searching stored or passed data for the
     * field name finds nothing; search for the literal.
     */
    public static final String TO_LIKE_TYPE = "type";
    //用户信息
    public static final String PHOTOS_LIST = "photos";

    public static final String USER_INFO = "USER_INFO";
    public static final String PERSONAL_VOICE = "voice";
    public static final String BIG_IMG = "uri";

    public static final String MATCH_DATA = "data";


    public static final String USER_INFO_ID = "USER_INFO_ID";

    public static final String COMMON_USER_IS_FIRST_LOGIN = "COMMON_USER_IS_FIRST_LOGIN";
    public static final String LABEL_RESULT = "LABEL_RESULT";
    public static final String LOGIN_PHONE = "PHONE";

    public static final String GIFT_INFO = "GIFT_INFO";

    public static final String LOCATION_CITY = "LOCATION_CITY";

    public static final String GET_USER_TIME = "GET_USER_TIME";

    /**
     * Joined straight after a video URL, so it only forms a single query when that URL has no '?'
     * yet; with one already present the result holds two.
     */
    public static final String VIDEO_URL_END = "?vframe/jpg/offset/0";


    public static final String MATCH_CITY = "MATCH_CITY";
    public static final String MATCH_TYPE = "match_type";
    public static final String MATCH_TIMES = "match_times";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String TRANSLATE_LANGUAGE = "TRANSLATE_LANGUAGE";

    public static final String SCREEN_DATA = "SCREEN_DATA";
    public static final String USER_IS_VIP = "USER_IS_VIP";
    public static final String USER_RE_LOGIN = "USER_RE_LOGIN";
    public static final String FU_BEAUTY_PARAMS = "FU_BEAUTY_PARAMS";
    /**
     * A dotted name rather than a key. It does not match the com.torletor.yuebei package, so it
     * cannot be derived from that package name.
     */
    public static final String FILE_PROVIDER = "xingyao.dating.youquan.fileprovider";

    //免费语聊风控 充值语聊 开始的时间
    public static final String SET_VOICE_PRICE_TIME = "SET_VOICE_PRICE_TIME";
    //免费视频风控 充值视频 开始的时间
    public static final String SET_VIDEO_PRICE_TIME = "SET_VIDEO_PRICE_TIME";
    //新访客 许愿瓶
    public static final String QUERY_VISIT_TIME = "QUERY_VISIT_TIME";
    //系统消息
    public static final String QUERY_SYS_MSG_TIME = "QUERY_SYS_MSG_TIME";

    public static final String IM_PSW = "YOUR_IM_PASSWORD";
    public static final String ONLINE_ID = "YOUR_ONLINE_ID";
    public static final String DEFAULT_SYS_ROOM_ID = "yy_anchor_88888888";
    /**
     * Equals the numeric tail of DEFAULT_SYS_ROOM_ID, which is 'yy_anchor_' followed by this same
     * value, so changing one without the other leaves them no longer matching.
     */
    public static final String DEFAULT_BARRAGE_ROOM_ID = "88888888";
    //滑动图标
    public static final String HOME_PAGE_ID = "HOME_PAGE_ID";
    public static final String HOME_PAGE_SHOW_BOTTOM = "HOME_PAGE_SHOW_BOTTOM";
    public static final String HOME_DEFAULT_MODEL = "HOME_DEFAULT_MODEL";
    public static final String IS_READ_SERVICE_POLICY = "IS_READ_SERVICE_POLICY";


}
