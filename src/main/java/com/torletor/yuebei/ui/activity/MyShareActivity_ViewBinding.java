/*
 * Binds MyShareActivity's view fields and its click handler to views found by id under a root
 * view, and undoes both on unbind. Five views are bound only as fields; fl_share_bottom is both a
 * field and a click target; tv_share, tv_share_down_qrcode and tv_share_copy are click targets
 * only. Each of the four click targets gets its own DebouncingOnClickListener that forwards the
 * clicked view to initClickEvent, which switches on its id. The clickable views are kept in fields
 * of their own so unbind can detach their listeners after clearing the activity's fields.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyShareActivity_ViewBinding implements Unbinder {
    private MyShareActivity target;

    /**
     * Kept so unbind can remove each listener; three of these four views have no field on the
     * activity.
     */
    private View viewFlBottom;
    private View viewShare;
    private View viewShareDownQrcode;
    private View viewShareCopy;

    public MyShareActivity_ViewBinding(MyShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the listeners below can capture it. They call back into this activity
     * until unbind removes them.
     */
    public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_share_balance, "field 'tvBalance'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvNum'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_share_rule, "field 'tvRule'", TextView.class);
        target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
        View view;
        // findRequiredView followed by castView is used because this view is both a field and a
        // click target, and the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.fl_share_bottom, "field 'flBottom' and method 'initClickEvent'");
        target.flBottom = Utils.castView(view, R.id.fl_share_bottom, "field 'flBottom'", FrameLayout.class);
        viewFlBottom = view;
        // DebouncingOnClickListener ignores further clicks, across all such listeners, until the
        // main thread re-enables them after this one, so a quick double tap gives one
        // initClickEvent call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'initClickEvent'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_down_qrcode, "method 'initClickEvent'");
        viewShareDownQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_copy, "method 'initClickEvent'");
        viewShareCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyShareActivity target = this.target;
        // Calling unbind twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.tvBalance = null;
        target.tvNum = null;
        target.tvRule = null;
        target.tvShareTitle = null;
        target.flBottom = null;

        // Removing the listeners stops these views from holding a path back to the activity
        // through initClickEvent.
        viewFlBottom.setOnClickListener(null);
        viewFlBottom = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewShareDownQrcode.setOnClickListener(null);
        viewShareDownQrcode = null;
        viewShareCopy.setOnClickListener(null);
        viewShareCopy = null;
    }
}
