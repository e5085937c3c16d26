/*
 * Holds a parsed response whose data object carries five strings: aliStr, prepayid, noncestr,
 * timestamp and sign, each returned as sent. Because the timestamp is text, callers either pass it
 * on unchanged or parse it themselves.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class WechatBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String aliStr;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAliStr() {
            return aliStr;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
