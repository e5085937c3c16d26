/*
 * Carries a result in three parts: a DataBean profile, a TokenBean with two token strings and a
 * free-text info string. The profile is read-only except coinNum, which has a setter, so callers
 * can adjust that count locally after loading without rebuilding the object. Photos reuse the
 * shared PhotosBean type, which is serializable and has its own mutable url and cancel fields.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class LoginBean extends BaseBean {

    private DataBean data;
    private TokenBean token;
    private String info;

    public DataBean getData() {
        return data;
    }

    public TokenBean getToken() {
        return token;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {

        private String id;
        private String nickName;
        private String icon;
        private String phone;
        /**
         * gender is an Integer, so it can be null when absent and unboxing it into an int throws
         * NullPointerException; age next to it is a primitive int and reads 0 instead.
         */
        private Integer gender;
        private int age;
        /**
         * isVip is a String here, unlike the int isVip in other beans, so compare it as text.
         */
        private String isVip;
        private String vipEndTime;
        private int coinNum;
        private int chatStatus;
        private int likeNum;
        private int watchNum;
        private String career;
        private String stature;
        private String weight;
        private String friendScope;
        private String signature;
        private String weChat;
        private String labels;
        private String friendLabel;
        private String constellation;
        private String voice;
        private List<PhotosBean> photos;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public int getCoinNum() {
            return coinNum;
        }

        /**
         * Only setter in DataBean; nothing here keeps coinNum non-negative.
         */
        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }

        public int getChatStatus() {
            return chatStatus;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getWatchNum() {
            return watchNum;
        }

        public String getCareer() {
            return career;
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

        public String getSignature() {
            return signature;
        }

        public String getWeChat() {
            return weChat;
        }

        public String getLabels() {
            return labels;
        }

        public String getFriendLabel() {
            return friendLabel;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getVoice() {
            return voice;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }
    }

    public static class TokenBean {

        private String token;
        /**
         * Keeps its upper-case spelling, and the getter name follows it; any mapping that fills
         * fields by name looks for this exact key, so renaming it changes what fills it.
         */
        private String RC_TOKEN;

        public String getToken() {
            return token;
        }

        public String getRC_TOKEN() {
            return RC_TOKEN;
        }
    }
}
