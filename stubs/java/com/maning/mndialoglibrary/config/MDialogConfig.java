package com.maning.mndialoglibrary.config;

/** Stand-in for MNProgressHUD's MDialogConfig: how the progress dialog cancels and its colours. */
public class MDialogConfig {
    public boolean canceledOnTouchOutside;
    public boolean cancelable = true;
    public int backgroundViewColor = 0xb2000000;
    public int backgroundWindowColor = 0x00000000;

    public static class Builder {
        private final MDialogConfig config = new MDialogConfig();

        public Builder isCanceledOnTouchOutside(boolean b) { config.canceledOnTouchOutside = b; return this; }

        public Builder isCancelable(boolean b) { config.cancelable = b; return this; }

        public Builder setBackgroundViewColor(int color) { config.backgroundViewColor = color; return this; }

        public Builder setBackgroundWindowColor(int color) { config.backgroundWindowColor = color; return this; }

        public MDialogConfig build() { return config; }
    }
}
