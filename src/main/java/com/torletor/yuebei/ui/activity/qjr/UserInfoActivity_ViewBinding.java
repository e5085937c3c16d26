/*
 * Connects UserInfoActivity's layout to its fields and click handling. The constructor looks up
 * each view by id in the given root and stores it on the activity. It also attaches a debounced
 * click listener to ten container views, and every one of them calls the activity's initClickEvent
 * with the tapped view. unbind reverses this once: it nulls the activity's fields and detaches
 * each listener. The binding keeps the activity and the clickable views between the two calls, so
 * unbind may run at most once after construction.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the bindings as released, which is how a second
   * unbind call is detected.
   */
  private UserInfoActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove those listeners; seven of them
   * have no field on the activity, so these are the binding's only references to them.
   */
  private View flFriendLabelView;
  private View flUserLoveView;
  private View flWechatView;
  private View flUserHeadView;
  private View flUserAgeView;
  private View flUserCarrierView;
  private View flUserHeightView;
  private View flUserWeightView;
  private View flUserLabelView;
  private View flUserFriendScopeView;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the
   * activity's full view tree; call only after the content view is set, or the required lookups
   * fail.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type. A layout change that drops or retypes one of these views therefore fails
    // here, not later as a null pointer.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHead'", ImageView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserCarrier = Utils.findRequiredViewAsType(source, R.id.tv_user_carrier, "field 'tvUserCarrier'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tvUserWeight'", TextView.class);
    target.tvUserFriendScope = Utils.findRequiredViewAsType(source, R.id.tv_user_friend_scope, "field 'tvUserFriendScope'", TextView.class);
    target.tvUserFriendLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_friend_label, "field 'tvUserFriendLabel'", TextView.class);
    target.edtUserSign = Utils.findRequiredViewAsType(source, R.id.edt_user_sign, "field 'edtUserSign'", EditText.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
    target.labelLove = Utils.findRequiredViewAsType(source, R.id.labels_love, "field 'labelLove'", LabelsView.class);
    // This view is both stored as an activity field and given a click handler; the description
    // names both uses, so a lookup failure reports each.
    view = Utils.findRequiredView(source, R.id.fl_user_friend_label, "field 'flFriendLabel' and method 'initClickEvent'");
    target.flFriendLabel = Utils.castView(view, R.id.fl_user_friend_label, "field 'flFriendLabel'", FrameLayout.class);
    flFriendLabelView = view;
    // Debounced listener: a rapid repeat tap is swallowed, so initClickEvent does not run twice
    // for one gesture. All ten containers share the same target method, which must tell them apart
    // by the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_love, "field 'flConstellation' and method 'initClickEvent'");
    target.flConstellation = Utils.castView(view, R.id.fl_user_love, "field 'flConstellation'", FrameLayout.class);
    flUserLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_wechat, "field 'flWechat' and method 'initClickEvent'");
    target.flWechat = Utils.castView(view, R.id.fl_user_wechat, "field 'flWechat'", FrameLayout.class);
    flWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // From here on the containers are looked up only to attach the click listener and are not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.fl_user_head, "method 'initClickEvent'");
    flUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_age, "method 'initClickEvent'");
    flUserAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_carrier, "method 'initClickEvent'");
    flUserCarrierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_height, "method 'initClickEvent'");
    flUserHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_weight, "method 'initClickEvent'");
    flUserWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_label, "method 'initClickEvent'");
    flUserLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_friend_scope, "method 'initClickEvent'");
    flUserFriendScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object outlives it.
    target.mTitleBar = null;
    target.mUserHead = null;
    target.edtUserName = null;
    target.tvUserPhone = null;
    target.tvUserAge = null;
    target.tvUserCarrier = null;
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.tvUserFriendScope = null;
    target.tvUserFriendLabel = null;
    target.edtUserSign = null;
    target.labelsView = null;
    target.labelLove = null;
    target.flFriendLabel = null;
    target.flConstellation = null;
    target.flWechat = null;
    target.tvWechat = null;

    // Each listener captures the activity to call initClickEvent, so leaving it on a view would
    // keep the activity reachable from that view; the stored view references are dropped right
    // after.
    flFriendLabelView.setOnClickListener(null);
    flFriendLabelView = null;
    flUserLoveView.setOnClickListener(null);
    flUserLoveView = null;
    flWechatView.setOnClickListener(null);
    flWechatView = null;
    flUserHeadView.setOnClickListener(null);
    flUserHeadView = null;
    flUserAgeView.setOnClickListener(null);
    flUserAgeView = null;
    flUserCarrierView.setOnClickListener(null);
    flUserCarrierView = null;
    flUserHeightView.setOnClickListener(null);
    flUserHeightView = null;
    flUserWeightView.setOnClickListener(null);
    flUserWeightView = null;
    flUserLabelView.setOnClickListener(null);
    flUserLabelView = null;
    flUserFriendScopeView.setOnClickListener(null);
    flUserFriendScopeView = null;
  }
}
