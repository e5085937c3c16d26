package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds FriendScopeActivity's views and the finish click. unbind may run only once, and
 * afterwards the activity must not use these fields.
 */
public class FriendScopeActivity_ViewBinding implements Unbinder {
    private FriendScopeActivity target;

    private View view7f0a0824;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    public FriendScopeActivity_ViewBinding(FriendScopeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FriendScopeActivity_ViewBinding(final FriendScopeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain every id used here.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView2'", RecyclerView.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
        // The finish view is kept in view7f0a0824 because the activity has no field for it, and
        // unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'initClickEvent'");
        view7f0a0824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FriendScopeActivity target = this.target;
        // A second unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.labelsView = null;

        view7f0a0824.setOnClickListener(null);
        view7f0a0824 = null;
    }
}
