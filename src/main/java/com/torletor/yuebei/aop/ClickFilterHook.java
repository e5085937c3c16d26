/*
 * Holds a private last-click value starting at 0 and a fixed interval of 1000.
 */
package com.torletor.yuebei.aop;

public class ClickFilterHook {
    private static Long sLastclick = 0L;
    private static final Long FILTER_TIMEM = 1000L;
}
