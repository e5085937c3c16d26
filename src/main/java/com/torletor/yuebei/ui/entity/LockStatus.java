/*
 * Wraps one DataBean with an int unLock value, a wechatNum string and a vipText string, all
 * read-only.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class LockStatus extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing value reads as 0.
         */
        private int unLock;
        private String wechatNum;
        private String vipText;

        public int getUnLock() {
            return unLock;
        }

        public String getWechatNum() {
            return wechatNum;
        }

        public String getVipText() {
            return vipText;
        }
    }
}
