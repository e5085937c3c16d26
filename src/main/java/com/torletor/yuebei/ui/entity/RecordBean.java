/*
 * Holds a parsed response that carries an int data value next to a page of rows. Each row is a
 * record between a user and a toUser, with their names and icons, three status codes and two time
 * strings. All fields are read-only once parsed. getRows returns the stored list itself, so any
 * change to it is seen by every holder.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class RecordBean extends BaseBean {

    private int data;
    private List<RowsBean> rows;

    public int getData() {
        return data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String userId;
        private String userName;
        private String userIcon;
        private String toUserName;
        private String toUserIcon;
        /**
         * The three status fields are plain ints, so a row whose status was never set reads 0,
         * which cannot be told apart from a 0 that was sent.
         */
        private int orderStatus;
        private int endStatus;
        private int commStatus;
        private String continueTime;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getToUserIcon() {
            return toUserIcon;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getEndStatus() {
            return endStatus;
        }

        public int getCommStatus() {
            return commStatus;
        }

        public String getContinueTime() {
            return continueTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
