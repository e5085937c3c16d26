/*
 * Fills GiftRecordActivity's titleBar and mRecyclerView from a root view, which is the window's
 * decor view unless one is given, and nulls them on unbind. Each lookup throws if its id is
 * missing or the view there is not of the field's type.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GiftRecordActivity_ViewBinding implements Unbinder {
    private GiftRecordActivity target;

    public GiftRecordActivity_ViewBinding(GiftRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GiftRecordActivity_ViewBinding(GiftRecordActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GiftRecordActivity target = this.target;
        // target doubles as the bound flag: after the first unbind it is null, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
    }
}
