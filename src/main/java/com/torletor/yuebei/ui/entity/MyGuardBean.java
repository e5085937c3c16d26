/*
 * Holds a list of rows, each only a user string, an icon string and a signature, with no setters
 * or constructor, so the fields keep their default null until filled.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class MyGuardBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String user;
        private String icon;
        private String signature;

        public String getUser() {
            return user;
        }

        public String getIcon() {
            return icon;
        }

        public String getSignature() {
            return signature;
        }
    }
}
