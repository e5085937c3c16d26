/*
 * String codes for the two payment channels, WeChat and Alipay.
 */
package com.torletor.yuebei.common;

public class PayType {

    public static final String WX = "1";//微信
    public static final String ALI = "2";//支付宝
}
