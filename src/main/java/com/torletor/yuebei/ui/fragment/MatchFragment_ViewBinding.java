/*
 * Butter Knife binding for MatchFragment. It binds six required views, and the two match layouts
 * also route their clicks to initClickEvent through DebouncingOnClickListener, which drops further
 * clicks until a runnable it posts has run. unbind() nulls the fragment's fields and removes both
 * listeners.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.torletor.yuebei.R;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  /**
   * Kept so unbind() can detach the click listener. Each anonymous listener captures the fragment.
   */
  private View onlineClickView;

  private View voiceClickView;

  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. The description string appears in
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.fl_match_online, "field 'mOnlineLayout' and method 'initClickEvent'");
    target.mOnlineLayout = Utils.castView(view, R.id.fl_match_online, "field 'mOnlineLayout'", FrameLayout.class);
    onlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through, so initClickEvent tells the two layouts apart by id.
        target.initClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_voice, "field 'mVoiceLayout' and method 'initClickEvent'");
    target.mVoiceLayout = Utils.castView(view, R.id.ll_match_voice, "field 'mVoiceLayout'", LinearLayout.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.initClickEvent(clickedView);
      }
    });
    target.mCloudView = Utils.findRequiredViewAsType(source, R.id.tcv_match, "field 'mCloudView'", TagCloudView.class);
    target.mChangeView = Utils.findRequiredViewAsType(source, R.id.tv_match_change, "field 'mChangeView'", TextView.class);
    target.mMatchTimes = Utils.findRequiredViewAsType(source, R.id.tv_match_times, "field 'mMatchTimes'", TextView.class);
    target.mMatchNear = Utils.findRequiredViewAsType(source, R.id.cb_match_near, "field 'mMatchNear'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineLayout = null;
    target.mVoiceLayout = null;
    target.mCloudView = null;
    target.mChangeView = null;
    target.mMatchTimes = null;
    target.mMatchNear = null;

    // Clearing the listeners stops the views from keeping the fragment reachable after unbinding.
    onlineClickView.setOnClickListener(null);
    onlineClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
  }
}
