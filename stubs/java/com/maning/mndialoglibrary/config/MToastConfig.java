package com.maning.mndialoglibrary.config;

/** Stand-in for MNProgressHUD's MToastConfig: toast position, colours and corner radius. */
public class MToastConfig {
    /**
     * Only CENTRE exists in this stub, whereas the library's MToastGravity also has BOTTOM; a null
     * gravity leaves the Toast at its default position.
     */
    public enum MToastGravity { CENTRE }

    public MToastGravity gravity;
    public int backgroundColor = 0xee000000;
    public int textColor = 0xffffffff;
    public float backgroundCornerRadius = 8;

    public static class Builder {
        private final MToastConfig config = new MToastConfig();

        public Builder setGravity(MToastGravity gravity) { config.gravity = gravity; return this; }

        public Builder setBackgroundColor(int color) { config.backgroundColor = color; return this; }

        public Builder setTextColor(int color) { config.textColor = color; return this; }

        public Builder setBackgroundCornerRadius(float radius) { config.backgroundCornerRadius = radius; return this; }

        public MToastConfig build() { return config; }
    }
}
