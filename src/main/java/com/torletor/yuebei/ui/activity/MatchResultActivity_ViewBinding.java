/*
 * Binds each annotated view field of MatchResultActivity from the view tree and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, so the layout must
 * already be set. Each lookup throws, naming the field, if its id is missing or the view has
 * another type.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MatchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to detect a second unbind.
   */
  private MatchResultActivity target;

  public MatchResultActivity_ViewBinding(MatchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchResultActivity_ViewBinding(MatchResultActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_match_result_name, "field 'mUserName'", TextView.class);
    target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_result_address, "field 'mUserAddress'", TextView.class);
    target.mUserTime = Utils.findRequiredViewAsType(source, R.id.tv_match_result_time, "field 'mUserTime'", TextView.class);
    target.mUserAge = Utils.findRequiredViewAsType(source, R.id.tv_match_result_gender, "field 'mUserAge'", TextView.class);
    target.mUserVip = Utils.findRequiredViewAsType(source, R.id.iv_match_result_is_vip, "field 'mUserVip'", ImageView.class);
    target.mUserVoice = Utils.findRequiredViewAsType(source, R.id.tv_match_result_voice, "field 'mUserVoice'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.fl_match_result_chat, "field 'mChat'", FrameLayout.class);
    target.mFocus = Utils.findRequiredViewAsType(source, R.id.fl_match_result_focus, "field 'mFocus'", FrameLayout.class);
    target.mUserFocus = Utils.findRequiredViewAsType(source, R.id.tv_match_result_focus, "field 'mUserFocus'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.iv_match_result_img, "field 'mUserImg'", ImageView.class);
    target.mVoiceLayout = Utils.findRequiredViewAsType(source, R.id.ll_match_result_voice, "field 'mVoiceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchResultActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the binding no longer keeps references to the views after unbind.
    target.mTitleBar = null;
    target.mUserName = null;
    target.mUserAddress = null;
    target.mUserTime = null;
    target.mUserAge = null;
    target.mUserVip = null;
    target.mUserVoice = null;
    target.mChat = null;
    target.mFocus = null;
    target.mUserFocus = null;
    target.mUserImg = null;
    target.mVoiceLayout = null;
  }
}
