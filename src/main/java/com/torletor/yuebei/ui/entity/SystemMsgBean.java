package com.torletor.yuebei.ui.entity;

public class SystemMsgBean {

    public static class RowsBean {

        private String title;
        private String content;
        private String logo;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
