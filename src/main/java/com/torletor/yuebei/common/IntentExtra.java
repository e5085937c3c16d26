/*
 * Names the keys for passed values, plus integer codes that select a photo or video list. The
 * string keys are all distinct from each other, and all values are compile-time constants that get
 * inlined into the code using them.
 */
package com.torletor.yuebei.common;

public class IntentExtra {
    public static final String HOME_PAGE_OTHER_ID = "HOME_PAGE_OTHER_ID";
    public static final String HOME_PAGE_START_WITH = "START_WITH";
    public static final String VIDEO_PAGE = "VIDEO_PAGE";
    public static final String VIDEO_PAGE_DATA = "VIDEO_PAGE_DATA";
    public static final String VIDEO_PATH = "VIDEO_PATH";

    public static final String WALLET_TO_REFLECT = "walletIncome"; //布尔
    public static final String SHOW_LIST_IMG = "SHOW_LIST_IMG";
    public static final String SHOW_LIST_POSITION = "SHOW_LIST_POSITION";
    /**
     * These three keys are lowercase words that differ from their field names, so they match only
     * where the same literal is used.
     */
    public static final String CHAT_TO_CALL_ISCOMGING = "isComingCall";
    public static final String CHAT_TO_CALL_USERNAME = "username";
    public static final String CHAT_TO_CALL_ISREDUCE = "isReduceFee";
    public static final String PHOTOS_TYPE = "PHOTOS_TYPE";
    /**
     * The tens digit is 0 for the USER codes and 1 for the OTHER codes, and the unit digit is 1
     * for P and 2 or more for V. So 2012 is OTHER_V and 2003 is USER_V_CHAT.
     */
    public static final int PHOTOS_TYPE_USER_P = 2001;
    public static final String LEVEL_IS_RICH_OR_START = "LEVEL_IS_RICH_OR_START";
    public static final int PHOTOS_TYPE_USER_V = 2002;
    public static final int PHOTOS_TYPE_USER_V_CHAT = 2003;
    public static final int PHOTOS_TYPE_USER_V_SHORT = 2004;
    public static final int PHOTOS_TYPE_OTHER_P = 2011;
    public static final int PHOTOS_TYPE_OTHER_V = 2012;

    /**
     * The key value is 'CALL_ORDER_ID', not the field name, so code reading the passed value must
     * use this constant or that exact literal.
     */
    public static final String CALL_TO_COMMENT = "CALL_ORDER_ID";
    public static final String CALL_USER_ICON = "CALL_USER_ICON";
    public static final String CALL_USER_ID = "CALL_USER_ID";
    public static final String HOME_PAGE_OTHER = "HOME_PAGE_OTHER";
    public static final String HOME_PAGER_DATA = "HOME_PAGER_DATA";
    public static final String SHARE_DATA = "SHARE_DATA";
    public static final String OTHER_DATA_TYPE = "OTHER_DATA_TYPE";
    public static final String OTHER_DATA_LIST = "OTHER_DATA_LIST";
    public static final String QR_SHARE_TYPE = "QR_SHARE_TYPE";

    public static final String NEW_ACTIVE_TYPE = "NEW_ACTIVE_TYPE";
    /**
     * RECOMMEND_REGISTERTOLABEL below is 1003, which lies outside the 2001 to 2012 photo-list
     * range, so it cannot equal any of those codes when compared as an int.
     */
    public static final String RECOMMEND_USER_ID = "RECOMMEND_USER_ID";
    //注册成功推荐标签
    public static final int RECOMMEND_REGISTERTOLABEL = 1003;


}
