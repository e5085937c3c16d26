/*
 * Checks the shared text helpers against fixed inputs and against times computed from the real
 * clock. Versions compare part by part as numbers, and fen amounts become yuan with two decimals.
 * Recent timestamps become relative Chinese labels, while older ones become a plain date.
 * Distances and phone numbers are shortened.
 */
package com.torletor.yuebei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** The version check, money, time and distance texts the screens show. */
public class FormatsTest {

    /**
     * Formats a moment millis before now in the same pattern that the time helper parses. The
     * callers add 5 s to most offsets so that a slow run does not slip into the previous label.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void versionsCompareByNumericParts() {
        // 10 beats 9 because the parts are compared as numbers, even though "10" sorts before "9"
        // as text.
        assertTrue(AppUtils.compareVersion("1.2.10", "1.2.9") > 0);
        // The second part decides this one, since 0 < 1.
        assertTrue(AppUtils.compareVersion("1.0.1", "1.1") < 0);
        assertTrue(AppUtils.compareVersion("2.0", "10.0") < 0);
        // A missing part counts as zero, so 1.2 and 1.2.0 are equal.
        assertEquals(0, AppUtils.compareVersion("1.2", "1.2.0"));
    }

    @Test
    public void fenAreShownAsYuan() {
        assertEquals("19.90", AmountUtils.changeF2Y("1990"));
        assertEquals("0.05", AmountUtils.changeF2Y("5"));
        // A null amount passes through doNullStr0 first and comes out as zero yuan.
        assertEquals("0.00", AmountUtils.changeF2Y(StringUtils.doNullStr0(null)));
    }

    @Test
    public void timesAreShownRelativeToNow() {
        // Under a minute reads "just now"; the next lines check minutes, hours and days ago.
        assertEquals("刚刚", TimeUtils.getTimeDistanceBack(null, ago(20 * 1000)));
        assertEquals("5分钟前", TimeUtils.getTimeDistanceBack(null, ago(5 * 60 * 1000 + 5000)));
        assertEquals("3小时前", TimeUtils.getTimeDistanceBack(null, ago(3 * 3600 * 1000 + 5000)));
        assertEquals("2天前", TimeUtils.getTimeDistanceBack(null, ago(2 * 24 * 3600 * 1000L + 5000)));
        // A timestamp past the day labels shows only its date.
        assertEquals("2020-01-02", TimeUtils.getTimeDistanceBack(null, "2020-01-02 03:04:05"));
        // Text that is not a timestamp comes back unchanged.
        assertEquals("昨天", TimeUtils.getTimeDistanceBack(null, "昨天"));
        // 125 seconds is 2 min 5 s, and each part is zero-padded to two digits.
        assertEquals("02:05", TimeUtils.GetMinutes(125));
        // the fans dialog shows again once a calendar day has passed
        assertEquals(0, TimeUtils.getTimeDistance(TimeUtils.getNowTimeString()));
        // Exactly 24 hours back counts as one day.
        assertEquals(1, TimeUtils.getTimeDistance(ago(24 * 3600 * 1000L)));
    }

    @Test
    public void distancesAndPhonesAreShortened() {
        // Values under 1 km are shown in metres: 0.5 × 1000 = 500m.
        assertEquals("500m", StringUtils.regexDistance("0.5"));
        assertEquals("3.2km", StringUtils.regexDistance("3.2"));
        assertEquals("138****5678", StringUtils.hidePhoneNo("13812345678"));
        assertEquals("0", StringUtils.doNullStr0(" "));
    }
}
