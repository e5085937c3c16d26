/*
 * Looks up the profile-editing screen's views under a root view, stores them in UserInfoActivity's
 * fields, and sends clicks on sixteen of them to the activity's single initClickEvent(View), which
 * receives the clicked view. unbind reverses this: it nulls every field, detaches each click
 * listener and drops the saved click views. It can run only once.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each click view is kept so unbind can remove its listener; two of them, ll_register_voice and
   * btn_label_submit, have no activity field at all.
   */
  private View userHeadClickView;

  private View userDateClickView;

  private View userCityClickView;

  private View userCareerClickView;

  private View userWxClickView;

  private View userVoiceClickView;

  private View userVoiceLayoutClickView;

  private View userInfoFinishClickView;

  private View videoChooseClickView;

  private View countryClickView;

  private View realNameClickView;

  private View labelLayoutClickView;

  private View labelClickView;

  private View talentClickView;

  private View registerVoiceClickView;

  private View submitClickView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * first lookup throws.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // One variable is reused for every view that is both a field and a click target: it is looked
    // up once, cast for the field, stored for unbind and then given a listener.
    View view;
    // The message names both the field and the method, so a missing iv_user_info_head reports
    // every binding that failed.
    view = Utils.findRequiredView(source, R.id.iv_user_info_head, "field 'mUserHead' and method 'initClickEvent'");
    target.mUserHead = Utils.castView(view, R.id.iv_user_info_head, "field 'mUserHead'", ImageView.class);
    userHeadClickView = view;
    // Every listener here forwards to the same initClickEvent and passes the clicked view, so the
    // activity must branch on its id; the debouncing base ignores a second click that arrives
    // right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // Fields with no click binding use findRequiredViewAsType, which looks up and casts in one
    // call.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'mUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_birthday, "field 'mUserDate' and method 'initClickEvent'");
    target.mUserDate = Utils.castView(view, R.id.tv_register_birthday, "field 'mUserDate'", TextView.class);
    userDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_city_choose, "field 'mUserCity' and method 'initClickEvent'");
    target.mUserCity = Utils.castView(view, R.id.tv_register_city_choose, "field 'mUserCity'", TextView.class);
    userCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_job, "field 'mUserCareer' and method 'initClickEvent'");
    target.mUserCareer = Utils.castView(view, R.id.tv_register_job, "field 'mUserCareer'", TextView.class);
    userCareerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // tvCountry only shows text; clicks for the country row go to the ll_register_country layout
    // bound below.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_register_city_conutry, "field 'tvCountry'", TextView.class);
    target.mUserDeclaration = Utils.findRequiredViewAsType(source, R.id.et_register_declaration, "field 'mUserDeclaration'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_wx, "field 'mUserWx' and method 'initClickEvent'");
    target.mUserWx = Utils.castView(view, R.id.tv_register_wx, "field 'mUserWx'", TextView.class);
    userWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_info_set, "field 'mUserVoice' and method 'initClickEvent'");
    target.mUserVoice = Utils.castView(view, R.id.iv_user_info_set, "field 'mUserVoice'", ImageView.class);
    userVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.mUserAudio = Utils.findRequiredViewAsType(source, R.id.iv_user_info_voice, "field 'mUserAudio'", ImageView.class);
    // Both the voice row and iv_user_info_set send clicks to initClickEvent, and each reaches the
    // handler as its own view.
    view = Utils.findRequiredView(source, R.id.ll_user_info_voice, "field 'mUserVoiceLayout' and method 'initClickEvent'");
    target.mUserVoiceLayout = Utils.castView(view, R.id.ll_user_info_voice, "field 'mUserVoiceLayout'", LinearLayout.class);
    userVoiceLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.mUserVoiceTxt = Utils.findRequiredViewAsType(source, R.id.tv_user_info_voice, "field 'mUserVoiceTxt'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.tv_register_sex, "field 'mUserSex'", TextView.class);
    // The title bar is bound as a field only; its button clicks do not reach initClickEvent.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    // What a tap on the finish button does is decided entirely in initClickEvent; the binding only
    // forwards the view.
    view = Utils.findRequiredView(source, R.id.bt_register_finish_button, "field 'mUserInfoFinish' and method 'initClickEvent'");
    target.mUserInfoFinish = Utils.castView(view, R.id.bt_register_finish_button, "field 'mUserInfoFinish'", Button.class);
    userInfoFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prove_video, "field 'mVideoChooseLayout' and method 'initClickEvent'");
    target.mVideoChooseLayout = Utils.castView(view, R.id.ll_prove_video, "field 'mVideoChooseLayout'", LinearLayout.class);
    videoChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_country, "field 'llCountry' and method 'initClickEvent'");
    target.llCountry = Utils.castView(view, R.id.ll_register_country, "field 'llCountry'", LinearLayout.class);
    countryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // llCity is bound without a click listener, unlike the country and real-name rows around it.
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_register_city, "field 'llCity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_register_real, "field 'llRealName' and method 'initClickEvent'");
    target.llRealName = Utils.castView(view, R.id.ll_register_real, "field 'llRealName'", LinearLayout.class);
    realNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // The proof-video player is bound without a click binding; clicks go to the ll_prove_video
    // layout instead.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.vv_prove_video, "field 'mVideo'", JzvdStd.class);
    target.tvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_label_title, "field 'tvLabelTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bottom, "field 'flLabel' and method 'initClickEvent'");
    target.flLabel = Utils.castView(view, R.id.fl_bottom, "field 'flLabel'", FrameLayout.class);
    labelLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // lvLabel is only looked up; clicks on its labels are not bound here.
    target.lvLabel = Utils.findRequiredViewAsType(source, R.id.labels, "field 'lvLabel'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_label, "field 'tvlabel' and method 'initClickEvent'");
    target.tvlabel = Utils.castView(view, R.id.tv_register_label, "field 'tvlabel'", TextView.class);
    labelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // The phone title and number are display-only here and get no listener.
    target.mUserPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_phone_title, "field 'mUserPhoneTitle'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'mUserPhone'", TextView.class);
    // The talent row takes clicks, while tvTalent, bound after it, only shows text.
    view = Utils.findRequiredView(source, R.id.ll_register_talent, "field 'llTalent' and method 'initClickEvent'");
    target.llTalent = Utils.castView(view, R.id.ll_register_talent, "field 'llTalent'", LinearLayout.class);
    talentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.tvTalent = Utils.findRequiredViewAsType(source, R.id.tv_register_talent, "field 'tvTalent'", TextView.class);
    // ll_register_voice and btn_label_submit are click targets with no field, so only the view is
    // kept for unbind and the message names just the method.
    view = Utils.findRequiredView(source, R.id.ll_register_voice, "method 'initClickEvent'");
    registerVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_label_submit, "method 'initClickEvent'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field before clearing makes a second unbind fail
    // at once with IllegalStateException.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 28 fields set in the constructor is nulled here, in the same order, so the
    // activity no longer holds the old views.
    target.mUserHead = null;
    target.mUserName = null;
    target.mUserDate = null;
    target.mUserCity = null;
    target.mUserCareer = null;
    target.tvCountry = null;
    target.mUserDeclaration = null;
    target.mUserWx = null;
    target.mUserVoice = null;
    target.mUserAudio = null;
    target.mUserVoiceLayout = null;
    target.mUserVoiceTxt = null;
    target.mUserSex = null;
    target.mTitleBar = null;
    target.mUserInfoFinish = null;
    target.mVideoChooseLayout = null;
    target.llCountry = null;
    target.llCity = null;
    target.llRealName = null;
    target.mVideo = null;
    target.tvLabelTitle = null;
    target.flLabel = null;
    target.lvLabel = null;
    target.tvlabel = null;
    target.mUserPhoneTitle = null;
    target.mUserPhone = null;
    target.llTalent = null;
    target.tvTalent = null;

    // Each listener is removed before its saved view is dropped, so none of the sixteen views can
    // still call into the activity that the anonymous listeners captured.
    userHeadClickView.setOnClickListener(null);
    userHeadClickView = null;
    userDateClickView.setOnClickListener(null);
    userDateClickView = null;
    userCityClickView.setOnClickListener(null);
    userCityClickView = null;
    userCareerClickView.setOnClickListener(null);
    userCareerClickView = null;
    userWxClickView.setOnClickListener(null);
    userWxClickView = null;
    userVoiceClickView.setOnClickListener(null);
    userVoiceClickView = null;
    userVoiceLayoutClickView.setOnClickListener(null);
    userVoiceLayoutClickView = null;
    userInfoFinishClickView.setOnClickListener(null);
    userInfoFinishClickView = null;
    videoChooseClickView.setOnClickListener(null);
    videoChooseClickView = null;
    countryClickView.setOnClickListener(null);
    countryClickView = null;
    realNameClickView.setOnClickListener(null);
    realNameClickView = null;
    labelLayoutClickView.setOnClickListener(null);
    labelLayoutClickView = null;
    labelClickView.setOnClickListener(null);
    labelClickView = null;
    talentClickView.setOnClickListener(null);
    talentClickView = null;
    registerVoiceClickView.setOnClickListener(null);
    registerVoiceClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
