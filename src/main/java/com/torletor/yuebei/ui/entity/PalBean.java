/*
 * Holds a list of rows, each a post-like record combining identity fields (id, user, nickname,
 * icon, gender, age, isVip, isLocal and two levels) with content, type, languages, a url,
 * position, distance and update time. Three interaction fields, likeNum, isLike and isLikeCom,
 * have setters, so callers can change them locally without reloading the list; everything else
 * stays as received.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class PalBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String user;
        private String nickName;
        private String userIcon;
        private int gender;
        private int age;
        private int isVip;
        /**
         * isLocal is a String while isVip beside it is an int, so the two values are read
         * differently.
         */
        private String isLocal;
        /**
         * richLevel and starLevel are Integer, so they may be null; unboxing into int without a
         * check throws NullPointerException, unlike the int fields that default to 0.
         */
        private Integer richLevel;
        private Integer starLevel;
        private int type;
        private String content;
        private String languages;
        private String infoUrl;
        private String position;
        private String distance;
        private String updateTime;
        /**
         * The three setters change only their own field; keeping likeNum in step with isLike is up
         * to the caller.
         */
        private int likeNum;
        private int isLike;
        private int isLikeCom;

        public String getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getIsLocal() {
            return isLocal;
        }

        public Integer getRichLevel() {
            return richLevel;
        }

        public Integer getStarLevel() {
            return starLevel;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getLanguages() {
            return languages;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public String getPosition() {
            return position;
        }

        public String getDistance() {
            return distance;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsLikeCom() {
            return isLikeCom;
        }

        public void setIsLikeCom(int isLikeCom) {
            this.isLikeCom = isLikeCom;
        }
    }
}
