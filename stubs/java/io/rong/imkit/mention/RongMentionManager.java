package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

/** Stand-in for IMKit's RongMentionManager: the input bar here has no @-member picker, so no mention is ever pending. */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** The mentions picked for the text being sent: none. */
    public MentionedInfo onSendButtonClick() {
        return null;
    }
}
