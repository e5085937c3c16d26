/*
 * Holds a count and a list of rows, each a nickname, an int gender, invitationStatus as a string
 * and an int distributeCome.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class InviteListBean extends BaseBean {

    private int count;
    private List<RowsBean> rows;

    public int getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String nickName;
        private int gender;
        /**
         * invitationStatus is text while the neighbouring gender and distributeCome are ints, so
         * compare it as a String.
         */
        private String invitationStatus;
        private int distributeCome;

        public String getNickName() {
            return nickName;
        }

        public int getGender() {
            return gender;
        }

        public String getInvitationStatus() {
            return invitationStatus;
        }

        public int getDistributeCome() {
            return distributeCome;
        }
    }
}
