/*
 * Holds the parsed response for one user's full profile: a single data object and a list of rows.
 * The data object carries identity, personal text fields, relation flags, levels, voice and video
 * settings with costs, media links, photos, and three nested lists of comments, gifts and talents.
 * Each row is an entry with a type, content, a link, position, distance, like fields and times.
 * Only the row's likeNum and isLike have setters; everything else is fixed once parsed. Every
 * getter returns the stored reference, so lists and their elements are shared with any caller.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UserDataBean extends BaseBean {

    /**
     * data and rows are independent of each other. Either may be null when the response lacks it,
     * so callers need to check both.
     */
    private DataBean data;
    private List<RowsBean> rows;

    public DataBean getData() {
        return data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Not Serializable, although its nested GiftListBean is. A whole DataBean therefore cannot go
     * through Java serialization; only gift entries can.
     */
    public static class DataBean {

        private String id;
        private String shortId;
        private String user;
        private String name;
        private String icon;
        private int gender;
        private int age;
        private String birthday;
        private String constellation;
        private String career;
        private String hometown;
        private String nationality;
        private String signature;
        private String labels;
        /**
         * Boxed and primitive numbers are mixed here. isVip, isLike, starLevel and richLevel are
         * Integer and may be null, while isFans, isChat and the counts are int and default to 0.
         * The two groups need different missing-value checks.
         */
        private Integer isVip;
        private Integer isLike;
        private int isFans;
        private int isChat;
        /**
         * isLocal is a string, unlike the other "is" fields, so it has to be compared as text, not
         * as a number.
         */
        private String isLocal;
        private Integer starLevel;
        private Integer richLevel;
        private int bussinessStatus;
        private String lastActiveTIme;
        private int likeNum;
        private int fansNum;
        private int canVoice;
        private int canVideo;
        /**
         * voiceCost and videoCost are ints. A profile without them reads 0, which cannot be told
         * apart from a 0 that was sent.
         */
        private int voiceCost;
        private int videoCost;
        private String voice;
        private String videoUrl;
        private String videoOrderUrl;
        private String preVideoUrl;
        /**
         * photos holds plain strings, one per photo. It is null when absent, so check it before
         * iterating.
         */
        private List<String> photos;
        /**
         * commentLevel is text, while the comment counts in commentList are ints.
         */
        private String commentLevel;
        /**
         * The three nested lists use the row types declared below. Each may be null or empty
         * independently of the others.
         */
        private List<CommentList> commentList;
        private List<GiftListBean> giftList;
        private List<TalentList> talentList;

        public String getId() {
            return id;
        }

        public String getShortId() {
            return shortId;
        }

        public String getUser() {
            return user;
        }

        public String getName() {
            return name;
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

        public String getBirthday() {
            return birthday;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getCareer() {
            return career;
        }

        public String getHometown() {
            return hometown;
        }

        public String getNationality() {
            return nationality;
        }

        public String getSignature() {
            return signature;
        }

        public String getLabels() {
            return labels;
        }

        public Integer getIsVip() {
            return isVip;
        }

        public Integer getIsLike() {
            return isLike;
        }

        public int getIsFans() {
            return isFans;
        }

        public int getIsChat() {
            return isChat;
        }

        public String getIsLocal() {
            return isLocal;
        }

        public Integer getStarLevel() {
            return starLevel;
        }

        public Integer getRichLevel() {
            return richLevel;
        }

        public int getBussinessStatus() {
            return bussinessStatus;
        }

        public String getLastActiveTIme() {
            return lastActiveTIme;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getCanVoice() {
            return canVoice;
        }

        public int getCanVideo() {
            return canVideo;
        }

        public int getVoiceCost() {
            return voiceCost;
        }

        public int getVideoCost() {
            return videoCost;
        }

        public String getVoice() {
            return voice;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoOrderUrl() {
            return videoOrderUrl;
        }

        public String getPreVideoUrl() {
            return preVideoUrl;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public String getCommentLevel() {
            return commentLevel;
        }

        public List<CommentList> getCommentList() {
            return commentList;
        }

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public List<TalentList> getTalentList() {
            return talentList;
        }

        /**
         * One comment entry: its text and an int count, with getters only.
         */
        public static class CommentList {

            private String comment;
            private int num;

            public String getComment() {
                return comment;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * Serializable, so a gift list can be written with Java serialization, for example as a
         * serializable extra in an Intent. Its fields are two strings and an int, so none of them
         * blocks serialization.
         */
        public static class GiftListBean implements Serializable {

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

        /**
         * One talent entry: icon, title and giftName text, with price, num and totalNum as ints.
         * Each value comes straight from the response; nothing here computes one from another.
         */
        public static class TalentList {

            private String icon;
            private String title;
            private String giftName;
            private int price;
            private int num;
            private int totalNum;

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getGiftName() {
                return giftName;
            }

            public int getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }

            public int getTotalNum() {
                return totalNum;
            }
        }
    }

    /**
     * One entry in rows. likeNum and isLike have setters, so a caller can change them on the
     * parsed row in place.
     */
    public static class RowsBean {

        private String id;
        private int type;
        private String content;
        private String infoUrl;
        private String position;
        /**
         * position and distance are strings; nothing here converts them to numbers.
         */
        private String distance;
        private int likeNum;
        private int isLike;
        private String createTime;
        private String updateTime;

        public String getId() {
            return id;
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

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * Setting likeNum does not touch isLike, and setIsLike does not touch likeNum. A caller
         * that changes one must change the other itself to keep the row consistent.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
