/** Stand-in for the KeepLive library's KeepLiveService: told when the foreground service starts and stops. */
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
