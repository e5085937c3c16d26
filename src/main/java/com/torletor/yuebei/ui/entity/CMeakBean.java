/*
 * List response of rows, each with id, cnum, cost and defaultSelect.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class CMeakBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * id, cost and defaultSelect are ints and read 0 when missing; cnum is a string and stays
         * null.
         */
        private int id;
        private String cnum;
        private int cost;
        private int defaultSelect;

        public int getId() {
            return id;
        }

        public String getCnum() {
            return cnum;
        }

        public int getCost() {
            return cost;
        }

        public int getDefaultSelect() {
            return defaultSelect;
        }
    }
}
