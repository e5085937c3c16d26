/*
 * Queues incoming gift notices and shows them in a fixed set of GiftFrame banners created inside
 * giftLayout on first use. loadGift first looks for a showing frame with the same gift id and
 * sender and merges into it as a combo; otherwise it queues the model, and showNext fills any free
 * frame. Each frame posts hideTask on a main-looper Handler; when the exit animation ends, the
 * frame frees itself and calls showNext to pull the next queued gift. setGiftLayout and the
 * display mode must be set before the first loadGift, because frames are built only once.
 */
package org.lanbenex.giftlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼横幅：在 giftLayout 里最多同时显示 maxShow 条"头像 昵称 送出 礼物 xN"，
 * 其余排队；同一人的同一礼物在显示中再次送出时数量累加(连击)并重新计时，
 * 一条在最后一次更新 3 秒后退出，空出的位置显示队列里的下一条。
 */
public class GiftControl {

    /**
     * Milliseconds a banner stays after its last show or combo before the exit animation starts.
     */
    private static final long STAY_TIME = 3000;

    /**
     * Delayed hides run on the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Gifts waiting for a free frame, served first in, first out.
     */
    private final List<GiftModel> queue = new ArrayList<>();
    /**
     * Holds maxShow frames once built. A frame is free when its model is null.
     */
    private final List<GiftFrame> frames = new ArrayList<>();
    private ViewGroup giftLayout;
    private int maxShow;
    /**
     * Read when a frame is built and again whenever it is hidden.
     */
    private boolean hideMode;
    /**
     * Read only while the frames are first created.
     */
    private int displayMode;
    /**
     * Supplies the start, combo and exit animators. A replacement affects only animations started
     * afterwards.
     */
    private CustormAnim custormAnim = new CustormAnim();

    /**
     * 礼物条用 giftLayout 的 Context 创建，这里的 context 不保留
     */
    public GiftControl(Context context) {
    }

    public GiftControl setGiftLayout(ViewGroup giftLayout, int maxShow) {
        this.giftLayout = giftLayout;
        this.maxShow = maxShow;
        return this;
    }

    /**
     * true：空闲的礼物条不占位置(GONE)；false：保留位置(INVISIBLE)
     */
    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        return this;
    }

    /**
     * 1：先用最上面的礼物条；其他：先用最下面的
     */
    public GiftControl setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim custormAnim) {
        this.custormAnim = custormAnim;
        return this;
    }

    /**
     * Frames that are leaving are skipped, so the same gift arriving during an exit animation
     * queues as a new banner instead of reviving the old one.
     */
    public void loadGift(GiftModel model) {
        for (GiftFrame frame : frames) {
            if (frame.model != null && !frame.leaving && TextUtils.equals(frame.model.getGiftId(), model.getGiftId())
                    && TextUtils.equals(frame.model.getSendUserId(), model.getSendUserId())) {
                frame.combo(model);
                return;
            }
        }
        // The model is queued even when all frames are busy; showNext then does nothing until a
        // frame frees.
        queue.add(model);
        showNext();
    }

    private void showNext() {
        if (frames.isEmpty()) {
            // Mode 1 appends each frame after the existing children; otherwise each frame is
            // inserted at index 0. frames[0], which showNext fills first, therefore ends up on top
            // in mode 1 and at the bottom otherwise.
            for (int i = 0; i < maxShow; i++) {
                GiftFrame frame = new GiftFrame(giftLayout.getContext());
                frames.add(frame);
                giftLayout.addView(frame.view, displayMode == 1 ? giftLayout.getChildCount() : 0);
            }
        }
        // Walks the frames in order, gives each free one the head of the queue, and stops as soon
        // as the queue is empty.
        for (GiftFrame frame : frames) {
            if (queue.isEmpty()) {
                return;
            }
            if (frame.model == null) {
                frame.show(queue.remove(0));
            }
        }
    }

    /**
     * 一条礼物横幅
     */
    private class GiftFrame {
        /**
         * Banner root. It is added to giftLayout once and afterwards only shown and hidden.
         */
        final LinearLayout view;
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvGift;
        final ImageView ivGift;
        final TextView tvCount;
        /**
         * Null while the frame is free. show sets it, and only the end of the exit animation
         * clears it.
         */
        GiftModel model;
        /**
         * Number shown in tvCount; combo changes it.
         */
        int count;
        /**
         * True from the end of the stay until the exit animation finishes. While it is set,
         * loadGift stops merging into this frame even though model is still set.
         */
        boolean leaving;
        final Runnable hideTask = new Runnable() {
            @Override
            public void run() {
                // Set before the animation starts, so gifts arriving during it are queued instead
                // of merged.
                leaving = true;
                Animator end = custormAnim.endAnim(view);
                end.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The frame is freed only after the exit animation and then offered to the
                        // queue straight away.
                        model = null;
                        leaving = false;
                        view.setVisibility(hideMode ? View.GONE : View.INVISIBLE);
                        showNext();
                    }
                });
                end.start();
            }
        };

        GiftFrame(Context ctx) {
            float density = ctx.getResources().getDisplayMetrics().density;
            view = new LinearLayout(ctx);
            view.setGravity(Gravity.CENTER_VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0x80000000);
            bg.setCornerRadius(24 * density);
            view.setBackground(bg);
            view.setPadding((int) (4 * density), (int) (4 * density), (int) (12 * density), (int) (4 * density));
            // Starts hidden in the configured style until show is called.
            view.setVisibility(hideMode ? View.GONE : View.INVISIBLE);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.topMargin = (int) (6 * density);
            view.setLayoutParams(frameParams);

            ivHead = new ImageView(ctx);
            view.addView(ivHead, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
            LinearLayout texts = new LinearLayout(ctx);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
            tvName = text(ctx, 13);
            tvGift = text(ctx, 11);
            texts.addView(tvName);
            texts.addView(tvGift);
            view.addView(texts);
            ivGift = new ImageView(ctx);
            view.addView(ivGift, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
            tvCount = text(ctx, 22);
            tvCount.setTextColor(0xFFFFC107);
            tvCount.setTypeface(Typeface.DEFAULT_BOLD);
            tvCount.setPadding((int) (6 * density), 0, 0, 0);
            view.addView(tvCount);
        }

        private TextView text(Context ctx, int size) {
            TextView tv = new TextView(ctx);
            tv.setTextSize(size);
            tv.setTextColor(0xFFFFFFFF);
            tv.setSingleLine(true);
            return tv;
        }

        void show(GiftModel gift) {
            model = gift;
            // The initial count comes from the model; combos change it later.
            count = gift.getGiftCount();
            tvName.setText(gift.getSendUserName());
            tvGift.setText("送出 " + gift.getGiftName());
            tvCount.setText("x" + count);
            // circleCrop makes the avatar round.
            Glide.with(ivHead).load(gift.getSendUserPic()).circleCrop().into(ivHead);
            // svga 动画文件不是图片，横幅上不显示
            if (gift.isSvga()) {
                // Clears any image left from the previous gift in this reused frame.
                ivGift.setImageDrawable(null);
            } else {
                Glide.with(ivGift).load(gift.getGiftPic()).into(ivGift);
            }
            view.setVisibility(View.VISIBLE);
            // Runs the entry animation, then arms the stay timer; each combo restarts the timer.
            custormAnim.startAnim(view).start();
            handler.postDelayed(hideTask, STAY_TIME);
        }

        /**
         * 连击：currentStart 为 true 时在当前数量上累加，否则改为新的数量
         */
        void combo(GiftModel gift) {
            // With x3 showing, a combo with currentStart true and count 2 shows x5; with
            // currentStart false it shows x2.
            count = gift.isCurrentStart() ? count + gift.getGiftCount() : gift.getGiftCount();
            tvCount.setText("x" + count);
            custormAnim.comboAnim(tvCount).start();
            // Removing the pending hide first keeps a single hideTask queued, so the banner stays
            // another STAY_TIME counted from this combo.
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, STAY_TIME);
        }
    }
}
