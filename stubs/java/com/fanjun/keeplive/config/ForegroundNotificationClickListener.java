/** Stand-in for the KeepLive library's ForegroundNotificationClickListener: called when the user taps the notification. */
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
