/*
 * Formats and compares times given as yyyy-MM-dd HH:mm:ss text in the device's time zone. The
 * relative label and the day count both go through parse, and text it cannot read is either
 * returned unchanged or counted as 0.
 */
package com.torletor.yuebei.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间处理，服务端时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    public static String getNowTimeString() {
        // A new formatter is made per call, because SimpleDateFormat keeps mutable state and
        // cannot be shared across threads.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * 距现在多久：刚刚、N分钟前、N小时前、N天前，30 天以上显示日期；无法解析时原样返回
     */
    public static String getTimeDistanceBack(Context context, String time) {
        Date date = parse(time);
        if (date == null) {
            return StringUtils.doNullStr(time);
        }
        // Integer division floors the value: 119 minutes gives "1小时前", and 2 days 23 hours gives
        // "2天前".
        long minutes = (getNowTimeMills() - date.getTime()) / 60000;
        // A time in the future gives a negative count, which also shows as 刚刚.
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // Beyond 30 days, the first ten characters are the yyyy-MM-dd date part.
        return time.substring(0, 10);
    }

    /**
     * 从该时间到今天过了几天（按日历日），无法解析时为 0
     */
    public static int getTimeDistance(String time) {
        Date date = parse(time);
        if (date == null) {
            return 0;
        }
        // Both ends are cut to midnight, so 23:59 yesterday counts as 1 day even one minute later;
        // a future date gives a negative count.
        return (int) ((startOfDay(new Date()) - startOfDay(date)) / (24 * 3600 * 1000L));
    }

    /**
     * 秒数显示为 分:秒，如 125 为 02:05
     */
    public static String GetMinutes(int seconds) {
        // Minutes are not wrapped into hours: 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Truncation uses the default time zone, the same one parse used to read the text.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
