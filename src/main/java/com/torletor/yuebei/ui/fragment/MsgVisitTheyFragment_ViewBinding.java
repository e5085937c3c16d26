/*
 * Binds MsgVisitTheyFragment's list view from its layout by id in the constructor, and clears that
 * field again in unbind.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class MsgVisitTheyFragment_ViewBinding implements Unbinder {
    private MsgVisitTheyFragment target;

    public MsgVisitTheyFragment_ViewBinding(MsgVisitTheyFragment target, View source) {
        this.target = target;

        // Throws if rv_my_like is missing from source or is not a RecyclerView.
        target.mLikeView = Utils.findRequiredViewAsType(source, R.id.rv_my_like, "field 'mLikeView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MsgVisitTheyFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLikeView = null;
    }
}
