/*
 * Holds a response-shaped record: four loosely typed top-level values (result, data, count, token,
 * all Object), a long timestamp, and a list of RowsBean entries, each a flat set of profile,
 * pricing, media and status values. Nothing is computed; every getter returns exactly the
 * reference or primitive its matching setter last stored, so callers share the same List and
 * objects rather than copies. Until a setter runs, object fields read as null, numeric fields as 0
 * and rows as null, so readers must check before iterating or casting.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class AttitudeBean extends BaseBean {

    /**
     * Typed as Object, like data, count and token, so any value type can be stored here and
     * callers must check the runtime type before casting.
     */
    private Object result;
    private Object data;
    private Object count;
    /**
     * A primitive long, so an unset timestamp reads as 0 rather than null and cannot be told apart
     * from a real value of 0.
     */
    private long timestamp;
    private Object token;
    /**
     * Null until setRows runs; a null list and an empty list are different states, and readers
     * must handle both.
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

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here too.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One entry of rows; being a static nested class, it can be created without an enclosing
     * AttitudeBean instance.
     */
    public static class RowsBean {

        /**
         * String fields stay null until set; no setter in this class trims, checks or copies its
         * argument.
         */
        private String voice;
        /**
         * Costs, counts and levels are plain int values with no range check, so negative values
         * are stored as given.
         */
        private int videoCost;
        private int gender;
        /**
         * Flag-like fields such as isLike, isLine, hasVideo, isFans, isVip, canVoice and canVideo
         * are int rather than boolean, so any integer is kept and readers must compare against the
         * values they expect themselves.
         */
        private int isLike;
        /**
         * Kept as text, like birthday, so any arithmetic or date handling needs parsing by the
         * caller.
         */
        private String distance;
        private String signature;
        private String birthday;
        private String geography;
        private String videoUrl;
        private String id;
        /**
         * Typed Object, as are likeNum, commentLevel and name, so the stored value may be of any
         * type or null.
         */
        private Object videoCover;
        private int isLine;
        private int hasVideo;
        private String hometown;
        private int fansNum;
        private String icon;
        private int isFans;
        private String imNumber;
        private int voiceCost;
        private int isVip;
        private Object likeNum;
        private String labels;
        private String shortId;
        private int coinCome;
        private int coinNum;
        private Object commentLevel;
        private String career;
        private int grade;
        private int canVoice;
        private Object name;
        private int canVideo;
        private int starLevel;
        private int bussinessStatus;
        private int richLevel;
        private String user;
        private int age;
        /**
         * Null until setPhotos runs; getPhotos hands back this same list, so edits through either
         * reference are shared.
         */
        private List<String> photos;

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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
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

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public int getCoinCome() {
            return coinCome;
        }

        public void setCoinCome(int coinCome) {
            this.coinCome = coinCome;
        }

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

        /**
         * Returns Object; a caller expecting text must check the runtime type before casting.
         */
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
         * Stored as given; nothing here derives it from birthday, so the two values can disagree.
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

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }
    }
}
