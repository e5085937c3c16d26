/*
 * Response whose data holds a tips text and an accountInfo with accountId, account and realName.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class AccountBean extends BaseBean {

    /**
     * Null when the response has no data, so getData().getAccountInfo() needs a null check at each
     * level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tips;
        private AccountInfo accountInfo;

        public String getTips() {
            return tips;
        }

        public AccountInfo getAccountInfo() {
            return accountInfo;
        }

        public static class AccountInfo {

            private String accountId;
            private String account;
            private String realName;

            public String getAccountId() {
                return accountId;
            }

            public String getAccount() {
                return account;
            }

            public String getRealName() {
                return realName;
            }
        }
    }
}
