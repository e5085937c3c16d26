/*
 * Wraps one DataBean of six read-only strings: a real name, account, bank name, bank address, bank
 * address name and bank phone.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class OrdersPayConfigBean extends BaseBean {

    /**
     * Null until filled, so getData().getAccount() throws NullPointerException when data is
     * absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String realName;
        private String account;
        private String bankName;
        private String bankAdr;
        private String bankAdrName;
        private String bankPhone;

        public String getRealName() {
            return realName;
        }

        public String getAccount() {
            return account;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAdr() {
            return bankAdr;
        }

        public String getBankAdrName() {
            return bankAdrName;
        }

        public String getBankPhone() {
            return bankPhone;
        }
    }
}
