/*
 * Holds an int data value, a count and a list of rows, each with id, letter, icon, bigIcon, a
 * bigIconIsSvga string, an int cost and an int num.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class MyPackBean extends BaseBean {

    /**
     * data and count are independent ints, neither tied to rows.size().
     */
    private int data;
    private int count;
    private List<RowsBean> rows;

    public int getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String letter;
        private String icon;
        private String bigIcon;
        /**
         * bigIconIsSvga is a String, not a boolean, so checks must compare its text rather than
         * test it directly.
         */
        private String bigIconIsSvga;
        private int cost;
        private int num;

        public String getId() {
            return id;
        }

        public String getLetter() {
            return letter;
        }

        public String getIcon() {
            return icon;
        }

        public String getBigIcon() {
            return bigIcon;
        }

        public String getBigIconIsSvga() {
            return bigIconIsSvga;
        }

        public int getCost() {
            return cost;
        }

        public int getNum() {
            return num;
        }
    }
}
