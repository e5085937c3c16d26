/** Stand-in for the MSA device-id SDK's IIdentifierListener: told whether ids are supported, with the supplier of them (or null). */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
