/*
 * Holds a response-shaped record: loosely typed result, data, count and token values, a long
 * timestamp, and a list of RowsBean entries carrying per-user profile, pricing, media and status
 * values. It is pure storage; each getter returns exactly what its setter last stored, with no
 * copying, validation or derived values. Unset object fields read as null and numeric ones as 0,
 * and rows stays null until setRows. Its RowsBean differs in field types from
 * AttitudeBean.RowsBean (coinCome is double, videoUrl and labels are Object), so the two row
 * classes cannot be swapped for each other.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class AudioOrdersBean extends BaseBean {

    /**
     * Object-typed, so whatever value is stored comes back unchanged and callers must check its
     * type before use.
     */
    private Object result;
    private Object data;
    private Object count;
    /**
     * Primitive long; an unset value reads as 0, indistinguishable from a real 0.
     */
    private long timestamp;
    private Object token;
    /**
     * Null until setRows runs; getRows returns this same list, so changes through the returned
     * reference alter this bean.
     */
    private List<RowsBean> rows;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One entry of rows; static, so it needs no enclosing AudioOrdersBean instance to be created.
     */
    public static class RowsBean {

        /**
         * Text fields such as id, shortId and imNumber start as null and are stored without
         * checks.
         */
        private String id;
        private String voice;
        private int gender;
        /**
         * Numeric costs and counts are plain int with no range check, so any integer, including a
         * negative one, is kept.
         */
        private int videoCost;
        /**
         * Flag-like values such as isLike, isLine, hasVideo, isVip and isFans are int rather than
         * boolean; readers decide which integers count as set.
         */
        private int isLike;
        private String shortId;
        private String signature;
        private String birthday;
        private String icon;
        /**
         * Object here, where AttitudeBean.RowsBean uses String, so code moving values between the
         * two must convert explicitly.
         */
        private Object videoUrl;
        private String geography;
        private int isLine;
        private int hasVideo;
        private int coinNum;
        private String hometown;
        private int fansNum;
        private int voiceCost;
        private int isVip;
        private int isFans;
        private String imNumber;
        private int canVoice;
        /**
         * Object-typed, like videoCover and commentLevel, so callers must check the runtime type
         * before treating it as text or a number.
         */
        private Object name;
        private Object videoCover;
        private int canVideo;
        private int starLevel;
        private int bussinessStatus;
        private Object commentLevel;
        private int richLevel;
        private String user;
        private int age;
        /**
         * Null until setPhotos runs; the getter returns this same list rather than a copy.
         */
        private List<String> photos;
        private String career;
        /**
         * A double, unlike the int coinCome in AttitudeBean.RowsBean, so a fractional amount such
         * as 12.5 is kept; casting it to int would give 12.
         */
        private double coinCome;
        /**
         * Object-typed, so it may hold a string, a list or null; getLabels returns it as stored.
         */
        private Object labels;
        private Object likeNum;
        /**
         * Kept as text, so any numeric comparison of distances needs parsing by the caller.
         */
        private String distance;
        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getShortId() {
            return shortId;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public String getCareer() {
            return career;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public int getVideoCost() {
            return videoCost;
        }

        public void setVideoCost(int videoCost) {
            this.videoCost = videoCost;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(Object likeNum) {
            this.likeNum = likeNum;
        }

        public Object getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(Object videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getGeography() {
            return geography;
        }

        public void setGeography(String geography) {
            this.geography = geography;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }

        public int getBussinessStatus() {
            return bussinessStatus;
        }

        public void setBussinessStatus(int bussinessStatus) {
            this.bussinessStatus = bussinessStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsLine() {
            return isLine;
        }

        public void setIsLine(int isLine) {
            this.isLine = isLine;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getVoiceCost() {
            return voiceCost;
        }

        public void setVoiceCost(int voiceCost) {
            this.voiceCost = voiceCost;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }

        public String getImNumber() {
            return imNumber;
        }

        public void setImNumber(String imNumber) {
            this.imNumber = imNumber;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public Object getLabels() {
            return labels;
        }

        public void setLabels(Object labels) {
            this.labels = labels;
        }

        /**
         * Returns the double as stored; callers that need an int must choose how to round.
         */
        public double getCoinCome() {
            return coinCome;
        }

        public void setCoinCome(double coinCome) {
            this.coinCome = coinCome;
        }

        /**
         * Reads grade, which is declared at the end of the class; Java lets members use a field
         * declared later, so this behaves like any other getter.
         */
        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getCanVoice() {
            return canVoice;
        }

        public void setCanVoice(int canVoice) {
            this.canVoice = canVoice;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(Object videoCover) {
            this.videoCover = videoCover;
        }

        public int getCanVideo() {
            return canVideo;
        }

        public void setCanVideo(int canVideo) {
            this.canVideo = canVideo;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public Object getCommentLevel() {
            return commentLevel;
        }

        public void setCommentLevel(Object commentLevel) {
            this.commentLevel = commentLevel;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        /**
         * Stored as given; nothing here derives it from birthday, so the two can disagree.
         */
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public List<String> getPhotos() {
            return photos;
        }

        /**
         * Keeps the caller's list by reference, so later edits by the caller are visible through
         * getPhotos.
         */
        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        /**
         * Declared after all accessors; placement has no effect on behaviour, and it defaults to 0
         * like the other int fields.
         */
        private int grade;
    }
}
