/*
 * Finds the fragment's surface view, online-count text, check box and recycler view under the
 * given root by id and stores them in its fields, and sends taps on the change-another view to
 * initClickEvent; unbind undoes all of it. Each lookup throws if its id is missing or the view has
 * the wrong type, and the quoted field name goes into that message.
 */
package com.torletor.yuebei.ui.fragment;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class AccostTwoFragment_ViewBinding implements Unbinder {
    private AccostTwoFragment target;

    /**
     * Kept so unbind can detach the click listener installed here.
     */
    private View flChangeAnotherView;

    public AccostTwoFragment_ViewBinding(final AccostTwoFragment target, View source) {
        this.target = target;

        View view;
        target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mGlSurfaceView'", GLSurfaceView.class);
        target.tvOnLineNum = Utils.findRequiredViewAsType(source, R.id.tv_accost_online_num, "field 'tvOnLineNum'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_accost, "field 'checkBox'", CheckBox.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_change_another, "method 'initClickEvent'");
        flChangeAnotherView = view;
        // Taps that arrive before the listener re-enables itself on the main thread are ignored,
        // so a double tap calls initClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });

    }

    @Override
    public void unbind() {
        AccostTwoFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGlSurfaceView = null;
        target.tvOnLineNum = null;
        target.checkBox = null;
        target.mRecyclerView = null;

        flChangeAnotherView.setOnClickListener(null);
        flChangeAnotherView = null;

    }
}
