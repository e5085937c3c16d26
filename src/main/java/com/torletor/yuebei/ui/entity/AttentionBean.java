/*
 * List response of rows, each with id, user, icon and likeTime, all strings.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class AttentionBean extends BaseBean {

    /**
     * Null when the response has no rows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String user;
        private String icon;
        /**
         * Kept as the server's string; nothing here parses it as a date.
         */
        private String likeTime;

        public String getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public String getIcon() {
            return icon;
        }

        public String getLikeTime() {
            return likeTime;
        }
    }
}
