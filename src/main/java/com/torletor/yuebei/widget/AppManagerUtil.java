/*
 * Reports whether a package is present on the device by asking the package manager for it.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装检查
 */
public class AppManagerUtil {

    /**
     * 包名为 packageName 的应用是否已安装
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
