/*
 * Defines only the nested row type with four read-only fields; the outer class has no fields and
 * does not extend BaseBean, unlike the sibling list beans.
 */
package com.torletor.yuebei.ui.entity;

public class EarningsBean {

    public static class RowsBean {

        private int type;
        private String toUserName;
        private String toUserProfit;
        private String createTime;

        public int getType() {
            return type;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getToUserProfit() {
            return toUserProfit;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
