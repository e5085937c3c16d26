/*
 * Maps integer codes from API answers to the two known constants by a linear search over values().
 */
package com.torletor.yuebei.rongclound.common;

import android.content.Context;

/**
 * App-side error codes of API answers (see ApiErrorCodeMap): a code the app does not know maps to
 * UNKNOWN_ERROR.
 */
public enum ErrorCode {
    UNKNOWN_ERROR(-1),
    API_ERR_OTHER(-2);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * The codes carry no localised texts in this app, so there is nothing to load at start.
     */
    public static void init(Context context) {
    }

    public int getCode() {
        return code;
    }

    public static ErrorCode fromCode(int code) {
        for (ErrorCode c : values()) {
            if (c.code == code) return c;
        }
        // For example, fromCode(-2) gives API_ERR_OTHER, while fromCode(-1) and fromCode(500) both
        // give UNKNOWN_ERROR.
        return UNKNOWN_ERROR;
    }
}
