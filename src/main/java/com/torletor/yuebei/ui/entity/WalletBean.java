/*
 * Only a nesting of types. WalletBean and DataBean hold no fields, and GiftListBean holds an icon,
 * a gift name and an int gift count with getters.
 */
package com.torletor.yuebei.ui.entity;

public class WalletBean {

    public static class DataBean {

        /**
         * Unlike the gift entry in UserDataBean, this one is not Serializable.
         */
        public static class GiftListBean {

            private String icon;
            private String gift_name;
            private int gift_num;

            public String getIcon() {
                return icon;
            }

            public String getGift_name() {
                return gift_name;
            }

            public int getGift_num() {
                return gift_num;
            }
        }
    }
}
