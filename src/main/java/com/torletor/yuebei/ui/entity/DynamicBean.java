/*
 * Carries a count and a list of rows, each a post-like record with text, position, distance,
 * timestamps, like and comment counters and a nested user info object. Only likeNum and isLike
 * have setters, so those two are the fields callers can change after loading, while all others
 * stay as received. Rows and their nested user info implement Serializable so a whole row, user
 * info included, can travel through Java serialization.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DynamicBean extends BaseBean {

    private int count;
    private List<RowsBean> rows;

    public int getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Serializable requires every non-transient field to be serializable too: Strings and ints
     * are, and userInfo works only because UserInfoBean also implements Serializable; adding a
     * field of a non-serializable type would make serialization throw NotSerializableException.
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String user;
        private int type;
        private String content;
        private String infoUrl;
        private String position;
        private String distance;
        private String createTime;
        /**
         * likeNum and isLike are the only mutable fields of a row; a caller that updates one must
         * update the other itself, since neither setter touches the other.
         */
        private int likeNum;
        private int isLike;
        private int commentNum;
        private int noComment;
        private UserInfoBean userInfo;

        public String getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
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

        public String getCreateTime() {
            return createTime;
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

        public int getCommentNum() {
            return commentNum;
        }

        public int getNoComment() {
            return noComment;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean implements Serializable {

            private String id;
            private String nickName;
            private String icon;
            private int gender;
            private int isVip;
            private int chatStatus;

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

            public int getIsVip() {
                return isVip;
            }

            public int getChatStatus() {
                return chatStatus;
            }
        }
    }
}
