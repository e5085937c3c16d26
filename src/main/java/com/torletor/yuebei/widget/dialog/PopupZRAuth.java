/*
 * A fade-in confirmation popup with a fixed layout and no settable content. The close icon only
 * dismisses it, while the confirm button dismisses it and then calls Callback.confirm(). Callers
 * only need to chain setCallback before showing it.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupZRAuth extends BasePopupWindow {

    /**
     * Must be set before confirm is tapped, because the click handler calls it without a null
     * check.
     */
    Callback callback;

    public PopupZRAuth(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_zr_auth);
        return view;

    }

    @Override
    public void onViewCreated(View contentView) {

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal starts before the callback, so whatever the callback opens appears
                // while this popup closes.
                dismiss();
                callback.confirm();
            }
        });
    }

    public PopupZRAuth setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    public interface Callback {

        void confirm();

    }

}
