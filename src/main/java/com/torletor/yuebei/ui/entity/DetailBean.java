/*
 * Read-only page of rows, each a title, an int coin number and a creation time as text, plus a
 * separate count.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class DetailBean extends BaseBean {

    /**
     * Stored independently of rows and never checked against rows.size(), so the two can differ.
     */
    private int count;
    private List<RowsBean> rows;

    public int getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String title;
        private int coinNum;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
