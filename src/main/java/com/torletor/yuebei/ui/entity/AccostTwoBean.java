/*
 * List response of rows, each with id, user, icon, videoCost and preVideoUrl, read only through
 * getters.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class AccostTwoBean extends BaseBean {

    /**
     * Null, not empty, when the response has no rows.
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
         * Defaults to 0 when the field is missing, while the string fields stay null.
         */
        private int videoCost;
        private String preVideoUrl;

        public String getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public String getIcon() {
            return icon;
        }

        public int getVideoCost() {
            return videoCost;
        }

        public String getPreVideoUrl() {
            return preVideoUrl;
        }
    }
}
