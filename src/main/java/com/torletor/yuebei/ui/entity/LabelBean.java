/*
 * Holds a list of label rows that callers can also build directly, since RowsBean has a public
 * constructor taking the value.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class LabelBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String value;
        /**
         * Starts false for new rows and only changes through setChoose.
         */
        private boolean choose;

        public RowsBean(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
