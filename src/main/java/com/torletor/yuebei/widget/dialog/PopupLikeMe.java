/*
 * Fade-in notice with a round avatar, a close icon and an action button. The caller supplies the
 * avatar image through setIcon and the button action through setOnClicklistener, and the close
 * icon only dismisses.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.torletor.yuebei.R;

import org.lanbenex.giftlibrary.util.GlideUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupLikeMe extends BasePopupWindow {

    Button btnConfirm;
    ImageView ivHead;
    public PopupLikeMe(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_like_me);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Both views are looked up here, so the setters below need the content view to exist.
        btnConfirm=(Button)findViewById(R.id.btn_confirm);
        ivHead=(ImageView)findViewById(R.id.iv_head);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

    }

    /**
     * Replaces the button's listener; the popup does not dismiss on this click unless the listener
     * does so.
     */
    public PopupLikeMe setOnClicklistener(View.OnClickListener clickListener){
        btnConfirm.setOnClickListener(clickListener);
        return this;
    }
    /**
     * Loads icon as a circular image into the avatar view through GlideUtils.
     */
    public PopupLikeMe setIcon(String icon){
        GlideUtils.loadCircleImage(getContext(),icon,ivHead);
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
