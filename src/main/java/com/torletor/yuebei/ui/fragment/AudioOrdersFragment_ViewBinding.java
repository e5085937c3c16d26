/*
 * Binds AudioOrdersFragment's refresh layout and grid by id, and nulls both on unbind, so the
 * fragment cannot touch those views until it is bound again.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class AudioOrdersFragment_ViewBinding implements Unbinder {
  private AudioOrdersFragment target;

  public AudioOrdersFragment_ViewBinding(AudioOrdersFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_audio_orders, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.rv_audio_orders, "field 'mVideoView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AudioOrdersFragment target = this.target;
    // Guards against a second unbind, which throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mVideoView = null;
  }
}
