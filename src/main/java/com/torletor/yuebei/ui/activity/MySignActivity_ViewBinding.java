/*
 * Binds MySignActivity's title bar, pager and top background image to views found by id under a
 * root view, by default the window's decor view, and nulls them on unbind. Each lookup throws when
 * its id is missing or has another type, so the layout must supply all three.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MySignActivity_ViewBinding implements Unbinder {
    private MySignActivity target;

    public MySignActivity_ViewBinding(MySignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySignActivity_ViewBinding(MySignActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_sign_bg, "field 'ivTopBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        MySignActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mViewPager = null;
        target.ivTopBg = null;
    }
}
