/*
 * Holds a parsed page of user rows. Each row has an id, user and icon, gender, age, career, isVip,
 * two levels, a status code, a last-active time, geography, distance, coin, signature and voice.
 * Every field is read-only, and getRows hands out the stored list itself.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class UserBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String user;
        private String icon;
        private int gender;
        /**
         * This is the only boxed number in the row, so age can come back null while gender, isVip
         * and the levels default to 0. Unboxing it without a null check throws a
         * NullPointerException.
         */
        private Integer age;
        private String career;
        private int isVip;
        private int starLevel;
        private int richLevel;
        private int bussinessStatus;
        private String lastActiveTIme;
        private String geography;
        /**
         * distance and coin are strings, so any arithmetic on them needs parsing first, and
         * Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String distance;
        private String coin;
        private String signature;
        private String voice;

        public String getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public String getIcon() {
            return icon;
        }

        public int getGender() {
            return gender;
        }

        public Integer getAge() {
            return age;
        }

        public String getCareer() {
            return career;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public int getBussinessStatus() {
            return bussinessStatus;
        }

        public String getLastActiveTIme() {
            return lastActiveTIme;
        }

        public String getGeography() {
            return geography;
        }

        public String getDistance() {
            return distance;
        }

        public String getCoin() {
            return coin;
        }

        public String getSignature() {
            return signature;
        }

        public String getVoice() {
            return voice;
        }
    }
}
