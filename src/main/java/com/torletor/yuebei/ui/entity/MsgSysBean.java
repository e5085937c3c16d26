/*
 * Holds a count and a list of rows, each a content text, a message image string, a target user id
 * and creation time text, all read-only.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class MsgSysBean extends BaseBean {

    private int count;
    private List<RowsBean> rows;

    public int getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String content;
        private String msgImg;
        /**
         * toUserId is a String, not a number, so ids compare with equals.
         */
        private String toUserId;
        private String createTime;

        public String getContent() {
            return content;
        }

        public String getMsgImg() {
            return msgImg;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
