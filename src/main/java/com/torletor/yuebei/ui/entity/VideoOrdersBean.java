/*
 * Holds a list response whose entries sit in rows as a List of RowsBean, while data, result, count
 * and token stay untyped Objects and timestamp a long. Each RowsBean stores one entry's values
 * through plain setters and getters, with no validation or derived values, and RowsBean is the
 * only type here declared Serializable. getRows returns null until setRows is called, and it hands
 * back the same list that was passed in. No call order is required.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VideoOrdersBean extends BaseBean {

    private Object result;
    /**
     * data is an Object here, unlike the typed DataBean in MatchResultBean and UserInfo, so
     * callers must check its runtime type before casting.
     */
    private Object data;
    private Object count;
    private long timestamp;
    private Object token;
    /**
     * Null until setRows runs, so iterate only after a null check; setRows keeps the caller's list
     * itself, so adding or removing elements later changes what getRows returns.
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
     * Serializable lets rows be written with Java serialization, but writing succeeds only when
     * the objects held in the Object fields and the photos list are serializable too, otherwise a
     * NotSerializableException is thrown. With no serialVersionUID declared, the JVM derives one
     * from the class shape, so adding or removing a field changes it and rows serialized earlier
     * no longer read back.
     */
    public static class RowsBean implements Serializable {

        private int age;
        private String career;
        private int coinNum;
        private double coinCome;
        private int gender;
        private String geography;
        private int grade;
        private String hometown;
        private String icon;
        private String id;
        private String imNumber;
        private int isLine;
        private int isLike;
        private int isVip;
        private Object labels;
        private String nationality;
        private Object name;
        private String signature;
        private String user;
        private int richLevel;
        private String shortId;
        /**
         * bussinessStatus is spelled with a double s here and in its accessors, while
         * UserInfo.DataBean uses businessStatus, so code copying between them must call
         * getBussinessStatus and setBusinessStatus by those exact names.
         */
        private int bussinessStatus;

        private int videoCost;


        private Object likeNum;


        private String videoUrl;


        /**
         * fansNum is an int that defaults to 0, while likeNum above is an untyped Object, so the
         * two cannot be added or compared without first checking likeNum's runtime type.
         */
        private int fansNum;
        private int voiceCost;
        private int isFans;

        private Object videoCover;
        private int starLevel;
        private int canVideo;
        private int canVoice;
        private Object commentLevel;

        /**
         * photos is a List<String> here; getPhotos returns the same list object, so edits made
         * through it change this row, and it is null until setPhotos runs.
         */
        private List<String> photos;
        /**
         * With getter isAutoPlay and setter setAutoPlay, JavaBeans introspection names this
         * property autoPlay, not isAutoPlay; it defaults to false and, not being transient, is
         * serialized with the row.
         */
        private boolean isAutoPlay;

        /**
         * distance is a String, so sorting or comparing rows by it compares characters rather than
         * numbers: "10" orders before "9" because '1' precedes '9'.
         */
        private String distance;
        private String birthday;
        private String voice;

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

        /**
         * Declared after its accessors, which is legal because a field is visible to every method
         * of its class regardless of order; it reads 0 until setHasVideo runs.
         */
        private int hasVideo;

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

        public double getCoinCome() {
            return coinCome;
        }

        public void setCoinCome(double coinCome) {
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

        public boolean isAutoPlay() {
            return isAutoPlay;
        }

        /**
         * Assigns through the bare field name, which works because the parameter is named autoPlay
         * and does not shadow isAutoPlay.
         */
        public void setAutoPlay(boolean autoPlay) {
            isAutoPlay = autoPlay;
        }

        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
            this.languages = languages;
        }

        /**
         * Like hasVideo, declared below its accessors; it stays null until setLanguages is called.
         */
        private String languages;

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }
    }
}
