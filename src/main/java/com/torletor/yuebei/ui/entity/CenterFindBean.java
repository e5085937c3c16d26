/*
 * Two-level list. Each outer row carries a nationality and its own rows of users, each with id,
 * user, icon and video and voice flags and costs. The outer and inner lists are both named rows,
 * so in the JSON a rows list sits inside each element of the top-level rows.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.List;

public class CenterFindBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String nationality;
        /**
         * Separate from the outer rows; either level may be null when absent.
         */
        private List<RowsBeanT> rows;

        public String getNationality() {
            return nationality;
        }

        public List<RowsBeanT> getRows() {
            return rows;
        }

        /**
         * Item type of the inner rows list.
         */
        public static class RowsBeanT {

            private String id;
            private String user;
            private String icon;
            /**
             * All four int fields read 0 when missing.
             */
            private int canVideo;
            private int videoCost;
            private int canVoice;
            private int voiceCost;

            public String getId() {
                return id;
            }

            public String getUser() {
                return user;
            }

            public String getIcon() {
                return icon;
            }

            public int getCanVideo() {
                return canVideo;
            }

            public int getVideoCost() {
                return videoCost;
            }

            public int getCanVoice() {
                return canVoice;
            }

            public int getVoiceCost() {
                return voiceCost;
            }
        }
    }
}
