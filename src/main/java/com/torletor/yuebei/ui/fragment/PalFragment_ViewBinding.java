/*
 * Binds PalFragment's title bar, tab layout, view pager, activity container, new-user image,
 * free-count text and the image stored in ivSysMsg from the inflated layout by id. Each lookup
 * uses findRequiredViewAsType, so the field name given in its message appears in the error when a
 * view is absent or of the wrong type. unbind nulls all seven fields and drops the reference to
 * the fragment, so the bound views are not kept after the view is destroyed.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PalFragment_ViewBinding implements Unbinder {
  private PalFragment target;

  public PalFragment_ViewBinding(PalFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_pal, "field 'mViewPager'", ViewPager.class);
    target.llActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    target.ivNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    target.tvFreeNum = Utils.findRequiredViewAsType(source, R.id.tv_new_free_num, "field 'tvFreeNum'", TextView.class);
    target.ivSysMsg = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivSysMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PalFragment target = this.target;
    // Once cleared, the target is null, so calling unbind again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.llActive = null;
    target.ivNewUser = null;
    target.tvFreeNum = null;
    target.ivSysMsg = null;
  }
}
