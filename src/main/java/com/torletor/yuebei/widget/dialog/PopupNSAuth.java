/*
 * A fade-in confirmation popup with a tips line and two actions. The close icon only dismisses it,
 * while the confirm button dismisses it and then notifies the caller's Callback. Views are bound
 * in onViewCreated, so setTips works only after that has run. Callers chain setCallback and
 * setTips, since both return this.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupNSAuth extends BasePopupWindow {

    /**
     * Set through setCallback. It must be non-null before the confirm button is tapped, because
     * the click handler calls it without a check.
     */
    Callback callback;

    private TextView tvTips;

    public PopupNSAuth(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_ns_auth);
        return view;

    }

    @Override
    public void onViewCreated(View contentView) {
        tvTips = findViewById(R.id.tv_tips);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so anything the callback opens
                // appears after this popup has started to close.
                dismiss();
                callback.confirm();
            }
        });
    }

    public PopupNSAuth setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The text passes through StringUtils.formatLine before display. tvTips stays null until
     * onViewCreated has run.
     */
    public PopupNSAuth setTips(String tips) {
        tvTips.setText(StringUtils.formatLine(tips));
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
