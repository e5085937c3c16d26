/*
 * Binds MyPackActivity's four view fields to views found by id under a root view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. findRequiredViewAsType throws when an id is missing or has another type, so the layout
 * must contain all four ids.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyPackActivity_ViewBinding implements Unbinder {
    private MyPackActivity target;

    public MyPackActivity_ViewBinding(MyPackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPackActivity_ViewBinding(MyPackActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_pack_num, "field 'tvNum'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_pack_cost, "field 'tvCost'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPackActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
        target.tvNum = null;
        target.tvCost = null;
    }
}
