/*
 * Stores the running Application in a static field during onCreate so other code can fetch it.
 */
package io.rong.gift;

import android.app.Application;

public class GiftApp extends Application {

    private static GiftApp app;
    public static GiftApp getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }


}
