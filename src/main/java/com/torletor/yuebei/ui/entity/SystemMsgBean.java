/*
 * SystemMsgFragment parses this through a JsonCallback. The fragment checks BaseBean's getStatus
 * before it hands getRows to the adapter, and each row's type and title go into the intent that
 * opens that category.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

/**
 * 系统消息的分类（message/mesTypeList）：每类的标题、图标和最新一条；type 用来查这一类的通知列表
 */
public class SystemMsgBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * Passed on as an int extra. A row without a type reads 0.
         */
        private int type;
        private String title;
        private String content;
        private String logo;
        private String createTime;

        public int getType() {
            return type;
        }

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
