/*
 * WeChat app and partner ids kept as public static non-final Strings, so any code can reassign
 * them.
 */
package com.torletor.yuebei.common;

public class WechatConfig {
    public static String  AppID="YOUR_WECHAT_APP_ID";
    public static String  Partnerid="YOUR_WECHAT_PARTNER_ID";
}
