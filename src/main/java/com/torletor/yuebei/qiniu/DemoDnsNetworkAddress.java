/*
 * Immutable value that is handed to the Qiniu SDK through its IDnsNetworkAddress interface,
 * describing one resolved address and when and how it was obtained.
 */
package com.torletor.yuebei.qiniu;

import com.qiniu.android.http.dns.IDnsNetworkAddress;

/**
 * 自定义 DNS 解析出的一个地址：域名、IP、有效期（秒）、来源和解析时间
 */
public class DemoDnsNetworkAddress implements IDnsNetworkAddress {
    private final String hostValue;
    private final String ipValue;
    private final Long ttlValue;
    private final String sourceValue;
    private final Long timestampValue;

    /**
     * ttl and timestamp arrive as primitives and are boxed here, so the Long getters never return
     * null.
     */
    public DemoDnsNetworkAddress(String hostValue, String ipValue, long ttlValue, String sourceValue, long timestampValue) {
        this.hostValue = hostValue;
        this.ipValue = ipValue;
        this.ttlValue = ttlValue;
        this.sourceValue = sourceValue;
        this.timestampValue = timestampValue;
    }

    public String getHostValue() {
        return hostValue;
    }

    public String getIpValue() {
        return ipValue;
    }

    public Long getTtlValue() {
        return ttlValue;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public Long getTimestampValue() {
        return timestampValue;
    }
}
