/*
 * List response of rows, each holding msgImg and msgAbstract strings.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class BannerBean extends BaseBean {

    /**
     * Null when the response has no rows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String msgImg;
        private String msgAbstract;

        public String getMsgImg() {
            return msgImg;
        }

        public String getMsgAbstract() {
            return msgAbstract;
        }
    }
}
