/*
 * Holds a result value and a list of RowsBean entries, each RowsBean being a flat record of
 * String, numeric, boolean and Object fields with plain getters and setters and no logic of its
 * own.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class AgoBean extends BaseBean {

    /**
     * Typed as Object, so it keeps any assigned value, and callers check its type before use.
     */
    private Object result;
    /**
     * Null until set; a null list and an empty list are different states, and callers must handle
     * both.
     */
    private List<RowsBean> rows;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list are visible
     * here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Mixes primitives, which read 0 or false when unset, with Strings and Objects, which read
     * null, so an absent value looks different depending on the field type.
     */
    public static class RowsBean {

        /**
         * id is an int while uid is a long; they are separate fields and nothing in the bean links
         * them.
         */
        private int id;
        /**
         * lookFor, hobby, nickname and the other String fields are stored as given, with no
         * trimming or format check.
         */
        private String lookFor;
        private int userType;
        private int blurStatus;
        /**
         * Object fields such as extraImg, version and distance take any value and return it
         * unchanged, so callers cast or convert it themselves.
         */
        private Object extraImg;
        private Object version;
        private int gender;
        /**
         * preMinuteDiamond, minConsumeCoin, preMinuteCoin and minConsumeDiamond are ints that read
         * 0 until set, and the bean keeps no relation between them.
         */
        private int preMinuteDiamond;
        private Object distance;
        private Object remark;
        private Object deviceCode;
        private Object channel;
        /**
         * likeType is a String but likeTimestamp is an Object, so the two are set independently
         * and never checked against each other.
         */
        private String likeType;
        private Object likeTimestamp;
        private Object followNum;
        private int minConsumeCoin;
        /**
         * email, address and mobile are Objects, so no string format is enforced on them.
         */
        private Object email;
        private Object address;
        /**
         * A long, so values beyond the int range are kept; it reads 0 until set.
         */
        private long uid;
        private Object lang;
        private Object firebaseCode;
        private int trialStatus;
        private String loginId;
        /**
         * boundStatus and the other status fields are plain ints with no constants defined here,
         * so any int can be stored.
         */
        private int boundStatus;
        private Object mobile;
        private int followStatus;
        /**
         * tag and tagStatus are both Objects, and setting one does not affect the other.
         */
        private Object tag;
        private int freeType;
        /**
         * longitude and latitude are Objects rather than numbers, so callers must convert them
         * before any arithmetic.
         */
        private Object longitude;
        private int preMinuteCoin;
        private Object userAgent;
        private int studioStatus;
        private Object shareCode;
        private int status;
        private int minConsumeDiamond;
        /**
         * The only double field; it reads 0.0 until set.
         */
        private double popularity;
        private int weeklyDiamond;
        private int watcherNum;
        private Object ownShareCode;
        private int superLikeNum;
        private Object showVideo;
        private Object vipInfo;
        /**
         * loginTime and createdAt are Strings that are not parsed here, whereas updatedAt is an
         * Object.
         */
        private String loginTime;
        private Object studioRoomId;
        private Object roomName;
        private String myCode;
        private String nickname;
        private Object shareCodeRegisterDevice;
        private int likeStatus;
        private Object updatedAt;
        /**
         * followerNum and followNum are Objects while watcherNum is an int, so the counts need
         * different handling when read.
         */
        private Object followerNum;
        private int userStatus;
        private int diamond;
        private int superLikeStatus;
        private int luckyTrialStatus;
        /**
         * Typed as Object despite the List suffix, so no element type is enforced.
         */
        private Object extraInfoList;
        private int chatStatus;
        private int chatNums;
        private int chatRealStatus;
        private String genderInterest;
        /**
         * Typed as Object, unlike the long uid, so comparing the two needs a conversion.
         */
        private Object hostUid;
        private int notifyStatus;
        private int age;
        private int followStar;
        /**
         * ageRange is a String kept apart from the int age, and setting one does not change the
         * other.
         */
        private String ageRange;
        private String regionCode;
        private String hobby;
        private String createdAt;
        /**
         * Also typed as Object despite the List suffix, so it may hold any value or null.
         */
        private Object functionInfoList;
        private Object tagStatus;
        private int coin;
        private String thirdPlatform;
        /**
         * avatar is a String while smallAvatar is an Object, so the two cannot be read the same
         * way.
         */
        private String avatar;
        private int adminStatus;
        /**
         * The only boolean field; it reads false until set.
         */
        private boolean anonymous;
        private Object latitude;
        private int boostNum;
        private int workStatus;
        private Object smallAvatar;
        /**
         * An Object like deviceCode, and returned exactly as stored.
         */
        private Object deviceType;

        /**
         * Accessor pairs do not follow field order, and each pair only stores or returns its own
         * field.
         */
        public String getAgeRange() {
            return ageRange;
        }

        public void setAgeRange(String ageRange) {
            this.ageRange = ageRange;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public Object getOwnShareCode() {
            return ownShareCode;
        }

        public void setOwnShareCode(Object ownShareCode) {
            this.ownShareCode = ownShareCode;
        }

        public Object getTagStatus() {
            return tagStatus;
        }

        public void setTagStatus(Object tagStatus) {
            this.tagStatus = tagStatus;
        }

        /**
         * Setters for the int counters accept any int, including negative values, without
         * validation.
         */
        public int getWeeklyDiamond() {
            return weeklyDiamond;
        }

        public void setWeeklyDiamond(int weeklyDiamond) {
            this.weeklyDiamond = weeklyDiamond;
        }

        public Object getChannel() {
            return channel;
        }

        public void setChannel(Object channel) {
            this.channel = channel;
        }

        public int getNotifyStatus() {
            return notifyStatus;
        }

        public void setNotifyStatus(int notifyStatus) {
            this.notifyStatus = notifyStatus;
        }

        public int getFreeType() {
            return freeType;
        }

        public void setFreeType(int freeType) {
            this.freeType = freeType;
        }

        public Object getShareCodeRegisterDevice() {
            return shareCodeRegisterDevice;
        }

        public void setShareCodeRegisterDevice(Object shareCodeRegisterDevice) {
            this.shareCodeRegisterDevice = shareCodeRegisterDevice;
        }

        public int getFollowStar() {
            return followStar;
        }

        public void setFollowStar(int followStar) {
            this.followStar = followStar;
        }

        public int getChatNums() {
            return chatNums;
        }

        public void setChatNums(int chatNums) {
            this.chatNums = chatNums;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getBoostNum() {
            return boostNum;
        }

        public void setBoostNum(int boostNum) {
            this.boostNum = boostNum;
        }

        /**
         * Returns the int id, not the long uid.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public int getBoundStatus() {
            return boundStatus;
        }

        public void setBoundStatus(int boundStatus) {
            this.boundStatus = boundStatus;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(Object updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * Returns the raw Object; callers convert it before using it as a coordinate.
         */
        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(Object deviceType) {
            this.deviceType = deviceType;
        }


        public String getThirdPlatform() {
            return thirdPlatform;
        }

        public void setThirdPlatform(String thirdPlatform) {
            this.thirdPlatform = thirdPlatform;
        }

        public int getTrialStatus() {
            return trialStatus;
        }

        public void setTrialStatus(int trialStatus) {
            this.trialStatus = trialStatus;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public int getPreMinuteCoin() {
            return preMinuteCoin;
        }

        public void setPreMinuteCoin(int preMinuteCoin) {
            this.preMinuteCoin = preMinuteCoin;
        }


        public int getBlurStatus() {
            return blurStatus;
        }

        public void setBlurStatus(int blurStatus) {
            this.blurStatus = blurStatus;
        }

        public int getSuperLikeNum() {
            return superLikeNum;
        }

        public void setSuperLikeNum(int superLikeNum) {
            this.superLikeNum = superLikeNum;
        }

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }


        public Object getRoomName() {
            return roomName;
        }

        public void setRoomName(Object roomName) {
            this.roomName = roomName;
        }

        /**
         * Returns the raw Object, so callers check for null and the actual type before iterating.
         */
        public Object getExtraInfoList() {
            return extraInfoList;
        }

        public void setExtraInfoList(Object extraInfoList) {
            this.extraInfoList = extraInfoList;
        }

        public Object getFirebaseCode() {
            return firebaseCode;
        }

        public void setFirebaseCode(Object firebaseCode) {
            this.firebaseCode = firebaseCode;
        }

        public Object getFollowNum() {
            return followNum;
        }

        public void setFollowNum(Object followNum) {
            this.followNum = followNum;
        }


        public int getChatRealStatus() {
            return chatRealStatus;
        }

        public void setChatRealStatus(int chatRealStatus) {
            this.chatRealStatus = chatRealStatus;
        }

        public Object getFunctionInfoList() {
            return functionInfoList;
        }

        public void setFunctionInfoList(Object functionInfoList) {
            this.functionInfoList = functionInfoList;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }


        public Object getExtraImg() {
            return extraImg;
        }

        public void setExtraImg(Object extraImg) {
            this.extraImg = extraImg;
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public Object getShareCode() {
            return shareCode;
        }

        public void setShareCode(Object shareCode) {
            this.shareCode = shareCode;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }


        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getLikeType() {
            return likeType;
        }

        public void setLikeType(String likeType) {
            this.likeType = likeType;
        }

        public Object getLikeTimestamp() {
            return likeTimestamp;
        }

        public void setLikeTimestamp(Object likeTimestamp) {
            this.likeTimestamp = likeTimestamp;
        }

        public int getMinConsumeCoin() {
            return minConsumeCoin;
        }

        public void setMinConsumeCoin(int minConsumeCoin) {
            this.minConsumeCoin = minConsumeCoin;
        }

        /**
         * Returns the full long; narrowing it to int would lose any value above 2147483647.
         */
        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }


        /**
         * Returns 0.0 when never set, the same as a real zero.
         */
        public double getPopularity() {
            return popularity;
        }

        public void setPopularity(double popularity) {
            this.popularity = popularity;
        }

        public int getAdminStatus() {
            return adminStatus;
        }

        public void setAdminStatus(int adminStatus) {
            this.adminStatus = adminStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public Object getLang() {
            return lang;
        }

        public void setLang(Object lang) {
            this.lang = lang;
        }


        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }

        public int getChatStatus() {
            return chatStatus;
        }

        public void setChatStatus(int chatStatus) {
            this.chatStatus = chatStatus;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public int getPreMinuteDiamond() {
            return preMinuteDiamond;
        }

        public void setPreMinuteDiamond(int preMinuteDiamond) {
            this.preMinuteDiamond = preMinuteDiamond;
        }

        public Object getSmallAvatar() {
            return smallAvatar;
        }

        public void setSmallAvatar(Object smallAvatar) {
            this.smallAvatar = smallAvatar;
        }

        public int getLuckyTrialStatus() {
            return luckyTrialStatus;
        }

        public void setLuckyTrialStatus(int luckyTrialStatus) {
            this.luckyTrialStatus = luckyTrialStatus;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(Object userAgent) {
            this.userAgent = userAgent;
        }

        /**
         * May return null when no avatar string was set.
         */
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(Object deviceCode) {
            this.deviceCode = deviceCode;
        }

        public Object getStudioRoomId() {
            return studioRoomId;
        }

        public void setStudioRoomId(Object studioRoomId) {
            this.studioRoomId = studioRoomId;
        }

        public String getGenderInterest() {
            return genderInterest;
        }

        public void setGenderInterest(String genderInterest) {
            this.genderInterest = genderInterest;
        }

        public int getMinConsumeDiamond() {
            return minConsumeDiamond;
        }

        public void setMinConsumeDiamond(int minConsumeDiamond) {
            this.minConsumeDiamond = minConsumeDiamond;
        }

        public String getMyCode() {
            return myCode;
        }

        public void setMyCode(String myCode) {
            this.myCode = myCode;
        }

        /**
         * Reads 0 until set, like every other int field in the row.
         */
        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }


        public String getLookFor() {
            return lookFor;
        }

        public void setLookFor(String lookFor) {
            this.lookFor = lookFor;
        }

        public Object getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(Object vipInfo) {
            this.vipInfo = vipInfo;
        }

        /**
         * Returns the raw Object with no conversion to a number.
         */
        public Object getHostUid() {
            return hostUid;
        }

        public void setHostUid(Object hostUid) {
            this.hostUid = hostUid;
        }

        public int getStudioStatus() {
            return studioStatus;
        }

        public void setStudioStatus(int studioStatus) {
            this.studioStatus = studioStatus;
        }


        public Object getFollowerNum() {
            return followerNum;
        }

        public void setFollowerNum(Object followerNum) {
            this.followerNum = followerNum;
        }

        /**
         * An int, unlike followNum and followerNum, so it never returns null.
         */
        public int getWatcherNum() {
            return watcherNum;
        }

        public void setWatcherNum(int watcherNum) {
            this.watcherNum = watcherNum;
        }


        public Object getShowVideo() {
            return showVideo;
        }

        public void setShowVideo(Object showVideo) {
            this.showVideo = showVideo;
        }

        public int getSuperLikeStatus() {
            return superLikeStatus;
        }

        public void setSuperLikeStatus(int superLikeStatus) {
            this.superLikeStatus = superLikeStatus;
        }

        /**
         * Uses the is prefix because the field is a boolean, and reads false until set.
         */
        public boolean isAnonymous() {
            return anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }

        /**
         * Holds no relation to ageRange; each value is stored separately.
         */
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
