/*
 * Holds a parsed response whose data object gives only a user's id, nick name and icon. All are
 * read-only, and data is null when the response lacks it.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class UserSimpleInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String nickName;
        private String icon;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
