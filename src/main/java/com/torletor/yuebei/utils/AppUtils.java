/*
 * Compares dotted version strings segment by segment as numbers.
 */
package com.torletor.yuebei.utils;

/**
 * 应用相关
 */
public class AppUtils {

    /**
     * 按点分的各段数字比较版本号，缺的段为 0：version1 较新时大于 0，相同为 0，较旧时小于 0
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = StringUtils.doNullStr(version1).trim().split("\\.");
        String[] v2 = StringUtils.doNullStr(version2).trim().split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            // The comparison is numeric, not textual: "1.10" against "1.9" compares 10 with 9 and
            // returns 1, and "1.2" against "1.2.0" pads the missing third segment as 0 and returns
            // 0.
            int diff = Long.compare(part(v1, i), part(v2, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        // Non-digits are stripped, so "2-beta" counts as 2 and a segment with no digits counts as
        // 0.
        String digits = i < parts.length ? StringUtils.getNumbers(parts[i]) : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
