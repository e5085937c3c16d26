/*
 * Blocks any typed or pasted change to a text field that would leave text that is not an integer
 * between two bounds, which may be given in either order.
 */
package com.torletor.yuebei.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Integer.parseInt throws NumberFormatException here if either string is not a plain integer.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The edit is kept only if the text it would produce parses as an int within
            // bounds; returning "" drops it.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // With bounds 1 and 100 and the field holding "10", typing "5" at the end builds
            // "105", which is out of range, so the edit is dropped. A deletion still goes through,
            // because "" only replaces the inserted text.
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // With a=100, b=1 and c=50, b>a is false, so the check is 50>=1 and 50<=100, which is
        // true.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
