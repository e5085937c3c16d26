/*
 * Holds a parsed response with an int data value and one row per day, each with a day type, an
 * icon, a coin amount and a signed flag.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class SignBean extends BaseBean {

    private int data;
    private List<RowsBean> rows;

    public int getData() {
        return data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private int day;
        private int dayType;
        private String icon;
        private int coin;
        /**
         * This is the only row field with a setter, so a caller can mark a day signed on the
         * parsed row without parsing a new response. An unset flag reads false.
         */
        private boolean signed;

        public int getDay() {
            return day;
        }

        public int getDayType() {
            return dayType;
        }

        public String getIcon() {
            return icon;
        }

        public int getCoin() {
            return coin;
        }

        public boolean isSigned() {
            return signed;
        }

        public void setSigned(boolean signed) {
            this.signed = signed;
        }
    }
}
