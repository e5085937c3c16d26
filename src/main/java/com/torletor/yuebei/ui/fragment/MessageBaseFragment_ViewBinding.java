/*
 * Connects MessageBaseFragment to its inflated layout: the constructor finds the title bar and
 * pager by id and stores them in the fragment's fields, and unbind clears those fields and the
 * target.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MessageBaseFragment_ViewBinding implements Unbinder {
    private MessageBaseFragment target;

    public MessageBaseFragment_ViewBinding(MessageBaseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, naming the field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_message_base, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageBaseFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mViewPager = null;
    }
}
