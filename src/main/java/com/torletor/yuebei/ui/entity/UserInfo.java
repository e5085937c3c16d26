/*
 * Holds the same six top-level values as MatchResultBean (count, timestamp, token, data, result,
 * rows) but nests its own smaller DataBean with a different field set. Values move only through
 * setters into private fields and back out through getters, with no checks or conversion. No call
 * order is needed beyond setting data before reading it; Object fields accept any value and
 * primitive fields read 0 when unset.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class UserInfo extends BaseBean {

    private Object count;
    private long timestamp;
    private Object token;
    /**
     * Null until setData runs, so a chained read such as getData().getUser() needs a null guard.
     */
    private DataBean data;
    private Object result;
    private Object rows;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * Distinct from MatchResultBean.DataBean despite the shared simple name: here shortId is a
     * String and isChat an int, so values read from one cannot be assigned to the other without
     * conversion.
     */
    public static class DataBean {

        private String id;
        private int age;

        private String user;
        private int gender;
        /**
         * isLike is an int while isLocal below is a String; comparing isLocal needs equals on the
         * string, since == compares references and can be false for equal text.
         */
        private int isLike;
        private String icon;
        private String imNumber;
        private String shortId;
        private String isLocal;
        private String videoOrderUrl;
        /**
         * The accessors for this field are getCanVidieo and setCanVidieo, matching the field name
         * as spelled, so renaming it means renaming both methods and every caller.
         */
        private int canVidieo;
        private int canVoice;
        /**
         * starLevel and richLevel are ints that default to 0, so a level of 0 and a level never
         * set read the same.
         */
        private int starLevel;
        private int richLevel;

        private String languages;

        /**
         * voiceCost and videoCost are ints, so any cost stored here is a whole number, and a
         * product of a cost and a large count can overflow past 2147483647.
         */
        private int voiceCost;
        private int videoCost;
        private int isChat;
        private int businessStatus;

        public String getShortId() {
            return shortId;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public int getIsChat() {
            return isChat;
        }

        public void setIsChat(int isChat) {
            this.isChat = isChat;
        }

        public int getVideoCost() {
            return videoCost;
        }

        public void setVideoCost(int videoCost) {
            this.videoCost = videoCost;
        }

        public int getVoiceCost() {
            return voiceCost;
        }

        public void setVoiceCost(int voiceCost) {
            this.voiceCost = voiceCost;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(int businessStatus) {
            this.businessStatus = businessStatus;
        }


        public String getImNumber() {
            return imNumber;
        }

        public void setImNumber(String imNumber) {
            this.imNumber = imNumber;
        }

        public int getCanVoice() {
            return canVoice;
        }

        public void setCanVoice(int canVoice) {
            this.canVoice = canVoice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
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

        public int getCanVidieo() {
            return canVidieo;
        }

        public void setCanVidieo(int canVidieo) {
            this.canVidieo = canVidieo;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getVideoOrderUrl() {
            return videoOrderUrl;
        }

        public void setVideoOrderUrl(String videoOrderUrl) {
            this.videoOrderUrl = videoOrderUrl;
        }

        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
            this.languages = languages;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getIsLocal() {
            return isLocal;
        }

        public void setIsLocal(String isLocal) {
            this.isLocal = isLocal;
        }
    }
}
