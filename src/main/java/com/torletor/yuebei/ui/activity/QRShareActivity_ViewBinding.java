/*
 * Binds QRShareActivity's five views into its fields and sends clicks on the save button to
 * initClickEvent through a debouncing listener. unbind undoes this once, nulling the fields and
 * removing the listener; a second call throws IllegalStateException.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QRShareActivity_ViewBinding implements Unbinder {
    private QRShareActivity target;

    /**
     * The save button is the only clickable view here, so it is kept to remove its listener on
     * unbind.
     */
    private View view7f0a00ce;

    public QRShareActivity_ViewBinding(QRShareActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public QRShareActivity_ViewBinding(final QRShareActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mShareBackground = Utils.findRequiredViewAsType(source, R.id.iv_qr_share_bg, "field 'mShareBackground'", ImageView.class);
        target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQRCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_qr_save, "field 'mSaveButton' and method 'initClickEvent'");
        target.mSaveButton = Utils.castView(view, R.id.btn_qr_save, "field 'mSaveButton'", Button.class);
        view7f0a00ce = view;
        // The debouncing listener suppresses rapid repeated clicks before initClickEvent runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.fl_save, "field 'mSaveLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        QRShareActivity target = this.target;
        // Throws on a second unbind so the null view field below is never dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mShareBackground = null;
        target.mQRCode = null;
        target.mSaveButton = null;
        target.mSaveLayout = null;

        view7f0a00ce.setOnClickListener(null);
        view7f0a00ce = null;
    }
}
