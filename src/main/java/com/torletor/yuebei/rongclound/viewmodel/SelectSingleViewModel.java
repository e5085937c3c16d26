/*
 * Gives the contact picker single-choice behaviour. A click on an unchecked contact first clears
 * every check through the base class and then checks that contact. A click on a checked contact
 * unchecks it, and any other check type leaves the item as it is.
 */
package com.torletor.yuebei.rongclound.viewmodel;

import android.app.Application;
import android.util.Log;

import com.torletor.yuebei.rongclound.ui.adapter.models.CheckType;
import com.torletor.yuebei.rongclound.ui.adapter.models.CheckableContactModel;

public class SelectSingleViewModel extends SelectBaseViewModel {

    private static final String TAG = "SelectSingleViewModel";

    public SelectSingleViewModel(Application application) {
        super(application);
    }

    @Override
    public void onItemClicked(CheckableContactModel data) {
        Log.i(TAG, "onItemClicked");

        switch (data.getCheckType()) {
            case NONE:
                // Clearing comes first so that the item checked on the next line is not reset
                // along with the others.
                cancelAllCheck();
                data.setCheckType(CheckType.CHECKED);
                break;
            case CHECKED:
                data.setCheckType(CheckType.NONE);
                break;
        }
    }
}
