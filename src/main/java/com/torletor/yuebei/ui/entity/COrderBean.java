/*
 * Flat response with result, count, data, orderId and payUserId next to the shared status fields.
 * Here data is a plain string, not a nested object.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class COrderBean extends BaseBean {

    /**
     * result and count read 0 when missing.
     */
    private int result;
    private int count;
    private String data;
    private String orderId;
    private String payUserId;

    public int getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayUserId() {
        return payUserId;
    }
}
