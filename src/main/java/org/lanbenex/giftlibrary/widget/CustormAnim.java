/*
 * Builds the three property animations a gift bar runs: an entry that slides in from the left
 * while fading in, a scale bounce on the count, and an exit that drifts up while fading out. Each
 * method returns an AnimatorSet that has not been started, so the caller decides when to start it
 * and how to chain it.
 */
package org.lanbenex.giftlibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * 礼物条的动画：从左侧滑入、数量放大回弹、淡出上移
 */
public class CustormAnim {

    public Animator startAnim(View giftView) {
        AnimatorSet set = new AnimatorSet();
        // The start offset is half the display width; on a 1080 px wide screen the bar starts at
        // -540 px and slides to 0.
        set.playTogether(ObjectAnimator.ofFloat(giftView, View.TRANSLATION_X, -giftView.getResources().getDisplayMetrics().widthPixels / 2f, 0),
                ObjectAnimator.ofFloat(giftView, View.ALPHA, 0, 1));
        set.setDuration(300);
        return set;
    }

    public Animator comboAnim(View countView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(countView, View.SCALE_X, 1.6f, 1),
                ObjectAnimator.ofFloat(countView, View.SCALE_Y, 1.6f, 1));
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(250);
        return set;
    }

    public Animator endAnim(View giftView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(giftView, View.TRANSLATION_Y, 0, -giftView.getHeight() / 2f),
                ObjectAnimator.ofFloat(giftView, View.ALPHA, 1, 0));
        set.setDuration(300);
        return set;
    }
}
