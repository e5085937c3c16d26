/*
 * Callback contract for network changes: connected with its type, or disconnected.
 */
package com.torletor.yuebei.netState;

import com.torletor.yuebei.utils.NetUtils;

/**
 * 网络状态改变观察者
 */
public interface NetChangeObserver {

    void onNetConnected(NetUtils.NetType networkType);

    void onNetDisConnect();

}
