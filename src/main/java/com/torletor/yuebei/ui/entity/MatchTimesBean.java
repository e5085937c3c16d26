/*
 * Exposes a single int data value that reads 0 when never filled.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class MatchTimesBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
