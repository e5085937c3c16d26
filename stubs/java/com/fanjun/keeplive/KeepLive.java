/**
 * Stand-in for the KeepLive library's entry point: startWork starts a foreground service showing the given
 * notification. The library's keep-alive tricks (run modes, process restarts) are a device's work and not rebuilt.
 */
package com.fanjun.keeplive;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;
import com.fanjun.keeplive.service.LocalService;

public final class KeepLive {
    /**
     * Only ROGUE is declared here, while the KeepLive library's RunMode also has ENERGY.
     */
    public enum RunMode { ROGUE }

    public static ForegroundNotification foregroundNotification;
    public static KeepLiveService keepLiveService;

    public static void startWork(Application application, RunMode runMode, ForegroundNotification notification,
                                 KeepLiveService service) {
        foregroundNotification = notification;
        keepLiveService = service;
        Intent intent = new Intent(application, LocalService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }
}
