/*
 * Null-tolerant helpers that format or mask strings for display.
 */
package com.torletor.yuebei.utils;

import java.text.DecimalFormat;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * null 或去掉空白后为空
     */
    public static boolean isEmpty(Object str) {
        // Uses toString, so any object works; whitespace-only text counts as empty.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * null 显示为 ""
     */
    public static String doNullStr(Object str) {
        return str == null ? "" : str.toString();
    }

    /**
     * null 或空显示为 "0"
     */
    public static String doNullStr0(Object str) {
        // Non-empty text is returned untrimmed, so " 5" stays " 5".
        return isEmpty(str) ? "0" : str.toString();
    }

    /**
     * 距离（公里）：不足 1 公里显示米，否则最多保留两位小数
     */
    public static String regexDistance(String distance) {
        try {
            double km = Double.parseDouble(distance.trim());
            if (km < 1) {
                // "0.4567" gives "457m", and "0.9996" rounds to "1000m" rather than switching to
                // km.
                return Math.round(km * 1000) + "m";
            }
            // "3.456" gives "3.46km" and "2.50" gives "2.5km", because # drops trailing zeros.
            return new DecimalFormat("0.##").format(km) + "km";
        } catch (Exception e) {
            // Null or non-numeric input ends here, and null becomes "".
            return doNullStr(distance);
        }
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 取出其中所有数字
     */
    public static String getNumbers(String content) {
        // "v1.2b3" gives "123".
        return doNullStr(content).replaceAll("\\D", "");
    }

    /**
     * 服务端文字中的 "\n" 转为换行
     */
    public static String formatLine(String content) {
        // Replaces the two characters backslash and n, not an existing line break.
        return doNullStr(content).replace("\\n", "\n");
    }

    /**
     * 手机号中间四位显示为 *
     */
    public static String hidePhoneNo(String phone) {
        if (phone == null || phone.length() < 7) {
            return doNullStr(phone);
        }
        // "13812345678" gives "138****5678"; a 7-character number keeps no tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 只显示昵称的第一个字
     */
    public static String hideName(String name) {
        // "Alice" gives "A**" whatever the name's length.
        return isEmpty(name) ? "" : name.substring(0, 1) + "**";
    }
}
