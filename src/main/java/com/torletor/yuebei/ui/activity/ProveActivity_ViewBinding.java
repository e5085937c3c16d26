/*
 * Wires the views of ProveActivity's layout into the activity's fields and sends clicks on the two
 * photo frames and the upload button to the activity's initClickEvent. Both constructors end up in
 * the two-argument one, which looks up each view by id, casts it to the field's type and keeps the
 * three clickable views in private fields. unbind must run at most once: it nulls the activity's
 * fields, then detaches the three listeners and drops its own references.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ProveActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, so a null value is what marks the bindings as
     * already cleared.
     */
    private ProveActivity target;

    /**
     * The three clickable views are held here because unbind nulls the activity's fields first and
     * still needs these to remove their listeners.
     */
    private View view7f0a023e;
    private View view7f0a023f;
    private View view7f0a00cd;

    public ProveActivity_ViewBinding(ProveActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProveActivity_ViewBinding(final ProveActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mTrueName = Utils.findRequiredViewAsType(source, R.id.edt_prove_name, "field 'mTrueName'", EditText.class);
        target.mCardNumb = Utils.findRequiredViewAsType(source, R.id.edt_prove_card_numb, "field 'mCardNumb'", EditText.class);
        // The "required" lookups fail with an exception when the id is missing, and this
        // description names both the field and the click method so that error points at each use
        // of the view.
        view = Utils.findRequiredView(source, R.id.fl_prove_photo_left, "field 'mLeftPhoto' and method 'initClickEvent'");
        target.mLeftPhoto = Utils.castView(view, R.id.fl_prove_photo_left, "field 'mLeftPhoto'", FrameLayout.class);
        view7f0a023e = view;
        // Uses ButterKnife's debouncing listener, which suppresses rapid repeated clicks before
        // forwarding to initClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_prove_photo_right, "field 'mRightPhoto' and method 'initClickEvent'");
        target.mRightPhoto = Utils.castView(view, R.id.fl_prove_photo_right, "field 'mRightPhoto'", FrameLayout.class);
        view7f0a023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        // The two card images get no listener; of the views bound here, only the two FrameLayouts
        // and the upload button react to clicks.
        target.mLeftCard = Utils.findRequiredViewAsType(source, R.id.iv_prove_card_left, "field 'mLeftCard'", ImageView.class);
        target.mRightCard = Utils.findRequiredViewAsType(source, R.id.iv_prove_card_right, "field 'mRightCard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_prove_upload, "field 'mUpload' and method 'initClickEvent'");
        target.mUpload = Utils.castView(view, R.id.btn_prove_upload, "field 'mUpload'", Button.class);
        view7f0a00cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProveActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTrueName = null;
        target.mCardNumb = null;
        target.mLeftPhoto = null;
        target.mRightPhoto = null;
        target.mLeftCard = null;
        target.mRightCard = null;
        target.mUpload = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, and
        // through them the activity.
        view7f0a023e.setOnClickListener(null);
        view7f0a023e = null;
        view7f0a023f.setOnClickListener(null);
        view7f0a023f = null;
        view7f0a00cd.setOnClickListener(null);
        view7f0a00cd = null;
    }
}
