/*
 * Attaches MessageRecordFragment to its layout: the constructor looks up the refresh layout and
 * the record list by id and writes them into the fragment. unbind nulls those fields so the
 * fragment no longer holds the views.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class MessageRecordFragment_ViewBinding implements Unbinder {
    private MessageRecordFragment target;

    public MessageRecordFragment_ViewBinding(MessageRecordFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from source or resolves to another view type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_record, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageRecordFragment target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
