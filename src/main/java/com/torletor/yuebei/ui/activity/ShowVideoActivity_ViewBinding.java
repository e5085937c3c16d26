/*
 * Binds ShowVideoActivity's title bar and video player from a root view, by default the window's
 * decor view, and nulls both on unbind. Each lookup throws if its id is missing or has the wrong
 * type, and a second unbind throws because target is already null.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.multiVideo.EmptyControlVideo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShowVideoActivity_ViewBinding implements Unbinder {
  private ShowVideoActivity target;

  public ShowVideoActivity_ViewBinding(ShowVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowVideoActivity_ViewBinding(ShowVideoActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoPlayer'", EmptyControlVideo.class);
  }

  @Override
  public void unbind() {
    ShowVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.videoPlayer = null;
  }
}
