/*
 * Binds OtherPhotosAndVideoActivity's recycler view field and sends debounced taps on iv_close to
 * initClickEvent. unbind clears the field and the listener and can run only once. No activity
 * field keeps the close view, so it is held in view2131362623 for the sole purpose of removing its
 * listener later.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.ShowImgRecyclerView;

public class OtherPhotosAndVideoActivity_ViewBinding implements Unbinder {
    private OtherPhotosAndVideoActivity target;

    private View view2131362623;

    public OtherPhotosAndVideoActivity_ViewBinding(OtherPhotosAndVideoActivity target) {
        // Searches from the window's decor view, which requires the content layout to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    public OtherPhotosAndVideoActivity_ViewBinding(final OtherPhotosAndVideoActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_show_list_img, "field 'mRecyclerView'", ShowImgRecyclerView.class);
        View view;
        // Throws if iv_close is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'initClickEvent'");
        view2131362623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherPhotosAndVideoActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view2131362623.setOnClickListener(null);
        view2131362623 = null;
    }
}
