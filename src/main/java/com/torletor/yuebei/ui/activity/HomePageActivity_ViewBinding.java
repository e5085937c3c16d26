/*
 * Looks up every view HomePageActivity uses from a root view, defaulting to its window's decor
 * view, and stores each one in the activity's fields. It also routes five clickable views to the
 * activity's initClickEvent. The constructor must run before the activity touches any of these
 * fields. unbind reverses the work by nulling the fields and detaching the five listeners, and it
 * may run only once. A lookup throws as soon as an id is missing or holds a view of another type,
 * so layout changes must keep every id and type listed here.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class HomePageActivity_ViewBinding implements Unbinder {
    private HomePageActivity target;

    /**
     * These five view fields keep the clickable views only so that unbind can remove their
     * listeners; one of them, the chat view, has no field on the activity.
     */
    private View view7f0a0358;

    private View view7f0a0359;

    private View view7f0a0413;

    private View view7f0a0220;

    private View view7f0a0221;

    public HomePageActivity_ViewBinding(HomePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it and pass each clicked view
     * to initClickEvent.
     */
    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;

        View view;
        // Plain lookups like this one only assign a field and attach no behaviour.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.bga_home_page_top, "field 'mTopImage'", BGABanner.class);
        target.mIsVip = Utils.findRequiredViewAsType(source, R.id.iv_home_page_user_is_vip, "field 'mIsVip'", ImageView.class);
        target.mFriendMsg = Utils.findRequiredViewAsType(source, R.id.tv_home_page_friend_msg, "field 'mFriendMsg'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_page_user_name, "field 'mUserName'", TextView.class);
        // A view that is both a field and a click target takes two steps. findRequiredView fetches
        // the plain View for the listener, then castView checks its type for the field. The
        // description names both uses, so an error message says which one failed.
        view = Utils.findRequiredView(source, R.id.iv_home_page_focus, "field 'mFocusBtn' and method 'initClickEvent'");
        target.mFocusBtn = Utils.castView(view, R.id.iv_home_page_focus, "field 'mFocusBtn'", ImageView.class);
        // The view is stored only after the cast succeeds, so a failed cast throws before any
        // listener is attached.
        view7f0a0358 = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its posted
        // reset, so a rapid double tap reaches initClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.xtl_home_page_content, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_home_page_tip, "field 'mCardView'", CardView.class);
        target.ivKingLevel = Utils.findRequiredViewAsType(source, R.id.iv_king_level, "field 'ivKingLevel'", ImageView.class);
        target.tvRichLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_user_rich, "field 'tvRichLevel'", TextView.class);
        target.tvChatType = Utils.findRequiredViewAsType(source, R.id.tv_home_user_type, "field 'tvChatType'", TextView.class);
        target.tvStarLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_user_star, "field 'tvStarLevel'", TextView.class);
        target.tvUserIsLine = Utils.findRequiredViewAsType(source, R.id.tv_home_user_line, "field 'tvUserIsLine'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_home_user_age, "field 'tvAge'", TextView.class);
        target.mLike = Utils.findRequiredViewAsType(source, R.id.tv_home_page_like, "field 'mLike'", TextView.class);
        target.mFans = Utils.findRequiredViewAsType(source, R.id.tv_home_page_fans, "field 'mFans'", TextView.class);
        target.mLastTime = Utils.findRequiredViewAsType(source, R.id.tv_home_user_last_time, "field 'mLastTime'", TextView.class);
        // The gift button follows the same find, cast, store and listen steps. initClickEvent
        // receives the clicked view as its only way to tell the five sources apart.
        view = Utils.findRequiredView(source, R.id.iv_home_page_gift, "field 'mGift' and method 'initClickEvent'");
        target.mGift = Utils.castView(view, R.id.iv_home_page_gift, "field 'mGift'", ImageView.class);
        view7f0a0359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        // mSubTopView is only assigned here; no adapter or layout manager is attached to it in
        // this class.
        target.mSubTopView = Utils.findRequiredViewAsType(source, R.id.rv_home_page_sub, "field 'mSubTopView'", RecyclerView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_page_bottom, "field 'mBottomLayout'", LinearLayout.class);
        target.mVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_home_page_voice_length, "field 'mVoiceLength'", TextView.class);
        // The voice layout is cast to LinearLayout, so a different container type at this id makes
        // castView throw.
        view = Utils.findRequiredView(source, R.id.ll_home_page_voice, "field 'mVoiceLayout' and method 'initClickEvent'");
        target.mVoiceLayout = Utils.castView(view, R.id.ll_home_page_voice, "field 'mVoiceLayout'", LinearLayout.class);
        view7f0a0413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_home_page_voice, "field 'ivVoice'", ImageView.class);
        // The view with id fl_home_page_call must be a LinearLayout for this cast to pass.
        view = Utils.findRequiredView(source, R.id.fl_home_page_call, "field 'llCall' and method 'initClickEvent'");
        target.llCall = Utils.castView(view, R.id.fl_home_page_call, "field 'llCall'", LinearLayout.class);
        view7f0a0220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        target.mCallView = Utils.findRequiredViewAsType(source, R.id.tv_home_page_call, "field 'mCallView'", TextView.class);
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_head, "field 'mUserHead'", ImageView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_home_page_coin, "field 'tvCoin'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_home_cost, "field 'tvCost'", TextView.class);
        // The app bar and coordinator layouts are bound as plain fields, with no listeners.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_home_page, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cdl_home_page, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_home_page_distance, "field 'mUserDistance'", TextView.class);
        target.mStarLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_page_star_level, "field 'mStarLevel'", TextView.class);
        target.mVoiceStatus = Utils.findRequiredViewAsType(source, R.id.iv_home_page_voice_status, "field 'mVoiceStatus'", ImageView.class);
        target.mBottomTipLayout = Utils.findRequiredViewAsType(source, R.id.fl_home_page_bottom, "field 'mBottomTipLayout'", FrameLayout.class);
        target.mBottomHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_bottom_head, "field 'mBottomHead'", ImageView.class);
        target.mBottomName = Utils.findRequiredViewAsType(source, R.id.tv_home_page_bottom_name, "field 'mBottomName'", TextView.class);
        target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
        target.giftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'giftParent'", LinearLayout.class);
        target.flGiftLayout = Utils.findRequiredViewAsType(source, R.id.gift_menu_container, "field 'flGiftLayout'", FrameLayout.class);
        // The chat view is looked up only for its click. No activity field receives it, so
        // view7f0a0221 is its only reference for unbind.
        view = Utils.findRequiredView(source, R.id.fl_home_page_chat, "method 'initClickEvent'");
        view7f0a0221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
    }

    /**
     * Nulls every field the constructor set, then detaches and drops the five listeners so the
     * views no longer call back into the activity.
     */
    @Override
    public void unbind() {
        HomePageActivity target = this.target;
        // this.target serves as the bound flag; a second unbind finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fields, so the binding counts as unbound even if a
        // later step throws.
        this.target = null;

        target.mTitleBar = null;
        target.mTopImage = null;
        target.mIsVip = null;
        target.mFriendMsg = null;
        target.mUserName = null;
        target.mFocusBtn = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mCardView = null;
        target.ivKingLevel = null;
        target.tvRichLevel = null;
        target.tvChatType = null;
        target.tvStarLevel = null;
        target.tvUserIsLine = null;
        target.tvAge = null;
        target.mLike = null;
        target.mFans = null;
        target.mLastTime = null;
        target.mGift = null;
        target.mSubTopView = null;
        target.mBottomLayout = null;
        target.mVoiceLength = null;
        target.mVoiceLayout = null;
        target.ivVoice = null;
        target.llCall = null;
        target.mCallView = null;
        target.mUserHead = null;
        target.tvCoin = null;
        target.tvCost = null;
        target.mAppBarLayout = null;
        target.mCoordinatorLayout = null;
        target.mUserDistance = null;
        target.mStarLevel = null;
        target.mVoiceStatus = null;
        target.mBottomTipLayout = null;
        target.mBottomHead = null;
        target.mBottomName = null;
        target.mLabelsView = null;
        target.giftParent = null;
        target.flGiftLayout = null;

        // Listeners are removed through the stored views rather than the activity's fields,
        // because those fields were just nulled and the chat view never had one.
        view7f0a0358.setOnClickListener(null);
        view7f0a0358 = null;
        view7f0a0359.setOnClickListener(null);
        view7f0a0359 = null;
        view7f0a0413.setOnClickListener(null);
        view7f0a0413 = null;
        view7f0a0220.setOnClickListener(null);
        view7f0a0220 = null;
        view7f0a0221.setOnClickListener(null);
        view7f0a0221 = null;
    }
}
