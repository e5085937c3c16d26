/*
 * Wraps one DataBean whose only field is a distance string; getData returns null until data is
 * filled.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class MsgAllBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String distance;

        public String getDistance() {
            return distance;
        }
    }
}
