package io.rong.imkit.resend;

/** Stand-in for IMKit's ResendManager: this kit keeps no automatic resend queue; a failed message is resent by its resend control. */
public class ResendManager {
    private static final ResendManager INSTANCE = new ResendManager();

    public static ResendManager getInstance() {
        return INSTANCE;
    }

    /** Whether the message waits in the automatic resend queue: never. */
    public boolean needResend(int messageId) {
        return false;
    }
}
