/** Stand-in for Qiniu's GlobalConfiguration: settings of every upload; dns, when set, resolves the upload host's name. */
package com.qiniu.android.storage;

import com.qiniu.android.http.dns.Dns;

public class GlobalConfiguration {
    private static final GlobalConfiguration INSTANCE = new GlobalConfiguration();

    public Dns dns;

    public static GlobalConfiguration getInstance() {
        return INSTANCE;
    }
}
