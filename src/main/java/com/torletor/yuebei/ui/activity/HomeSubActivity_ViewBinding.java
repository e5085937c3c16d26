/*
 * Wires the views of a HomeSubActivity layout into the activity's fields and routes clicks on nine
 * of them to the activity's initClickEvent method. The constructor looks up every view by resource
 * id under a root view. It casts each one to the declared field type and fails fast if any is
 * absent or of the wrong class. Views that get click handlers are also kept in private fields of
 * this binding so unbind can detach their listeners later. unbind reverses the work: it clears the
 * target reference, nulls every bound field on the activity and removes the listeners, and it may
 * be called only once per binding.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.CustomViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class HomeSubActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as spent so a
   * second unbind throws.
   */
  private HomeSubActivity target;

  /**
   * Each of these nine fields keeps a view that received a click listener, because unbind needs
   * the view itself to clear that listener even after the activity's field is nulled.
   */
  private View llVoiceView;
  private View tvAttentionView;
  private View llPhotosView;
  private View flChatView;
  private View flGiftView;
  private View flChatOnlyView;
  private View flGiftOnlyView;
  private View flVoiceView;
  private View flVideoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this is constructed, otherwise the required lookups below fail.
   */
  public HomeSubActivity_ViewBinding(HomeSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; each lookup below searches under source, so all ids must exist in
   * that hierarchy.
   */
  public HomeSubActivity_ViewBinding(final HomeSubActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is
    // missing, so a layout mismatch crashes at binding time instead of later with a
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.ll_home_sub_voice, "field 'llVoice' and method 'initClickEvent'");
    // castView checks the view already found against LinearLayout and throws IllegalStateException
    // naming the field if it is another type.
    target.llVoice = Utils.castView(view, R.id.ll_home_sub_voice, "field 'llVoice'", LinearLayout.class);
    // Stored separately so unbind can still reach the view after target.llVoice has been cleared.
    llVoiceView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap triggers initClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine click handlers funnel into this one method and pass only the clicked view, so
        // initClickEvent must tell the sources apart itself.
        target.initClickEvent(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.ivVoiceStatus = Utils.findRequiredViewAsType(source, R.id.iv_home_sub_voice_status, "field 'ivVoiceStatus'", ImageView.class);
    target.ivVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_home_sub_voice_anim, "field 'ivVoiceAnim'", ImageView.class);
    target.tvVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_voice_length, "field 'tvVoiceLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_sub_attention, "field 'tvAttention' and method 'initClickEvent'");
    target.tvAttention = Utils.castView(view, R.id.tv_home_sub_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_uid, "field 'tvUserID'", TextView.class);
    target.tvUserHuoZan = Utils.findRequiredViewAsType(source, R.id.tv_home_user_huozan, "field 'tvUserHuoZan'", TextView.class);
    target.tvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_home_user_fans, "field 'tvUserFans'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_home_user_age, "field 'tvAge'", TextView.class);
    target.tvStarLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_user_star, "field 'tvStarLevel'", TextView.class);
    target.tvUserLine = Utils.findRequiredViewAsType(source, R.id.tv_home_user_line, "field 'tvUserLine'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_home_user_type, "field 'tvUserType'", TextView.class);
    target.tvRichLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_user_rich, "field 'tvRichLevel'", TextView.class);
    target.ivKingLevel = Utils.findRequiredViewAsType(source, R.id.iv_king_level, "field 'ivKingLevel'", ImageView.class);
    target.ivIsVip = Utils.findRequiredViewAsType(source, R.id.iv_home_sub_user_is_vip, "field 'ivIsVip'", ImageView.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_home_page_head, "field 'ivGuard'", ImageView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_home_user_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.item_tv_pri_chat_country, "field 'tvCountry'", TextView.class);
    target.rlPhotos = Utils.findRequiredViewAsType(source, R.id.rl_home_sub_photo, "field 'rlPhotos'", RelativeLayout.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_photo_count, "field 'tvPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_sub_photo, "field 'llPhotos' and method 'initClickEvent'");
    target.llPhotos = Utils.castView(view, R.id.ll_home_sub_photo, "field 'llPhotos'", LinearLayout.class);
    llPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'rvPhotos'", RecyclerView.class);
    // This binding only assigns tabLayout and viewPager; no link between them is set up here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_page_bottom, "field 'llBottom'", LinearLayout.class);
    // The chat and gift frames appear twice, as flChat/flGift and flChatOnly/flGiftOnly, each
    // bound to its own id and wired to the same handler.
    view = Utils.findRequiredView(source, R.id.fl_home_page_chat, "field 'flChat' and method 'initClickEvent'");
    target.flChat = Utils.castView(view, R.id.fl_home_page_chat, "field 'flChat'", FrameLayout.class);
    flChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_page_gift, "field 'flGift' and method 'initClickEvent'");
    target.flGift = Utils.castView(view, R.id.fl_home_page_gift, "field 'flGift'", FrameLayout.class);
    flGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_page_chat_only, "field 'flChatOnly' and method 'initClickEvent'");
    target.flChatOnly = Utils.castView(view, R.id.fl_home_page_chat_only, "field 'flChatOnly'", FrameLayout.class);
    flChatOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_page_gift_only, "field 'flGiftOnly' and method 'initClickEvent'");
    target.flGiftOnly = Utils.castView(view, R.id.fl_home_page_gift_only, "field 'flGiftOnly'", FrameLayout.class);
    flGiftOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_sub_voice, "field 'flVoice' and method 'initClickEvent'");
    target.flVoice = Utils.castView(view, R.id.fl_home_sub_voice, "field 'flVoice'", FrameLayout.class);
    flVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_sub_video, "field 'flVideo' and method 'initClickEvent'");
    target.flVideo = Utils.castView(view, R.id.fl_home_sub_video, "field 'flVideo'", FrameLayout.class);
    flVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // Binding finishes only when every id resolves; if a lookup throws, the fields assigned before
    // it stay set on target and the exception reaches the caller.
    target.tvVoiceCost = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_voice_coin, "field 'tvVoiceCost'", TextView.class);
    target.tvVideoCost = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_video_coin, "field 'tvVideoCost'", TextView.class);
    target.giftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'giftParent'", LinearLayout.class);
    target.flGiftLayout = Utils.findRequiredViewAsType(source, R.id.gift_menu_container, "field 'flGiftLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity.
    HomeSubActivity target = this.target;
    // Guards against a second call; because this.target is nulled right after, unbind works
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected once the activity is gone, even if the
    // activity object itself is still referenced.
    target.mTitleBar = null;
    target.mAppBarLayout = null;
    target.banner = null;
    target.llVoice = null;
    target.ivVoiceStatus = null;
    target.ivVoiceAnim = null;
    target.tvVoiceLength = null;
    target.tvAttention = null;
    target.tvUserName = null;
    target.tvUserID = null;
    target.tvUserHuoZan = null;
    target.tvUserFans = null;
    target.labelsView = null;
    target.tvAge = null;
    target.tvStarLevel = null;
    target.tvUserLine = null;
    target.tvUserType = null;
    target.tvRichLevel = null;
    target.ivKingLevel = null;
    target.ivIsVip = null;
    target.ivGuard = null;
    target.tvLastTime = null;
    target.tvCountry = null;
    target.rlPhotos = null;
    target.tvPhotoCount = null;
    target.llPhotos = null;
    target.rvPhotos = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llBottom = null;
    target.flChat = null;
    target.flGift = null;
    target.flChatOnly = null;
    target.flGiftOnly = null;
    target.flVoice = null;
    target.flVideo = null;
    target.tvVoiceCost = null;
    target.tvVideoCost = null;
    target.giftParent = null;
    target.flGiftLayout = null;

    // Each anonymous listener captured target, so leaving it on the view would keep the activity
    // reachable through the view hierarchy; clearing the listener and then dropping the stored
    // view breaks that link.
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    llPhotosView.setOnClickListener(null);
    llPhotosView = null;
    flChatView.setOnClickListener(null);
    flChatView = null;
    flGiftView.setOnClickListener(null);
    flGiftView = null;
    flChatOnlyView.setOnClickListener(null);
    flChatOnlyView = null;
    flGiftOnlyView.setOnClickListener(null);
    flGiftOnlyView = null;
    flVoiceView.setOnClickListener(null);
    flVoiceView = null;
    flVideoView.setOnClickListener(null);
    flVideoView = null;
  }
}
