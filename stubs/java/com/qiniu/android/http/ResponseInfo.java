/** Stand-in for Qiniu's ResponseInfo: how an upload ended: the HTTP status (negative: no answer) and the error, if any. */
package com.qiniu.android.http;

public final class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int Cancelled = -2;
    public static final int InvalidArgument = -4;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
