/*
 * Holds a parsed page of rows, each with user and byUser strings, a name, an icon and a time
 * string.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class VisitBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String user;
        private String byUser;
        private String name;
        private String icon;
        /**
         * time is kept as sent, as a string; nothing here parses or formats it.
         */
        private String time;

        public String getUser() {
            return user;
        }

        public String getByUser() {
            return byUser;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }
    }
}
