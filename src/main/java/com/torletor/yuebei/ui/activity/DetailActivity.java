/*
 * Hosts four DetailFragment pages in a ViewPager with a tab strip above them. initData, called
 * through BaseActivity after the layout from getLayoutId is bound, wires the title bar's back
 * action and builds the fragment list and a parallel list of title string resources. It hands the
 * fragments to FragmentAdapter and links the tabs to the pager. The two lists are matched only by
 * index, so page i gets title i.
 */
package com.torletor.yuebei.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.fragment.DetailFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益navigation bar
 */
public class DetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.tl_detail)
    XTabLayout mTabLayout;
    @BindView(R.id.vp_detail)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener((v, action, extra) -> {
            // title bar left button
            if (action == 2)
                finish();
        });

        // Each page gets a different type code, and the order of these adds fixes the tab order,
        // which mTitles must follow entry for entry.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(DetailFragment.newInstance(1));      // 收益
        mFragments.add(DetailFragment.newInstance(2));      // 支出
        mFragments.add(DetailFragment.newInstance(8));      // 金币兑换
        mFragments.add(DetailFragment.newInstance(4));      // 提现
        List<Integer> mTitles = new ArrayList<>();
        mTitles.add(R.string.detail_top_income);            //收益
        mTitles.add(R.string.detail_top_credit);            //支出
        mTitles.add(R.string.detail_top_exchange);          //金币兑换
        mTitles.add(R.string.detail_top_reflect);            //提现

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) returns a tab only
        // while mTitles is no longer than mFragments; with four of each, indices 0 to 3 all
        // resolve.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabLayout.getTabAt(i).setText(mTitles.get(i));
        }
        // A limit of 4 with four pages keeps every other page inside the retained range, so
        // switching tabs does not tear down a neighbouring page.
        mViewPager.setOffscreenPageLimit(4);
    }
}
