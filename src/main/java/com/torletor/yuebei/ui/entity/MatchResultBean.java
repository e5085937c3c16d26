/*
 * Holds one match result: five top-level values (result, rows, count, timestamp, token) sit beside
 * a single nested DataBean, and DataBean carries many per-user values such as age, gender, icon
 * and photos. Values move only through setters into private fields and back out through getters.
 * No method reads another field, validates or converts, so any value set is returned unchanged.
 * Fields typed Object accept any value and leave type checks to the caller, while primitive fields
 * read zero until set. No call order is required, though getData returns null until setData has
 * run.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

/**
 * The five top-level values are independent of each other and of the nested record; a caller
 * reaches the record only through getData after something has passed one to setData.
 */
public class MatchResultBean extends BaseBean {

    /**
     * Typed Object, so any value or null can be stored; a reader must check the runtime type with
     * instanceof before casting, or a ClassCastException follows.
     */
    private Object result;
    private Object rows;
    /**
     * Null until setData is called, so a chained call such as getData().getAge() needs a null
     * check first or it throws a NullPointerException.
     */
    private DataBean data;
    private Object count;
    /**
     * A primitive long, so it reads 0 rather than null when never set, and a caller cannot tell an
     * unset timestamp from a real value of 0.
     */
    private long timestamp;
    /**
     * Object-typed like result, rows and count; timestamp is the only primitive among the six
     * top-level fields.
     */
    private Object token;

    /**
     * Getters here return the stored reference itself, so a caller sees the very object that was
     * handed to the matching setter.
     */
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
     * Static nested, so it can be created with new MatchResultBean.DataBean() without an outer
     * instance, and it shares no state with the outer object. UserInfo nests a different class
     * with the same simple name, so code that uses both must qualify the name.
     */
    public static class DataBean {

        /**
         * String fields such as this one default to null until their setter runs, and the setters
         * store whatever they are given, null included.
         */
        private String imNumber;
        private String id;
        /**
         * shortId is an Object here but a String in UserInfo.DataBean and
         * VideoOrdersBean.RowsBean, so copying it across needs a cast or a toString call.
         */
        private Object shortId;
        /**
         * int fields like age default to 0 when never set, so 0 and unset read the same; the
         * setter keeps negatives as given, so setAge(-1) makes getAge return -1.
         */
        private int age;
        private int beMarried;
        private String career;
        private int coinNum;
        /**
         * coinCome is a double and keeps a fraction such as 12.5, while coinNum above is an int
         * and takes whole numbers only.
         */
        private double coinCome;
        private String constellation;
        private Object degree;
        private int gender;
        private Object geography;
        private int grade;
        private Object hometown;
        private String icon;
        private Object idUrl;
        private Object identity;
        private int isAppAuto;
        /**
         * isChat is an Object here, whereas UserInfo.DataBean declares isChat as an int, so a
         * value read from one cannot go into the other's setter without a cast.
         */
        private Object isChat;
        private Object isIdentAuto;
        private Object isLine;
        private int bind;
        private Object isPriChat;
        private Object labels;
        private Object name;
        private Object permission;
        private String phone;
        private String pwd;
        private Object qq;
        private Object role;
        private String signature;
        /**
         * stature is a double but weight is an Object, so the two cannot be compared or combined
         * until weight's runtime type has been checked.
         */
        private double stature;
        private String time;
        private String user;
        private Object weight;
        private String birthday;
        private Object yearIncome;
        /**
         * photos is one String here, whereas VideoOrdersBean.RowsBean keeps photos as a
         * List<String>; moving values between them needs a conversion this class does not provide.
         */
        private String photos;
        private int isVip;
        /**
         * isVip is an int and vipEndTime an Object, and nothing ties them together, so setting one
         * leaves the other unchanged.
         */
        private Object vipEndTime;
        private int isRobot;
        private String voice;
        private Object disClick;
        /**
         * disDownload is an int, defaulting to 0, while disClick and disId beside it are Objects
         * defaulting to null, so an unset record reports 0 for one and null for the others.
         */
        private int disDownload;
        private Object disId;
        /**
         * money is an Object, unlike the numeric coinNum and coinCome, so arithmetic on it first
         * needs a type check and cast.
         */
        private Object money;
        private Object fanNum;
        private Object likeNum;
        private Object giveNum;
        private Object poolId;
        private Object createTime;
        /**
         * Named canVideo here, while UserInfo.DataBean names its field and accessors canVidieo, so
         * code copying between them must call getCanVidieo and setCanVideo by those exact names.
         */
        private int canVideo;
        private int canVoice;
        private String weChat;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getShortId() {
            return shortId;
        }

        public void setShortId(Object shortId) {
            this.shortId = shortId;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getBeMarried() {
            return beMarried;
        }

        public void setBeMarried(int beMarried) {
            this.beMarried = beMarried;
        }

        public String getCareer() {
            return career;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }

        public double getCoinCome() {
            return coinCome;
        }

        public void setCoinCome(double coinCome) {
            this.coinCome = coinCome;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public Object getDegree() {
            return degree;
        }

        public void setDegree(Object degree) {
            this.degree = degree;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public Object getGeography() {
            return geography;
        }

        public void setGeography(Object geography) {
            this.geography = geography;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public Object getHometown() {
            return hometown;
        }

        public void setHometown(Object hometown) {
            this.hometown = hometown;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getIdUrl() {
            return idUrl;
        }

        public void setIdUrl(Object idUrl) {
            this.idUrl = idUrl;
        }

        public Object getIdentity() {
            return identity;
        }

        public void setIdentity(Object identity) {
            this.identity = identity;
        }

        public int getIsAppAuto() {
            return isAppAuto;
        }

        public void setIsAppAuto(int isAppAuto) {
            this.isAppAuto = isAppAuto;
        }

        public Object getIsChat() {
            return isChat;
        }

        public void setIsChat(Object isChat) {
            this.isChat = isChat;
        }

        public Object getIsIdentAuto() {
            return isIdentAuto;
        }

        public void setIsIdentAuto(Object isIdentAuto) {
            this.isIdentAuto = isIdentAuto;
        }

        public Object getIsLine() {
            return isLine;
        }

        public void setIsLine(Object isLine) {
            this.isLine = isLine;
        }

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }

        public Object getIsPriChat() {
            return isPriChat;
        }

        public void setIsPriChat(Object isPriChat) {
            this.isPriChat = isPriChat;
        }

        public Object getLabels() {
            return labels;
        }

        public void setLabels(Object labels) {
            this.labels = labels;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getPermission() {
            return permission;
        }

        public void setPermission(Object permission) {
            this.permission = permission;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public Object getRole() {
            return role;
        }

        public void setRole(Object role) {
            this.role = role;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public double getStature() {
            return stature;
        }

        public void setStature(double stature) {
            this.stature = stature;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        /**
         * The weChat field is declared last, yet its accessors sit between getUser and getWeight;
         * field and method order carries no meaning in Java, and no accessor depends on another.
         */
        public String getWeChat() {
            return weChat;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        /**
         * imNumber is the first field declared but its accessors come late; like the others they
         * touch only their own field.
         */
        public String getImNumber() {
            return imNumber;
        }

        public void setImNumber(String imNumber) {
            this.imNumber = imNumber;
        }


        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Object getYearIncome() {
            return yearIncome;
        }

        public void setYearIncome(Object yearIncome) {
            this.yearIncome = yearIncome;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public Object getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(Object vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public int getIsRobot() {
            return isRobot;
        }

        public void setIsRobot(int isRobot) {
            this.isRobot = isRobot;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public Object getDisClick() {
            return disClick;
        }

        public void setDisClick(Object disClick) {
            this.disClick = disClick;
        }

        public int getDisDownload() {
            return disDownload;
        }

        public void setDisDownload(int disDownload) {
            this.disDownload = disDownload;
        }

        public Object getDisId() {
            return disId;
        }

        public void setDisId(Object disId) {
            this.disId = disId;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getFanNum() {
            return fanNum;
        }

        public void setFanNum(Object fanNum) {
            this.fanNum = fanNum;
        }

        public Object getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(Object likeNum) {
            this.likeNum = likeNum;
        }

        public Object getGiveNum() {
            return giveNum;
        }

        public void setGiveNum(Object giveNum) {
            this.giveNum = giveNum;
        }

        public Object getPoolId() {
            return poolId;
        }

        public void setPoolId(Object poolId) {
            this.poolId = poolId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public int getCanVideo() {
            return canVideo;
        }

        public void setCanVideo(int canVideo) {
            this.canVideo = canVideo;
        }

        public int getCanVoice() {
            return canVoice;
        }

        public void setCanVoice(int canVoice) {
            this.canVoice = canVoice;
        }
    }
}
