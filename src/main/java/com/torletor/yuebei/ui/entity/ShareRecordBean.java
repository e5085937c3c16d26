package com.torletor.yuebei.ui.entity;

public class ShareRecordBean {

    public static class RowsBean {

        private String user;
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
