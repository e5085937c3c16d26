/**
 * Stand-in for the KeepLive library's foreground service: shows KeepLive's notification while it runs; a tap on the
 * notification comes back here and goes to the notification's click listener.
 */
package com.fanjun.keeplive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;

/**
 * Unlike KeepLive's own service, this one plays no silent audio and binds no second-process
 * service; it only shows the notification and passes on taps, start and stop.
 */
public class LocalService extends Service {
    private static final String ACTION_CLICK = "com.fanjun.keeplive.CLICK";
    private static final String CHANNEL = "keeplive";

    @Override
    public void onCreate() {
        super.onCreate();
        ForegroundNotification config = KeepLive.foregroundNotification;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, config.title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent click = new Intent(this, LocalService.class).setAction(ACTION_CLICK);
        builder.setContentTitle(config.title)
                .setContentText(config.description)
                .setSmallIcon(config.iconRes)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getService(this, 0, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        startForeground(13691, builder.build());
        KeepLive.keepLiveService.onWorking();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotification config = KeepLive.foregroundNotification;
        if (intent != null && ACTION_CLICK.equals(intent.getAction()) && config.clickListener != null) {
            config.clickListener.foregroundNotificationClick(this, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        KeepLive.keepLiveService.onStop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
