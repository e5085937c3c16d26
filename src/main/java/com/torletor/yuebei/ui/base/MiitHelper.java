/*
 * Starts the MdidSdkHelper identifier SDK with this object as its listener and forwards the OAID
 * it reports to an AppIdsUpdater. getDeviceIds runs the initialization and, for five listed return
 * codes, records in App that OAID is unsupported along with the code. The SDK then calls
 * OnSupport, which stores the support flag, reads the OAID, shuts the supplier down and notifies
 * the listener.
 */
package com.torletor.yuebei.ui.base;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {

    /**
     * May be null, in which case OnSupport reads the OAID without notifying anyone.
     */
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callbackBack) {
        _listener = callbackBack;
    }

    public void getDeviceIds(Context cxt) {
        long timeStart = System.currentTimeMillis();
        int ret = CallFromReflect(cxt);
        long timeGap = System.currentTimeMillis() - timeStart;
        // All five codes lead to the same call, which passes the code along; any other return
        // value leaves the App flag for OnSupport to set.
        if (ret == 1008612) {
            App.getInstance().setIsSupportOaid(false, ret);
        } else if (ret == 1008613) {
            App.getInstance().setIsSupportOaid(false, ret);
        } else if (ret == 1008611) {
            App.getInstance().setIsSupportOaid(false, ret);
        } else if (ret == 1008614) {
            App.getInstance().setIsSupportOaid(false, ret);
        } else if (ret == 1008615) {
            App.getInstance().setIsSupportOaid(false, ret);
        }
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(ret));
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt) {
        MdidSdk sdk = new MdidSdk();
        int errCode = sdk.InitSdk(cxt, this);
        return errCode;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the callback before App is updated or the listener is told.
        if (_supplier == null) {
            return;
        }
        App.getInstance().setIsSupportOaid(isSupport);

        String oaid = _supplier.getOAID();
        // The OAID is read first because the supplier is shut down right after.
        _supplier.shutDown();
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        public void OnIdsAvalid(String oaid);
    }
}
