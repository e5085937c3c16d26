/*
 * Listens for a broadcast and only writes a debug log that the network changed, without reading
 * the intent.
 */
package com.torletor.yuebei.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torletor.yuebei.utils.LogUtils;

public class NetConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("qwh 网络发生了变化!");
    }

}
