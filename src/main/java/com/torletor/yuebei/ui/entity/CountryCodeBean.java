/*
 * Wraps a list of country-code rows whose name, code and click flag all have setters, so callers
 * can build or edit rows locally instead of only reading them.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class CountryCodeBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String name;
        private String code;
        /**
         * Mutable selection flag that starts false; nothing here keeps only one row clicked, so
         * callers must clear the other rows themselves.
         */
        private boolean click;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
