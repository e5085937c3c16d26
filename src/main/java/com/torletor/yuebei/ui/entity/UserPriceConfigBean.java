/*
 * Holds a parsed response whose data object has a video price and a voice price. Both are kept as
 * strings, so callers must parse them before doing any arithmetic.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class UserPriceConfigBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String videoPrice;
        private String voicePrice;

        public String getVideoPrice() {
            return videoPrice;
        }

        public String getVoicePrice() {
            return voicePrice;
        }
    }
}
