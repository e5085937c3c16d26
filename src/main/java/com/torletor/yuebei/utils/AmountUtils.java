/*
 * Formats a money amount held in fen as a yuan string with two decimals.
 */
package com.torletor.yuebei.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算
 */
public class AmountUtils {

    /**
     * 分转元，保留两位小数，如 "1990" 为 "19.90"
     */
    public static String changeF2Y(String amount) {
        // Whole-fen input already has scale 2 after the shift, so DOWN only cuts extra digits:
        // "199.5" becomes "1.99". Null or non-numeric input throws.
        return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
