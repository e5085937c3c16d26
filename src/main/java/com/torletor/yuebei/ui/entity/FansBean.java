/*
 * Holds a data list whose entries pair two user info objects, userInfo and byUserInfo, with a
 * separate byNickname string, an id, a user and a time. Both user info fields share the nested
 * UserInfoBean type, which exposes only user and icon.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class FansBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String user;
        private String byNickname;
        private String time;
        /**
         * userInfo and byUserInfo are independent references that may each be null; byNickname is
         * its own field and is not read from byUserInfo.
         */
        private UserInfoBean userInfo;
        private UserInfoBean byUserInfo;

        public String getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public String getByNickname() {
            return byNickname;
        }

        public String getTime() {
            return time;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public UserInfoBean getByUserInfo() {
            return byUserInfo;
        }

        public static class UserInfoBean {

            private String user;
            private String icon;

            public String getUser() {
                return user;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
