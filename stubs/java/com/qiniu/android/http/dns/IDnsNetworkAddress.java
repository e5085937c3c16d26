/** Stand-in for Qiniu's IDnsNetworkAddress: one address a Dns found. */
package com.qiniu.android.http.dns;

public interface IDnsNetworkAddress {
    String getIpValue();
}
