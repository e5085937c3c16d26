package cn.rongcloud.rtc.utils;

import android.util.Log;

/** Stand-in for RTCLib's FinLog: logs through android.util.Log. */
public class FinLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
