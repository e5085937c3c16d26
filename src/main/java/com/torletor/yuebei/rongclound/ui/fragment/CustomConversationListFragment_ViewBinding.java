/*
 * Attaches views found under a source view to fields of a CustomConversationListFragment, and
 * sends clicks on three of them to the fragment's initClickEvent. The constructor looks up each id
 * with the required lookups, which throw if a view is absent or has the wrong type. Views that
 * carry listeners are kept so that unbind can detach them. unbind must come after construction and
 * may run only once.
 */
package com.torletor.yuebei.rongclound.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class CustomConversationListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private CustomConversationListFragment target;

    /**
     * Kept only so unbind can clear the click listeners set in the constructor.
     */
    private View sysLayoutView;
    private View msgLayoutView;
    private View statusBarView;

    public CustomConversationListFragment_ViewBinding(final CustomConversationListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fl_message_sys, "field 'mSysLayout' and method 'initClickEvent'");
        target.mSysLayout = Utils.castView(view, R.id.fl_message_sys, "field 'mSysLayout'", FrameLayout.class);
        sysLayoutView = view;
        // The debouncing listener drops rapid repeat clicks, so quick double taps do not trigger
        // initClickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_message_msg, "field 'mMsgLayout' and method 'initClickEvent'");
        target.mMsgLayout = Utils.castView(view, R.id.fl_message_msg, "field 'mMsgLayout'", FrameLayout.class);
        msgLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initClickEvent(v);
            }
        });
        target.mSysContent = Utils.findRequiredViewAsType(source, R.id.tv_message_sys_content, "field 'mSysContent'", TextView.class);
        target.mVisitContent = Utils.findRequiredViewAsType(source, R.id.tv_message_visit_content, "field 'mVisitContent'", TextView.class);
        // The status bar gets only a click handler; no field on the target holds it.
        view = Utils.findRequiredView(source, R.id.rc_status_bar, "method 'initClickEvent'");
        statusBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomConversationListFragment target = this.target;
        // Rejects a repeated unbind instead of silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSysLayout = null;
        target.mMsgLayout = null;
        target.mSysContent = null;
        target.mVisitContent = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, so the
        // views no longer keep it reachable.
        sysLayoutView.setOnClickListener(null);
        sysLayoutView = null;
        msgLayoutView.setOnClickListener(null);
        msgLayoutView = null;
        statusBarView.setOnClickListener(null);
        statusBarView = null;
    }
}
