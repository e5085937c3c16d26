/*
 * Sends fixed tracking events through the Adjust SDK; each static method wraps one constant token
 * in a fresh AdjustEvent and hands it to Adjust.trackEvent, keeping no state between calls.
 */
package com.torletor.yuebei.utils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Adjust事件上传工具类
 */
public class AdjustUtil {
    //事件token
    private static final String EVENT_TOKEN_ACTIVATE = "ACTIVATE_EVENT_TOKEN";//激活
    private static final String EVENT_TOKEN_DOWNLOAD = "DOWNLOAD_EVENT_TOKEN";//下载
    private static final String EVENT_TOKEN_PAY = "PAY_EVENT_TOKEN";//付费
    private static final String EVENT_TOKEN_CLICK="CLICK_EVENT_TOKEN";//点击

    /**
     * 发送激活事件
     */
    public static void addActivateEvent(){
        Adjust.trackEvent(new AdjustEvent(EVENT_TOKEN_ACTIVATE));
    }

    public static void addDownloadEvent(){
        Adjust.trackEvent(new AdjustEvent(EVENT_TOKEN_DOWNLOAD));
    }

    public static void addPayEvent(){
        // The pay event carries only its token, with no revenue or currency attached.
        Adjust.trackEvent(new AdjustEvent(EVENT_TOKEN_PAY));
    }
    public static void addClickEvent(){
        Adjust.trackEvent(new AdjustEvent(EVENT_TOKEN_CLICK));
    }
}
