/*
 * Response whose data carries chatStatus, checkStatus and reason; nothing here interprets the
 * values.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class AuthBean extends BaseBean {

    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public static class ResultBean {

        /**
         * An int, so it reads 0 when missing, while checkStatus and reason stay null.
         */
        private int chatStatus;
        private String checkStatus;
        private String reason;

        public int getChatStatus() {
            return chatStatus;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getReason() {
            return reason;
        }
    }
}
