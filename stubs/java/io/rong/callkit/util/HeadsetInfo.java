package io.rong.callkit.util;

/** Stand-in for CallKit's HeadsetInfo: a headset was plugged in or out. */
public class HeadsetInfo {
    public enum HeadsetType {
        BluetoothA2dp(0), WiredHeadset(1);

        private final int value;

        HeadsetType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final boolean insert;
    private final HeadsetType type;

    public HeadsetInfo(boolean insert, HeadsetType type) {
        this.insert = insert;
        this.type = type;
    }

    public boolean isInsert() {
        return insert;
    }

    public HeadsetType getType() {
        return type;
    }
}
