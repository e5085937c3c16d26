/*
 * Wraps one DataBean holding an invitation code, an invitation URL, two info texts and a rank
 * list, where each rank entry has a nickname, icon and two int counters, totalPeople and
 * distributeCome.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class InviteBean extends BaseBean {

    /**
     * Null until filled, so every read through getData needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String invitationCode;
        private String invitationUrl;
        private String invitationInfo;
        private String rewardInfo;
        /**
         * Stays null, not empty, when never filled, so callers iterating it need a null check.
         */
        private List<RankListBean> rankList;

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getInvitationUrl() {
            return invitationUrl;
        }

        public String getInvitationInfo() {
            return invitationInfo;
        }

        public String getRewardInfo() {
            return rewardInfo;
        }

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public static class RankListBean {

            private String nickName;
            private String icon;
            /**
             * Both counters are ints, so an absent value reads as 0.
             */
            private int totalPeople;
            private int distributeCome;

            public String getNickName() {
                return nickName;
            }

            public String getIcon() {
                return icon;
            }

            public int getTotalPeople() {
                return totalPeople;
            }

            public int getDistributeCome() {
                return distributeCome;
            }
        }
    }
}
