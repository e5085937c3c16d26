/*
 * Holds a parsed response with two ints, result and count, next to BaseBean's fields.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class VideoLikeBean extends BaseBean {

    private int result;
    private int count;

    public int getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }
}
