/*
 * Holds the parsed response for one user's detail: a single data object with identity, gender,
 * age, flags, counts, text fields, a voice link, a list of photos and three fields about WeChat
 * access. Most fields are read-only after parsing. weChat, unlockChat and unlockWeChat have
 * setters, so a caller can update the held data in place without parsing a new response.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class UserDetail extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String nickName;
        private String icon;
        private int gender;
        private int age;
        /**
         * isVip, isLine and isFans are plain ints, so a missing value reads 0 and cannot be told
         * apart from a 0 that was sent.
         */
        private int isVip;
        private int isLine;
        private int isFans;
        private int fansNum;
        private String hometown;
        private String distance;
        /**
         * stature and weight are kept as strings, exactly as sent; nothing here converts them.
         */
        private String stature;
        private String weight;
        private String friendScope;
        private String labels;
        private String career;
        private String signature;
        private String voice;
        /**
         * The list is null when the response has no photos, so check it before iterating.
         */
        private List<PhotosBean> photos;
        private String weChat;
        private int unlockChat;
        private int unlockWeChat;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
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

        public int getIsLine() {
            return isLine;
        }

        public int getIsFans() {
            return isFans;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getHometown() {
            return hometown;
        }

        public String getDistance() {
            return distance;
        }

        public String getStature() {
            return stature;
        }

        public String getWeight() {
            return weight;
        }

        public String getFriendScope() {
            return friendScope;
        }

        public String getLabels() {
            return labels;
        }

        public String getCareer() {
            return career;
        }

        public String getSignature() {
            return signature;
        }

        public String getVoice() {
            return voice;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public String getWeChat() {
            return weChat;
        }

        /**
         * Together with the two unlock setters below, these are the only mutators. Callers own the
         * consistency between weChat and unlockWeChat, because setting one never updates the
         * other.
         */
        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        public int getUnlockChat() {
            return unlockChat;
        }

        public void setUnlockChat(int unlockChat) {
            this.unlockChat = unlockChat;
        }

        public int getUnlockWeChat() {
            return unlockWeChat;
        }

        public void setUnlockWeChat(int unlockWeChat) {
            this.unlockWeChat = unlockWeChat;
        }
    }
}
