/*
 * Keeps one process-wide connectivity receiver and a static list of observers. On each
 * connectivity broadcast it asks NetUtils for the current network type and tells every observer
 * either that the network is gone or which type is now connected. Observers are registered apart
 * from the receiver, so they hear nothing until registerNetworkStateReceiver has been called once.
 */
package com.torletor.yuebei.netState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态广播：网络变化时通知所有 NetChangeObserver
 */
public class NetStateReceiver extends BroadcastReceiver {
    /**
     * Shared by all static methods; registerObserver keeps null and duplicates out of it.
     */
    private static final List<NetChangeObserver> mNetChangeObservers = new ArrayList<>();
    private static NetStateReceiver mReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetUtils.NetType type = NetUtils.getNetType(context);
        // Iterates over a copy so an observer may add or remove observers inside its callback
        // without breaking the loop.
        for (NetChangeObserver observer : new ArrayList<>(mNetChangeObservers)) {
            if (type == NetUtils.NetType.NONE) {
                observer.onNetDisConnect();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    public static void registerNetworkStateReceiver(Context context) {
        // Only the first call registers; later calls, even with another Context, do nothing while
        // mReceiver is set.
        if (mReceiver == null) {
            mReceiver = new NetStateReceiver();
            context.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * 注销广播，只在注册它的 Context 上有效
     */
    public static void unRegisterNetworkStateReceiver(Context context) {
        if (mReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(mReceiver);
            // Cleared only after a successful unregister, so a call on the wrong Context leaves
            // the receiver set and a later call with the right one can still remove it.
            mReceiver = null;
        } catch (IllegalArgumentException e) {
            LogUtils.d("NetStateReceiver not registered on " + context);
        }
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !mNetChangeObservers.contains(observer)) {
            mNetChangeObservers.add(observer);
        }
    }

    public static void removeObserver(NetChangeObserver observer) {
        if (observer != null) {
            mNetChangeObservers.remove(observer);
        }
    }
}
