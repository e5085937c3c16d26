/*
 * Holds a parsed response with one int count beside BaseBean's fields. count reads 0 if it was not
 * sent.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class UserLike extends BaseBean {

    private int count;

    public int getCount() {
        return count;
    }
}
