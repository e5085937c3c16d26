/*
 * Holds a parsed response with one data object of account totals: an int coin count and three
 * totals kept as strings. Nothing here sets the fields, so they are filled reflectively, and data
 * stays null when the response has none.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class RechargeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int coinNum;
        private String totalRecharge;
        private String totalCome;
        private String totalCash;

        public int getCoinNum() {
            return coinNum;
        }

        public String getTotalRecharge() {
            return totalRecharge;
        }

        public String getTotalCome() {
            return totalCome;
        }

        public String getTotalCash() {
            return totalCash;
        }

        /** The coin balance: the gift panel shows the data as text. */
        @Override
        public String toString() {
            // For a coinNum of 120 this returns "120"; a DataBean whose coinNum was never set
            // returns "0".
            return String.valueOf(coinNum);
        }
    }
}
