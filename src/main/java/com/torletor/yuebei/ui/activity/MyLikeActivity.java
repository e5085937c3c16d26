/*
 * Hosts two pages, the user's likes and the user's fans, in a ViewPager driven by a tab layout
 * inside the title bar. The tab titles are set by index after the tabs are linked to the pager. An
 * intent extra "type" of 2 opens the fans page; any other value, or none, opens the likes page.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.fragment.MyFansFragment;
import com.torletor.yuebei.ui.fragment.MyLikeFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyLikeActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.view_pager_like)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // Page order matters: index 0 is likes and index 1 is fans, matching the title list below
        // and the type check at the end.
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new MyLikeFragment());
        fragments.add(new MyFansFragment());

        List<Integer> titles = new ArrayList<>();
        titles.add(R.string.fans_top_center_like);
        titles.add(R.string.fans_top_center_fans);

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(mAdapter);
        // The tab layout lives in the title bar's custom centre view, not in the activity layout.
        XTabLayout mXTabLayout = mTitleBar.getCenterCustomView().findViewById(R.id.tab_layout);
        mXTabLayout.setupWithViewPager(mViewPager);
        // Texts are set after setupWithViewPager, which creates one tab per pager page, so
        // getTabAt finds both tabs.
        for (int i = 0; i < titles.size(); i++) {
            mXTabLayout.getTabAt(i).setText(titles.get(i));
        }

        // A missing extra defaults to 0 and keeps the first page.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            mViewPager.setCurrentItem(1);
        }
    }

}
