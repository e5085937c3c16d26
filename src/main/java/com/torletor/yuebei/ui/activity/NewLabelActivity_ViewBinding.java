/*
 * Wires NewLabelActivity's views to its fields and sends debounced taps on the rl_label_new layout
 * to initClickEvent, then undoes that wiring in unbind. The constructor looks up each required
 * view under a root view and fails if one is absent or of the wrong type. It keeps the tapped view
 * in view2131363520 so that unbind can detach its listener. unbind may run only once after
 * construction.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NewLabelActivity_ViewBinding implements Unbinder {
    private NewLabelActivity target;

    /**
     * Held only so that unbind can remove the click listener set on it.
     */
    private View view2131363520;

    public NewLabelActivity_ViewBinding(NewLabelActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewLabelActivity_ViewBinding(final NewLabelActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_label_new, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, so the same view is cast and
        // also given the listener.
        view = Utils.findRequiredView(source, R.id.rl_label_new, "field 'mLabelNew' and method 'initClickEvent'");
        target.mLabelNew = Utils.castView(view, R.id.rl_label_new, "field 'mLabelNew'", RelativeLayout.class);
        view2131363520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewLabelActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mLabelNew = null;

        view2131363520.setOnClickListener(null);
        view2131363520 = null;
    }
}
