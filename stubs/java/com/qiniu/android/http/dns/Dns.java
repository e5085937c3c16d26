/** Stand-in for Qiniu's Dns: a custom resolver the upload uses for the upload host's name. */
package com.qiniu.android.http.dns;

import java.net.UnknownHostException;
import java.util.List;

public interface Dns {
    List<IDnsNetworkAddress> lookup(String hostname) throws UnknownHostException;
}
