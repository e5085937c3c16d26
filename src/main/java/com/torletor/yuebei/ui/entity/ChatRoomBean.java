/*
 * Holds only the nested DataBean with chatRoomId and name. The outer class has no fields and,
 * unlike the other responses, does not extend BaseBean.
 */
package com.torletor.yuebei.ui.entity;

public class ChatRoomBean {

    public static class DataBean {

        private String chatRoomId;
        private String name;

        public String getChatRoomId() {
            return chatRoomId;
        }

        public String getName() {
            return name;
        }
    }
}
