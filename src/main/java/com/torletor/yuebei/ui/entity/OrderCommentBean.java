/*
 * Holds a data list of entries, each only an id string and a comment string, both read-only and
 * null until filled.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class OrderCommentBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String comment;

        public String getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }
    }
}
