/*
 * Fills SearchActivity's title bar field from its layout and clears it on unbind. The one-argument
 * constructor searches the window's decor view. The lookup fails at once if the title bar is
 * absent or of another type, and a second unbind throws because target is already null.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source,
                                                         R.id.titlebar,
                                                         "field 'mTitleBar'",
                                                         CommonTitleBar.class);
    }

    @Override public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
    }
}
