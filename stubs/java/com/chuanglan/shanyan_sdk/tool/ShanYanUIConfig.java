/** Stand-in for the Shanyan SDK's ShanYanUIConfig: the sign-in page's look; the stand-in shows no page, so nothing is kept. */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ShanYanUIConfig {
    public static class Builder {
        public Builder setLogoImgPath(Drawable logo) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean type, View.OnClickListener listener) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable button) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
