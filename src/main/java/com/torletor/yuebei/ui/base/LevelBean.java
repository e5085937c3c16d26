/*
 * Holds a response whose data field carries a DataBean of integer level figures, along with
 * loosely typed result, rows, count and token values and a long timestamp, all exposed through
 * plain getters and setters.
 */
package com.torletor.yuebei.ui.base;

public class LevelBean extends BaseBean {

    /**
     * Typed as Object, so it keeps whatever value is assigned, and callers must check the runtime
     * type before using it.
     */
    private Object result;
    /**
     * rows, count and token are Objects too and carry no type guarantee.
     */
    private Object rows;
    /**
     * Null until set, so callers check it before reading any DataBean field.
     */
    private DataBean data;
    private Object count;
    /**
     * A primitive long, so it reads 0 until set rather than null.
     */
    private long timestamp;
    private Object token;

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
     * Holds three parallel groups of int fields with the prefixes rank, rich and star. Each group
     * has a Level, a Value and a Need field. The rich and star groups also have a Rank field,
     * while the rank group instead has rankId, which is typed Object.
     */
    public static class DataBean {

        /**
         * id is a String, while rankId is an Object, so the two are not interchangeable.
         */
        private String id;
        private Object rankId;
        /**
         * Every int field starts at 0, so an unset value cannot be told apart from a real 0.
         */
        private int rankLevel;
        private int rankNeed;
        private int rankValue;
        private int richLevel;
        private int richRank;
        private int richValue;
        private int richNeed;
        private int starLevel;
        private int starValue;
        private int starRank;
        private int starNeed;
        /**
         * remark and endTime are Objects and keep whatever is assigned, with no conversion.
         */
        private Object remark;
        private Object endTime;
        /**
         * An int like the level fields; it stays 0 until setHotRatio is called.
         */
        private int hotRatio;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getRankId() {
            return rankId;
        }

        public void setRankId(Object rankId) {
            this.rankId = rankId;
        }

        public int getRankLevel() {
            return rankLevel;
        }

        /**
         * The setters store values exactly as given, with no range check, so negative or
         * out-of-order numbers are kept.
         */
        public void setRankLevel(int rankLevel) {
            this.rankLevel = rankLevel;
        }

        public int getRankNeed() {
            return rankNeed;
        }

        public void setRankNeed(int rankNeed) {
            this.rankNeed = rankNeed;
        }

        public int getRankValue() {
            return rankValue;
        }

        public void setRankValue(int rankValue) {
            this.rankValue = rankValue;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public int getRichRank() {
            return richRank;
        }

        public void setRichRank(int richRank) {
            this.richRank = richRank;
        }

        public int getRichValue() {
            return richValue;
        }

        public void setRichValue(int richValue) {
            this.richValue = richValue;
        }

        public int getRichNeed() {
            return richNeed;
        }

        public void setRichNeed(int richNeed) {
            this.richNeed = richNeed;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public int getStarValue() {
            return starValue;
        }

        public void setStarValue(int starValue) {
            this.starValue = starValue;
        }

        public int getStarRank() {
            return starRank;
        }

        public void setStarRank(int starRank) {
            this.starRank = starRank;
        }

        public int getStarNeed() {
            return starNeed;
        }

        public void setStarNeed(int starNeed) {
            this.starNeed = starNeed;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public int getHotRatio() {
            return hotRatio;
        }

        public void setHotRatio(int hotRatio) {
            this.hotRatio = hotRatio;
        }
    }
}
