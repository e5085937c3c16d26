package io.rong.imlib.model;

import java.util.Locale;

/** Stand-in for RongCloud IMLib's Conversation: one conversation (type + target id) with its latest message and unread count. */
public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE;

        /** The lower-case name used in conversation URIs, e.g. "private". */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    /**
     * Reads through the stored Message, so a Conversation built with a null latest message throws
     * here, unlike RongCloud's Conversation, which holds the latest content in its own field.
     */
    public MessageContent getLatestMessage() { return latestMessage.getContent(); }

    public String getObjectName() { return latestMessage.getObjectName(); }

    public long getSentTime() { return latestMessage.getSentTime(); }

    public int getUnreadMessageCount() { return unreadMessageCount; }
}
