/*
 * Unlike the library's class, this one carries no mentioned content text.
 */
package io.rong.imlib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for RongCloud IMLib's MentionedInfo: who a message mentions (@). */
public class MentionedInfo implements Serializable {
    public enum MentionedType { ALL, PART }

    private final List<String> mentionedUserIdList = new ArrayList<>();
    private MentionedType type = MentionedType.PART;

    public List<String> getMentionedUserIdList() { return mentionedUserIdList; }

    public MentionedType getType() { return type; }

    public void setType(MentionedType type) { this.type = type; }
}
