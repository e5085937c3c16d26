/*
 * Holds a parsed page of rows, each with a string id, a title and two int counts named letter and
 * giftNum.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class TalentBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String title;
        /**
         * Both counts are primitive ints, so a row that lacks them reads 0 rather than null.
         */
        private int letter;
        private int giftNum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getLetter() {
            return letter;
        }

        public int getGiftNum() {
            return giftNum;
        }
    }
}
