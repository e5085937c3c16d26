/*
 * Binds a MatchVoiceActivity's views and click handlers from a view tree, and later releases them.
 * The constructor looks up each required view by id, casts it into the activity's field, and wires
 * four views (play, restart, upload and change) to the activity's initClickEvent through
 * debouncing listeners. Those four views are also kept in this object's own fields so that unbind
 * can detach the listeners. unbind must run at most once; after it the activity's fields are null
 * and a second call throws IllegalStateException.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.voiceView.EaseVoiceRecorderView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MatchVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MatchVoiceActivity target;

  /**
   * The click views are stored here rather than read back from the activity because unbind nulls
   * the activity fields before removing listeners, and the change view has no activity field at
   * all.
   */
  private View playClickView;
  private View restartClickView;
  private View uploadClickView;
  private View changeClickView;

  @UiThread
  public MatchVoiceActivity_ViewBinding(MatchVoiceActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchVoiceActivity_ViewBinding(final MatchVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.ll_match_voice_start, "field 'mStartLayout'", LinearLayout.class);
    target.mEndLayout = Utils.findRequiredViewAsType(source, R.id.ll_match_voice_end, "field 'mEndLayout'", LinearLayout.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.fl_match_voice_record, "field 'mRecord'", FrameLayout.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.fl_match_voice_play, "field 'mPlay' and method 'initClickEvent'");
    target.mPlay = Utils.castView(view, R.id.fl_match_voice_play, "field 'mPlay'", FrameLayout.class);
    playClickView = view;
    // All four listeners call the same initClickEvent, which must tell the buttons apart by the
    // clicked view's id; DebouncingOnClickListener suppresses rapid repeat clicks across them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_match_voice_restart, "field 'mRestart' and method 'initClickEvent'");
    target.mRestart = Utils.castView(view, R.id.fl_match_voice_restart, "field 'mRestart'", FrameLayout.class);
    restartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_match_voice_upload, "field 'mUpload' and method 'initClickEvent'");
    target.mUpload = Utils.castView(view, R.id.fl_match_voice_upload, "field 'mUpload'", FrameLayout.class);
    uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_match_voice_content, "field 'mContent'", TextView.class);
    target.mUploadText = Utils.findRequiredViewAsType(source, R.id.tv_match_upload, "field 'mUploadText'", TextView.class);
    target.mRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'mRecorderView'", EaseVoiceRecorderView.class);
    target.mMatchPlay = Utils.findRequiredViewAsType(source, R.id.btn_match_voice_play, "field 'mMatchPlay'", Button.class);
    // This view is bound only for its click and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_match_voice_change, "method 'initClickEvent'");
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchVoiceActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mStartLayout = null;
    target.mEndLayout = null;
    target.mRecord = null;
    target.mPlay = null;
    target.mRestart = null;
    target.mUpload = null;
    target.mContent = null;
    target.mUploadText = null;
    target.mRecorderView = null;
    target.mMatchPlay = null;

    // Clearing the listeners drops the anonymous listeners, each of which references the activity
    // through the captured target.
    playClickView.setOnClickListener(null);
    playClickView = null;
    restartClickView.setOnClickListener(null);
    restartClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
  }
}
