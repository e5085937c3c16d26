/*
 * Holds a parsed page of rows with id, title, icon, coinInfo and remark text, two counts and a
 * status code. Only the status can be changed after parsing.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class TaskBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String title;
        private String icon;
        private String coinInfo;
        private String remark;
        /**
         * num and speedNum are plain ints that read 0 when never set.
         */
        private int num;
        private int speedNum;
        /**
         * Unlike the other row fields, this one has a setter, so a caller can change the status of
         * a parsed row in place without fetching the page again.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getCoinInfo() {
            return coinInfo;
        }

        public String getRemark() {
            return remark;
        }

        public int getNum() {
            return num;
        }

        public int getSpeedNum() {
            return speedNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
