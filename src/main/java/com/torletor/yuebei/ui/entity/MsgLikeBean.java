/*
 * Nests three levels deep: data holds a fanss list, and each entry holds a time string and a user
 * info object with id, user and icon.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class MsgLikeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FanssBean> fanss;

        public List<FanssBean> getFanss() {
            return fanss;
        }

        public static class FanssBean {

            private String time;
            /**
             * Reaching an icon takes getData().getFanss().get(i).getUserInfo().getIcon(), and each
             * step can return null if that part was never filled.
             */
            private UserInfoBean userInfo;

            public String getTime() {
                return time;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public static class UserInfoBean {

                private String id;
                private String user;
                private String icon;

                public String getId() {
                    return id;
                }

                public String getUser() {
                    return user;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
