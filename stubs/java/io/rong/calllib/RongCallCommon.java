package io.rong.calllib;

/** Stand-in for CallLib's RongCallCommon: media types and why a call ended. */
public class RongCallCommon {
    public enum CallMediaType {
        AUDIO(1), VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * CallLib's enum has many more reasons, such as NO_RESPONSE and REMOTE_BUSY_LINE.
     */
    public enum CallDisconnectedReason { HANGUP, REMOTE_HANGUP, OTHER_DEVICE_HAD_ACCEPTED }
}
