/*
 * Hosts two fragment pages, MySignFragment then MyWorkFragment, in a ViewPager whose tabs sit in
 * the title bar's custom center view. initData builds the fragment list and a matching list of
 * title string ids in the same order. It attaches the pager to the tab layout and then sets each
 * tab's text by index. A tab listener swaps the top background image between two drawables by
 * page, and an Intent extra type of 2 opens the second page.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.fragment.MySignFragment;
import com.torletor.yuebei.ui.fragment.MyWorkFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc : My Sign
 */
public class MySignActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_sign_bg)
    ImageView ivTopBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sign;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button
                if (action == 2) {
                    finish();
                }
            }
        });
        // The order here fixes the page index: 0 is the sign page and 1 is the work page. The
        // titles, the background switch and the type extra all rely on it.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MySignFragment());
        fragments.add(new MyWorkFragment());
        List<Integer> titles = new ArrayList<>();
        titles.add(R.string.my_sign);
        titles.add(R.string.my_work);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        // The tab layout is looked up inside the title bar's custom center view, so that view must
        // contain an XTabLayout with id tab_layout.
        XTabLayout tabLayout = mTitleBar.getCenterCustomView().findViewById(R.id.tab_layout);
        // Selected and unselected text colors are both white, so only the indicator marks the
        // current tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        // setupWithViewPager creates the tabs from the adapter, so tab text is set afterwards.
        // getTabAt expects at least as many pages as titles.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 shows icon_sign_bg and any other position shows icon_work_bg. The
                // listener only reacts to selection changes, so the image shown before any change
                // is not set here.
                if (tab.getPosition() == 0) {
                    ivTopBg.setImageDrawable(getDrawable(R.drawable.icon_sign_bg));
                } else {
                    ivTopBg.setImageDrawable(getDrawable(R.drawable.icon_work_bg));
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // With type 2 the pager moves to index 1, which selects that tab and fires the listener
        // above. The default 0, or any other value, stays on the first page.
        if (getIntent().getIntExtra("type", 0) == 2) {
            mViewPager.setCurrentItem(1);
        }
    }
}
