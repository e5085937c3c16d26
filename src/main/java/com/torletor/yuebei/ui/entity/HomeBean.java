/*
 * Holds a count and a list of rows, each a read-only profile card with id, nickname, icon, age,
 * several int status fields, career, labels, hometown, distance, photo count and openWechat.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class HomeBean extends BaseBean {

    private int count;
    private List<RowsBean> rows;

    public int getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String nickName;
        private String icon;
        /**
         * age, isVip, isLine, chatStatus, photosNum and openWechat are plain ints, so a missing
         * value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int age;
        private int isVip;
        private int isLine;
        private int chatStatus;
        private String career;
        /**
         * labels is a single string, not a list; any splitting into separate tags happens outside
         * this class.
         */
        private String labels;
        private String hometown;
        private String distance;
        private int photosNum;
        private int openWechat;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public int getAge() {
            return age;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getIsLine() {
            return isLine;
        }

        public int getChatStatus() {
            return chatStatus;
        }

        public String getCareer() {
            return career;
        }

        public String getLabels() {
            return labels;
        }

        public String getHometown() {
            return hometown;
        }

        public String getDistance() {
            return distance;
        }

        public int getPhotosNum() {
            return photosNum;
        }

        public int getOpenWechat() {
            return openWechat;
        }
    }
}
