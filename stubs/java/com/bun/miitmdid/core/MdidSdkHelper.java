/**
 * Stand-in for the MSA device-id SDK's MdidSdkHelper (the device-id service is not rebuilt): the listener hears that
 * ids are unsupported, with no supplier, and the call returns the SDK's "device not supported" code.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
