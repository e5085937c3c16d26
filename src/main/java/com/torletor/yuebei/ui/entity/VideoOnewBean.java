/*
 * Holds a parsed page of video rows. Each row has an int video id, a URL and an int price, a user
 * id, user name and icon, nationality and isLocal text, and three int counters and flags.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class VideoOnewBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * videoId is an int while userId is a string, so the two ids are compared and passed in
         * different forms.
         */
        private int videoId;
        private String videoUrl;
        private int price;
        private String userId;
        private String user;
        private String icon;
        private String nationality;
        private String isLocal;
        /**
         * giveNum, isLike and isFans have setters, so a caller can change them on a parsed row in
         * place. Nothing links the three, so each change has to be made by the caller on its own.
         */
        private int giveNum;
        private int isLike;
        private int isFans;

        public int getVideoId() {
            return videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getPrice() {
            return price;
        }

        public String getUserId() {
            return userId;
        }

        public String getUser() {
            return user;
        }

        public String getIcon() {
            return icon;
        }

        public String getNationality() {
            return nationality;
        }

        public String getIsLocal() {
            return isLocal;
        }

        public int getGiveNum() {
            return giveNum;
        }

        public void setGiveNum(int giveNum) {
            this.giveNum = giveNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }
    }
}
