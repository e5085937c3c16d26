/*
 * Wraps one Serializable DataBean holding a count, a profit string, a rule text and six URL
 * strings.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.io.Serializable;

public class QRShareBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean implements Serializable itself and its fields are only Strings and an int, so it
     * can be serialized without its wrapper.
     */
    public static class DataBean implements Serializable {

        private int count;
        /**
         * profit is text, not a number, so any arithmetic needs parsing first.
         */
        private String profit;
        private String rule;
        private String tradeUrl;
        private String tradeQrUrl;
        private String tradeBackUrl;
        private String userDisUrl;
        private String userQrUrl;
        private String backUrl;

        public int getCount() {
            return count;
        }

        public String getProfit() {
            return profit;
        }

        public String getRule() {
            return rule;
        }

        public String getTradeUrl() {
            return tradeUrl;
        }

        public String getTradeQrUrl() {
            return tradeQrUrl;
        }

        public String getTradeBackUrl() {
            return tradeBackUrl;
        }

        public String getUserDisUrl() {
            return userDisUrl;
        }

        public String getUserQrUrl() {
            return userQrUrl;
        }

        public String getBackUrl() {
            return backUrl;
        }
    }
}
