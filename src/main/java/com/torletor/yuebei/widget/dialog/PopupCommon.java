/*
 * General-purpose fade-in dialog with a title, an optional tips block, a round avatar and optional
 * confirm and cancel buttons. onViewCreated hides the tips, confirm and cancel views, and each
 * chained setter reveals only the part it configures, so the dialog shows just the pieces the
 * caller asked for. Button listeners belong to the caller and do not dismiss the popup themselves,
 * while the close icon always dismisses.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.yuebei.R;

import org.lanbenex.giftlibrary.util.GlideUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupCommon extends BasePopupWindow {
    TextView tv_title,tv_tips;
    Button btnConfirm,btn_cancel;
    ImageView ivHead;
    FrameLayout fl_tips;

    public PopupCommon(Context context) {
        super(context);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common);
    }


    @Override
    public void onViewCreated(View contentView) {
        btnConfirm=(Button)findViewById(R.id.btn_confirm);
        btn_cancel=(Button)findViewById(R.id.btn_cancel);
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_tips=(TextView)findViewById(R.id.tv_tips);
        ivHead=(ImageView)findViewById(R.id.iv_head);
        fl_tips=(FrameLayout)findViewById(R.id.fl_tips);
        // These start hidden; setTips, setConfirmlistener and setCancellistener make them visible
        // when used.
        fl_tips.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
    }

    /**
     * Shows confirm with its layout text and attaches the caller's listener; this button does not
     * dismiss the popup by itself.
     */
    public PopupCommon setConfirmlistener(View.OnClickListener clickListener){
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Same as the overload above, but also replaces the button label.
     */
    public PopupCommon setConfirmlistener(String text,View.OnClickListener clickListener){
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText(text);
        btnConfirm.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Cancel works like confirm: it stays hidden until a listener is given.
     */
    public PopupCommon setCancellistener(View.OnClickListener clickListener){
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setOnClickListener(clickListener);
        return this;
    }

    public PopupCommon setCancellistener(String text,View.OnClickListener clickListener){
        btn_cancel.setText(text);
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Loads the image at icon into the avatar view as a circle through GlideUtils; the avatar is
     * never hidden, so without this call it shows whatever the layout holds.
     */
    public PopupCommon setIcon(String icon){
        GlideUtils.loadCircleImage(getContext(),icon,ivHead);
        return this;
    }

    public PopupCommon setTitle(String title){
        tv_title.setText(title);
        return this;
    }

    /**
     * Calling this with any text, even empty, reveals the tips frame.
     */
    public PopupCommon setTips(String tips){
        fl_tips.setVisibility(View.VISIBLE);
        tv_tips.setText(tips);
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
