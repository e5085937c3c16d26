/*
 * Holds a parsed page of rows, each giving a user string, whole-number money and profit values,
 * and a creation time string.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class ShareRecordBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String user;
        /**
         * These are plain ints, so fractional amounts cannot be held, and a missing value reads 0.
         */
        private int money;
        private int profit;
        private String createTime;

        public String getUser() {
            return user;
        }

        public int getMoney() {
            return money;
        }

        public int getProfit() {
            return profit;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
