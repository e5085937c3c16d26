/*
 * Holds an int data value alongside a list of rows, each naming a sender and receiver with an
 * icon, letter, int num and creation time text.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class GiftRecordBean extends BaseBean {

    /**
     * Unrelated to rows in this class: it is read on its own and defaults to 0 when absent.
     */
    private int data;
    private List<RowsBean> rows;

    public int getData() {
        return data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String userName;
        private String toUserName;
        private String icon;
        private String letter;
        private int num;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getIcon() {
            return icon;
        }

        public String getLetter() {
            return letter;
        }

        public int getNum() {
            return num;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
