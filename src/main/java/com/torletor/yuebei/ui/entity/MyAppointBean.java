/*
 * Holds a list of rows, each linking an int id to a toUserId string, with a userName, icon,
 * gender, two int status fields and creation time.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class MyAppointBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * id is an int here while toUserId is a String, so the two ids are not interchangeable.
         */
        private int id;
        private String toUserId;
        private String userName;
        private String icon;
        private int gender;
        /**
         * businessStatus and status are separate ints that each default to 0.
         */
        private int businessStatus;
        private int status;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getIcon() {
            return icon;
        }

        public int getGender() {
            return gender;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
