/*
 * Response model that exposes only getters. Nothing in these classes assigns the fields, so they
 * are filled from outside.
 */
package io.rong.gift.emojicon;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物列表接口(gift/findByAll)的返回，rows 为各个礼物；RowsBean 会被序列化缓存到 SharedPreferences
 */
public class EmojiBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Serializable so a row can be written out whole; every field is a String or an int.
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String icon;
        private String bigIcon;
        /**
         * A String, unlike EaseEmojicon's boolean flag, so it has to be compared as text when the
         * two are mapped.
         */
        private String bigIconIsSvga;
        private String letter;
        private int cost;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getBigIcon() {
            return bigIcon;
        }

        /**
         * "1" 表示大图是 svga 动画
         */
        public String getBigIconIsSvga() {
            return bigIconIsSvga;
        }

        /**
         * 礼物名称
         */
        public String getLetter() {
            return letter;
        }

        public int getCost() {
            return cost;
        }
    }
}
