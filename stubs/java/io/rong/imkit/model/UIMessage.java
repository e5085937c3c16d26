package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/** Stand-in for IMKit's UIMessage: a message as shown in the conversation list. */
public class UIMessage {
    private final Message message;
    private String unDestructTime;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() { return message; }

    public String getUId() { return message.getUId(); }

    public int getMessageId() { return message.getMessageId(); }

    public String getSenderUserId() { return message.getSenderUserId(); }

    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }

    public Message.SentStatus getSentStatus() { return message.getSentStatus(); }

    /** Nothing is uploaded apart from the message itself: 0 while sending, else 100. */
    public int getProgress() { return message.getSentStatus() == Message.SentStatus.SENDING ? 0 : 100; }

    public String getUnDestructTime() { return unDestructTime; }

    public void setUnDestructTime(String unDestructTime) { this.unDestructTime = unDestructTime; }
}
