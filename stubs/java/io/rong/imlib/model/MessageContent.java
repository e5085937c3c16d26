package io.rong.imlib.model;

import java.io.Serializable;

/**
 * Stand-in for RongCloud IMLib's MessageContent: the body of a message. A subclass carries
 * {@link io.rong.imlib.MessageTag}, encodes itself with {@link #encode()} and decodes in a (byte[]) constructor.
 */
public abstract class MessageContent implements Serializable {
    private MentionedInfo mentionedInfo;
    private boolean destruct;
    private long destructTime;

    public abstract byte[] encode();

    public MentionedInfo getMentionedInfo() { return mentionedInfo; }

    public void setMentionedInfo(MentionedInfo mentionedInfo) { this.mentionedInfo = mentionedInfo; }

    /** Burn after reading: the message is deleted {@link #getDestructTime()} seconds after it is read. */
    public boolean isDestruct() { return destruct; }

    public void setDestruct(boolean destruct) { this.destruct = destruct; }

    public long getDestructTime() { return destructTime; }

    public void setDestructTime(long destructTime) { this.destructTime = destructTime; }
}
