/*
 * Fade-in popup whose whole content frame acts as one clickable area, with the click handler
 * supplied by the caller through setOnClicklistener.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupDynamicJB extends BasePopupWindow {

    /**
     * Root frame from the layout, found in onViewCreated; setOnClicklistener depends on it already
     * being assigned.
     */
    FrameLayout frameLayout;
    public PopupDynamicJB(Context context) {
        super(context);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_dynamic_jb);
    }


    @Override
    public void onViewCreated(View contentView) {
        frameLayout=(FrameLayout)findViewById(R.id.fl_pop);
    }

    /**
     * Attaches the caller's listener to the frame; nothing here dismisses the popup, so the
     * listener decides whether it closes.
     */
    public PopupDynamicJB setOnClicklistener(View.OnClickListener clickListener){
        frameLayout.setOnClickListener(clickListener);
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
