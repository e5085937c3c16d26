/*
 * Binds InvitedActivity's annotated fields by resource id and routes clicks on four views to its
 * initClickEvent. The constructor does the lookups and attaches the listeners. unbind reverses
 * both, nulling the activity's view fields and detaching each listener, and it may run only once.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InvitedActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, which marks the bindings as cleared; a second call then fails the
   * guard.
   */
  private InvitedActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View btnInviteCodeView;

  private View flInviteImgView;

  private View flInviteLinkView;

  private View btnShareView;

  public InvitedActivity_ViewBinding(InvitedActivity target) {
    // The single-argument form searches the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvitedActivity_ViewBinding(final InvitedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvCode'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_share_num, "field 'tvShareNum'", TextView.class);
    target.tvShareReward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tvShareReward'", TextView.class);
    target.tvShareWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_invite_withdraw, "field 'tvShareWithdraw'", TextView.class);
    target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_share_code, "field 'ivInvite'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_invite_rule, "field 'tvRule'", TextView.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
    target.rvInviteReward = Utils.findRequiredViewAsType(source, R.id.rv_invite_rows, "field 'rvInviteReward'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_code, "method 'initClickEvent'");
    btnInviteCodeView = view;
    // Every listener forwards the clicked view, so initClickEvent can tell the four sources apart
    // by id; the debouncing base class drops clicks that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_invite_img, "method 'initClickEvent'");
    flInviteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_invite_link, "method 'initClickEvent'");
    flInviteLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'initClickEvent'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCode = null;
    target.tvShareNum = null;
    target.tvShareReward = null;
    target.tvShareWithdraw = null;
    target.flShare = null;
    target.ivInvite = null;
    target.mTabLayout = null;
    target.tvRule = null;
    target.rvInvite = null;
    target.rvInviteReward = null;

    // Removing the listeners stops these views from calling into the released activity.
    btnInviteCodeView.setOnClickListener(null);
    btnInviteCodeView = null;
    flInviteImgView.setOnClickListener(null);
    flInviteImgView = null;
    flInviteLinkView.setOnClickListener(null);
    flInviteLinkView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
