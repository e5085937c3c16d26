/*
 * Thin static wrappers over android.util.Log. The Object overloads and the print family tag every
 * message with the fixed KEY text from getClassName, and turn a null argument into a placeholder.
 * The String overloads pass tag and message straight through. The print methods append the
 * caller's class, method, file and line, read from a freshly created stack trace.
 */
package com.torletor.yuebei.utils;

import android.util.Log;

/**
 * 打印log
 *
 */
public final class LogUtils {

    // 是否使用System.out打印日志
    public static final boolean DEBUG_SYSOUT = false;

    // 日志打印等级
    public static final int DEBUG_LEVEL = 0x00;

    private static final String KEY = "开发者-撩下么：";

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private LogUtils() {
        throw new Error("Do not need instantiate!");
    }

    public static void v(Object obj) {
        // A null obj logs the text "obj == null" instead of throwing.
        Log.v("" + getClassName(), obj != null ? obj.toString() : "obj == null");
    }

    public static void d(Object obj) {
        Log.d("" + getClassName(), obj != null ? obj.toString() : "obj == null");
    }

    public static void i(Object obj) {
        Log.i("" + getClassName(), obj != null ? obj.toString() : "obj == null");
    }

    public static void w(Object obj) {
        Log.w("" + getClassName(), obj != null ? obj.toString() : "obj == null");
    }

    public static void e(Object obj) {
        Log.e("" + getClassName(), obj != null ? obj.toString() : "obj == null");
    }

    public static void wtf(Object obj) {
        Log.wtf("" + getClassName(), obj != null ? obj.toString() : "obj == null");
    }

    public static void v(String className, String logInfo) {
        Log.v(className, logInfo);
    }

    public static void d(String className, String logInfo) {
        Log.d(className, logInfo);
    }

    public static void i(String className, String logInfo) {
        Log.i(className, logInfo);
    }

    public static void w(String className, String logInfo) {
        Log.w(className, logInfo);
    }

    public static void e(String className, String logInfo) {
        Log.e(className, logInfo);
    }

    public static void wtf(String className, String logInfo) {
        Log.wtf(className, logInfo);
    }

    public static void print(){
        Log.v(""+getClassName(),callMethodAndLine());
    }
    public static void print(Object obj){
        String Tag=getClassName();

        String logStr =  callMethodAndLine();

        // A null obj is logged as " ##" followed by the caller location.
        Log.d(""+Tag,obj != null ? obj.toString()+"                    ----    " + logStr : " ##"+"                 ----    " + logStr);


    }

    public static void printError(Object obj){
        String Tag=getClassName();

        String logStr =  callMethodAndLine();

        Log.e(""+Tag,obj != null ? obj.toString()+"                    ----    " + logStr : " ##"+"                     ----    " + logStr);
    }

    public static void printCallHierarchy(){
        Log.v(""+getClassName(),callMethodAndLine()+getCallHierarchy());
    }

    public static void printMyLog(Object obj){
        // Uses the literal tag MYLOG in place of KEY.
        String Tag = "MYLOG";
        String logStr = callMethodAndLine();
        Log.d("" + Tag, obj != null ? obj.toString() + "                    ----    " + logStr : " ##" + "                 ----    " + logStr);
    }

    /**
     * 获取方法调用层次
     */
    private static String getCallHierarchy() {
        String callHierarchy = "";
        Exception exception = new Exception();
        StackTraceElement[] elements = exception.getStackTrace();
        // Starting at 2 skips getCallHierarchy and printCallHierarchy, so the list begins at the
        // caller. Each frame is prefixed with \r\t, and class and method names run together
        // without a separator.
        for (int i = 2; i < elements.length; i++) {
            callHierarchy = callHierarchy + "\r\t" + elements[i].getClassName() + elements[i].getMethodName() + "():" + elements[i].getLineNumber();
        }
        return callHierarchy;
    }

    /**
     * 获取调用当前方法的方法名及其位置行号
     */
    private static String callMethodAndLine() {
        String result = "at ";
        Exception exception = new Exception();
        StackTraceElement[] elements = exception.getStackTrace();
        // Index 2 is the caller only when this runs directly inside one of the public print
        // methods, where 0 is this method and 1 is the print method. Called through one more
        // helper level, it would report that helper instead.
        result += elements[2].getClassName();
        result += elements[2].getMethodName();
        result += "(" + elements[2].getFileName();
        result += ":" + elements[2].getLineNumber() + ")  ";
        return result;
    }

    /**
     * 获取日志标签
     */
    private static String getClassName() {
        // Returns the constant KEY for every caller, despite the method name.
        return  KEY;
    }
}
