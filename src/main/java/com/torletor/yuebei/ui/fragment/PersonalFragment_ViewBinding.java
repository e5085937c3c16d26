/*
 * Looks up the views of PersonalFragment's layout inside a root view, stores 22 of them in the
 * fragment's fields, and wires 19 views so that every click goes to the fragment's single
 * initClickEvent method through Butter Knife's debouncing listener. The constructor does all the
 * binding in one pass. unbind reverses it: it clears the fragment's fields and each listener, then
 * drops its own view references. Call the constructor once after the layout exists and unbind at
 * most once afterwards, because a second unbind throws.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.SettingBar;

/**
 * Keeps the fragment and its own handle on each clickable view, so that unbind can detach
 * listeners even from views the fragment has no field for.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and it then serves as the already-unbound flag that makes a second
   * unbind throw.
   */
  private PersonalFragment target;

  /**
   * Each of these View fields holds one clickable view for the life of the binding. The only use
   * is to clear that view's click listener in unbind.
   */
  private View ivUserHeadView;

  private View sbUserAuthView;

  private View ivVoiceView;

  private View tvVoiceLengthView;

  private View tvUserPackAddView;

  private View tvPersonalMsgView;

  private View llUserBalanceView;

  private View llUserMyLikeView;

  private View llUserLikeMeView;

  private View flVipBgView;

  private View sbUserActiviesView;

  private View sbUserInviteView;

  private View tvUserPhotoAddView;

  private View tvUserReadingRecoverView;

  private View sbUserCommentView;

  private View sbUserOnlineContactView;

  private View sbUserSettingView;

  private View ivVoiceEditView;

  private View sbUserGzhView;

  /**
   * source is the root to search. Each required lookup throws when the id is absent, so the layout
   * must contain every id used here. The descriptive string passed in names the field and method
   * for that error message.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // view starts as the root only to feed the first lookup. After that it is reused as a scratch
    // variable for each clickable view.
    View view = source;
    view = Utils.findRequiredView(view, R.id.iv_user_head, "field 'ivHead' and method 'initClickEvent'");
    // castView checks that the found view is an ImageView before assigning it, so a layout that
    // uses another widget type for this id fails here rather than at first use.
    target.ivHead = Utils.castView(view, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
    ivUserHeadView = view;
    // Butter Knife's debouncer shares one enabled flag across all its listeners. A rapid second
    // tap on this view, or on any other bound view, is dropped until the flag is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 19 listeners call the same method and pass the clicked view. The fragment must
        // therefore tell the sources apart from p0, for example by its id.
        target.initClickEvent(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_user_auth, "field 'tvUserAuth'", TextView.class);
    target.ivIsVIP = Utils.findRequiredViewAsType(source, R.id.iv_user_is_vip, "field 'ivIsVIP'", ImageView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
    target.tvBanlance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tvBanlance'", TextView.class);
    target.tvMyLike = Utils.findRequiredViewAsType(source, R.id.tv_user_my_like, "field 'tvMyLike'", TextView.class);
    target.tvLikeMe = Utils.findRequiredViewAsType(source, R.id.tv_user_like_me, "field 'tvLikeMe'", TextView.class);
    target.tvReadingNum = Utils.findRequiredViewAsType(source, R.id.tv_user_reading, "field 'tvReadingNum'", TextView.class);
    // A view that is both a field and a click source is looked up once. It is then cast into the
    // fragment's field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.sb_user_auth, "field 'sbAuthCenter' and method 'initClickEvent'");
    target.sbAuthCenter = Utils.castView(view, R.id.sb_user_auth, "field 'sbAuthCenter'", SettingBar.class);
    sbUserAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoiceAnim' and method 'initClickEvent'");
    target.ivVoiceAnim = Utils.castView(view, R.id.iv_voice, "field 'ivVoiceAnim'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_length, "field 'tvVoiceLength' and method 'initClickEvent'");
    target.tvVoiceLength = Utils.castView(view, R.id.tv_voice_length, "field 'tvVoiceLength'", TextView.class);
    tvVoiceLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_pack_add, "field 'tvPack' and method 'initClickEvent'");
    target.tvPack = Utils.castView(view, R.id.tv_user_pack_add, "field 'tvPack'", TextView.class);
    tvUserPackAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // Views from here to the VIP containers are display-only: they get a field but no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivVipGif = Utils.findRequiredViewAsType(source, R.id.iv_vip_gif, "field 'ivVipGif'", ImageView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tvVipContent'", TextView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    target.llVipMan = Utils.findRequiredViewAsType(source, R.id.ll_vip_man, "field 'llVipMan'", LinearLayout.class);
    target.llVipGril = Utils.findRequiredViewAsType(source, R.id.ll_vip_gril, "field 'llVipGril'", LinearLayout.class);
    // The views from here on are click sources only. The fragment holds no reference to them, so
    // this binding's field is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_personal_msg, "method 'initClickEvent'");
    tvPersonalMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_balance, "method 'initClickEvent'");
    llUserBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_my_like, "method 'initClickEvent'");
    llUserMyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_like_me, "method 'initClickEvent'");
    llUserLikeMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_vip_bg, "method 'initClickEvent'");
    flVipBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_activies, "method 'initClickEvent'");
    sbUserActiviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_invite, "method 'initClickEvent'");
    sbUserInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_photo_add, "method 'initClickEvent'");
    tvUserPhotoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_reading_recover, "method 'initClickEvent'");
    tvUserReadingRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_comment, "method 'initClickEvent'");
    sbUserCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_online_contact, "method 'initClickEvent'");
    sbUserOnlineContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_setting, "method 'initClickEvent'");
    sbUserSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_edit, "method 'initClickEvent'");
    ivVoiceEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_gzh, "method 'initClickEvent'");
    sbUserGzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final PersonalFragment target = this.target;
    // The first call nulls target, so a second call lands here instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the binding is marked finished even if a later line
    // throws.
    this.target = null;

    // After this the fragment's view fields are null, so any fragment code that runs after
    // unbinding must check them or avoid them.
    target.refreshLayout = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserAuth = null;
    target.ivIsVIP = null;
    target.labelsView = null;
    target.tvBanlance = null;
    target.tvMyLike = null;
    target.tvLikeMe = null;
    target.tvReadingNum = null;
    target.sbAuthCenter = null;
    target.llVoice = null;
    target.ivVoiceAnim = null;
    target.tvVoiceLength = null;
    target.tvPack = null;
    target.recyclerView = null;
    target.ivVipGif = null;
    target.tvVipName = null;
    target.tvVipContent = null;
    target.tvVipTips = null;
    target.llVipMan = null;
    target.llVipGril = null;

    // Each setOnClickListener(null) drops the anonymous listener that captured target. The view
    // field is nulled afterwards so the binding keeps no view alive.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    sbUserAuthView.setOnClickListener(null);
    sbUserAuthView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvVoiceLengthView.setOnClickListener(null);
    tvVoiceLengthView = null;
    tvUserPackAddView.setOnClickListener(null);
    tvUserPackAddView = null;
    tvPersonalMsgView.setOnClickListener(null);
    tvPersonalMsgView = null;
    llUserBalanceView.setOnClickListener(null);
    llUserBalanceView = null;
    llUserMyLikeView.setOnClickListener(null);
    llUserMyLikeView = null;
    llUserLikeMeView.setOnClickListener(null);
    llUserLikeMeView = null;
    flVipBgView.setOnClickListener(null);
    flVipBgView = null;
    sbUserActiviesView.setOnClickListener(null);
    sbUserActiviesView = null;
    sbUserInviteView.setOnClickListener(null);
    sbUserInviteView = null;
    tvUserPhotoAddView.setOnClickListener(null);
    tvUserPhotoAddView = null;
    tvUserReadingRecoverView.setOnClickListener(null);
    tvUserReadingRecoverView = null;
    sbUserCommentView.setOnClickListener(null);
    sbUserCommentView = null;
    sbUserOnlineContactView.setOnClickListener(null);
    sbUserOnlineContactView = null;
    sbUserSettingView.setOnClickListener(null);
    sbUserSettingView = null;
    ivVoiceEditView.setOnClickListener(null);
    ivVoiceEditView = null;
    sbUserGzhView.setOnClickListener(null);
    sbUserGzhView = null;
  }
}
