/*
 * A popup that offers a buy action, a VIP action and a close icon. The title, both button texts
 * and the VIP button's visibility are set through chained setters once the views exist. Each
 * action dismisses the popup and then calls the matching Callback method. A caller that hides the
 * VIP button can therefore only receive buy() or a plain close.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

/**
 * description:上传动态限制
 */

public class PopupUploadDynamic extends BasePopupWindow {

    /**
     * Must be set before tv_buy or tv_vip is tapped, because both handlers call it without a null
     * check.
     */
    Callback callback;

    private TextView tvTitle;
    private TextView tvBuy;
    private TextView tvVIP;

    public PopupUploadDynamic(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_upload_dynamic);
        return view;

    }

    @Override
    public void onViewCreated(View contentView) {
        tvTitle = findViewById(R.id.tv_title);
        tvBuy = findViewById(R.id.tv_buy);
        tvVIP = findViewById(R.id.tv_vip);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This is the same view as tvVIP, looked up again by id. Hiding it through
        // setVIPVisibility also removes this route to callback.vip().
        findViewById(R.id.tv_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.vip();
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.buy();
            }
        });
    }

    /**
     * tvTitle, tvBuy and tvVIP are null until onViewCreated runs, so these setters must be called
     * after the popup view exists.
     */
    public PopupUploadDynamic setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PopupUploadDynamic setBuyText(String text) {
        tvBuy.setText(text);
        return this;
    }

    public PopupUploadDynamic setVIPText(String text) {
        tvVIP.setText(text);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE. It changes tvVIP only and never the buy
     * button.
     */
    public PopupUploadDynamic setVIPVisibility(int visibility) {
        tvVIP.setVisibility(visibility);
        return this;
    }

    public PopupUploadDynamic setCallback(Callback callback) {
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

        void buy();

        void vip();

    }

}
