/*
 * Reads device identifiers and package details and writes to the clipboard. Where a value is
 * missing, it returns "" instead of null or an exception.
 */
package com.torletor.yuebei.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息
 */
public class SystemUtil {

    public static String getAndroidId(Context context) {
        // A null from the system becomes "".
        return StringUtils.doNullStr(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 设备 IMEI；没有权限或系统不再提供时为 ""
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as the SecurityException thrown without phone-state permission
            // or on newer Android releases that deny the identifier, becomes "".
            return StringUtils.doNullStr(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 该包名应用的版本名，未安装时为 ""
     */
    public static String getAPPVersion(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException and a package with no versionName
            // yields null; both become "".
            return StringUtils.doNullStr(context.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 request only basic info; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyData(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "label" is only a description of the clip; the text replaces whatever the clipboard held
        // before.
        cm.setPrimaryClip(ClipData.newPlainText("label", text));
    }
}
