/*
 * Connects LocalFragment's list and refresh layout fields to the views with ids rv_local and
 * refresh_local inside the given root view, and sets both back to null on unbind.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class LocalFragment_ViewBinding implements Unbinder {
    private LocalFragment target;

    @UiThread
    public LocalFragment_ViewBinding(LocalFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field when its view is absent or has a
        // different class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_local, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_local, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LocalFragment target = this.target;
        // Unbind works only once; after that target is null, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
