/*
 * Defines only the nested DataBean with nine read-only profile fields; the outer class declares no
 * fields and does not extend BaseBean.
 */
package com.torletor.yuebei.ui.entity;

public class FindBean {

    public static class DataBean {

        private String user;
        private String icon;
        private int gender;
        private int age;
        private int isVip;
        /**
         * richLevel and starLevel are strings, while gender, age, isVip and businessStatus are
         * ints that default to 0 when never filled, so a missing int cannot be told apart from an
         * explicit 0.
         */
        private String richLevel;
        private String starLevel;
        private int businessStatus;
        private String signature;

        public String getUser() {
            return user;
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

        public String getRichLevel() {
            return richLevel;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public String getSignature() {
            return signature;
        }
    }
}
