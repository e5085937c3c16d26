/*
 * Holds the message fields as plain data and is Serializable, whereas the library's Message is
 * Parcelable.
 */
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

import java.io.Serializable;

/** Stand-in for RongCloud IMLib's Message: one message of a conversation with its direction, status and times. */
public class Message implements Serializable {
    public enum SentStatus { SENDING, FAILED, SENT, RECEIVED, READ }

    public enum MessageDirection { SEND, RECEIVE }

    /** Flag bit 1 = read. */
    public static class ReceivedStatus implements Serializable {
        /**
         * Only the read bit is handled here. The library's ReceivedStatus also tracks other
         * states, such as listened and downloaded, in further bits.
         */
        private int flag;

        public ReceivedStatus(int flag) { this.flag = flag; }

        public boolean isRead() { return (flag & 1) != 0; }

        public void setRead() { flag |= 1; }
    }

    private int messageId;
    private String uId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private String objectName;
    private MessageContent content;
    private MessageDirection messageDirection;
    private SentStatus sentStatus;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private long sentTime;
    private long receivedTime;
    private long readTime;
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.setContent(content);
        return m;
    }

    public int getMessageId() { return messageId; }

    public void setMessageId(int messageId) { this.messageId = messageId; }

    public String getUId() { return uId; }

    public void setUId(String uId) { this.uId = uId; }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public void setConversationType(Conversation.ConversationType conversationType) { this.conversationType = conversationType; }

    public String getTargetId() { return targetId; }

    public void setTargetId(String targetId) { this.targetId = targetId; }

    public String getSenderUserId() { return senderUserId; }

    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }

    public String getObjectName() { return objectName; }

    public void setObjectName(String objectName) { this.objectName = objectName; }

    public MessageContent getContent() { return content; }

    /** Also sets the object name from the content's {@link MessageTag}. */
    public void setContent(MessageContent content) {
        this.content = content;
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        if (tag != null) objectName = tag.value();
    }

    public MessageDirection getMessageDirection() { return messageDirection; }

    public void setMessageDirection(MessageDirection messageDirection) { this.messageDirection = messageDirection; }

    public SentStatus getSentStatus() { return sentStatus; }

    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }

    public ReceivedStatus getReceivedStatus() { return receivedStatus; }

    public void setReceivedStatus(ReceivedStatus receivedStatus) { this.receivedStatus = receivedStatus; }

    public long getSentTime() { return sentTime; }

    public void setSentTime(long sentTime) { this.sentTime = sentTime; }

    public long getReceivedTime() { return receivedTime; }

    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }

    public long getReadTime() { return readTime; }

    public void setReadTime(long readTime) { this.readTime = readTime; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", uid=" + uId + ", " + conversationType + ":" + targetId + ", sender=" + senderUserId
                + ", " + objectName + ", " + messageDirection + ", " + sentStatus + ", sentTime=" + sentTime + "}";
    }
}
