/*
 * Runs a timed queue of scrolling messages. addBarrage enqueues a message and starts showTask if
 * it is idle; showTask then shows one message per INTERVAL on the main-thread handler until the
 * queue is empty. show builds a rounded TextView, picks its row and slides it across with an
 * animator that removes the view when it ends. destroy resets the queue, the flag and the running
 * animators.
 */
package com.torletor.yuebei.widget.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕：addBarrage 的弹幕排队，按加入顺序每隔 1 秒放出一条，从右向左飘过，
 * 依次放在各行；飘出后移除。destroy() 停止放出并清掉全部弹幕。
 */
public class BarrageView extends FrameLayout {

    static final long INTERVAL = 1000;
    private static final long DURATION = 8000;

    private final LinkedList<Barrage> queue = new LinkedList<>();
    private final List<Animator> running = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;
    /**
     * Grows with every message and is wrapped by the row count, so rows are used in turn.
     */
    private int nextLine;
    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            Barrage barrage = queue.poll();
            if (barrage == null) {
                // Clearing the flag here lets the next addBarrage restart the chain at once rather
                // than after a wait.
                showing = false;
                return;
            }
            show(barrage);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBarrage(Barrage barrage) {
        queue.add(barrage);
        if (!showing) {
            showing = true;
            handler.post(showTask);
        }
    }

    private void show(Barrage barrage) {
        float density = getResources().getDisplayMetrics().density;
        final TextView view = new TextView(getContext());
        view.setText(barrage.getContent());
        view.setTextSize(14);
        view.setSingleLine(true);
        view.setTextColor(ContextCompat.getColor(getContext(), barrage.getTextColor()));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ContextCompat.getColor(getContext(), barrage.getBackgroundColor()));
        bg.setCornerRadius(12 * density);
        view.setBackground(bg);
        view.setPadding((int) (10 * density), (int) (3 * density), (int) (10 * density), (int) (3 * density));
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int lineHeight = view.getMeasuredHeight() + (int) (6 * density);
        // The row count is the view height divided by the row height, at least 1. A height of 300
        // with 50-pixel rows gives 6, so the seventh message returns to the top; before layout,
        // every message sits on the first row.
        int lines = Math.max(1, getHeight() / lineHeight);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = nextLine++ % lines * lineHeight;
        addView(view, params);

        // Running from the view's width to minus the text width keeps the message fully off-screen
        // at both ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, getWidth(), -view.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached through cancel, which ends the animator, so destroy removes the
                // views this way too.
                running.remove(animation);
                removeView(view);
            }
        });
        running.add(animator);
        animator.start();
    }

    public void destroy() {
        showing = false;
        handler.removeCallbacks(showTask);
        queue.clear();
        // A copy is walked because each cancel triggers onAnimationEnd, which removes that
        // animator from running.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        removeAllViews();
    }
}
