/*
 * Defines only the nested row with type, content, infoUrl and createTime; the outer class has no
 * fields or list and does not extend BaseBean.
 */
package com.torletor.yuebei.ui.entity;

public class MyActiveBean {

    public static class RowsBean {

        private int type;
        private String content;
        private String infoUrl;
        private String createTime;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
