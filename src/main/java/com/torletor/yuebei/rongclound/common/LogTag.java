/*
 * Tag strings that label log output by area: API, IM, database, file and common.
 */
package com.torletor.yuebei.rongclound.common;

public class LogTag {

    public static String API = "Api";
    public static String IM  = "IM";
    public static String DB  = "DB";
    public static String FILE  = "file";

    public static String COMMON = "Common";

}
