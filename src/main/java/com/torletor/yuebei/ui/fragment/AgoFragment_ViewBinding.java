/*
 * Binds an AgoFragment's refresh layout, video list, banner container and banner from the given
 * root view, then clears those fields on unbind so the fragment stops holding the views.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.CustomSwipeRefreshLayout;

public class AgoFragment_ViewBinding implements Unbinder {
    private AgoFragment target;

    public AgoFragment_ViewBinding(AgoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type; the
        // quoted field name goes into that message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_video_orders, "field 'mRefreshLayout'",
                CustomSwipeRefreshLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.rv_video_orders, "field 'mVideoView'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'frameLayout'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    }

    @Override
    public void unbind() {
        AgoFragment target = this.target;
        // A repeated unbind fails here, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mVideoView = null;
        target.frameLayout = null;
        target.banner = null;

    }
}
