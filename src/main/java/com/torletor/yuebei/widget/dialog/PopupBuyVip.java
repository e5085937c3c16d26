/*
 * Fade-in prompt with a close icon and a confirm button. Close only dismisses, while confirm
 * dismisses and then notifies the Callback set through setCallback.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupBuyVip extends BasePopupWindow {

    /**
     * Must be set through setCallback before confirm is pressed; the click handler calls it
     * without a null check.
     */
    Callback callback;

    public PopupBuyVip(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_buy_vip);
    }


    @Override
    public void onViewCreated(View contentView) {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first, so the popup is already closing when the callback fires.
                dismiss();
                callback.confirm();
            }
        });
    }

    public interface Callback {
        void confirm();
    }

    /**
     * Returns this so it can be chained with construction and show.
     */
    public PopupBuyVip setCallback(Callback callback){
        this.callback = callback;
        return this;
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

}
