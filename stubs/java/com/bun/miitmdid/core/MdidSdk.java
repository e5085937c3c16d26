/** Stand-in for the MSA device-id SDK's MdidSdk: as MdidSdkHelper, ids are unsupported on this device. */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, false, listener);
    }
}
