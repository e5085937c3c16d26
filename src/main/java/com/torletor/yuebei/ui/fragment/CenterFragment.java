/*
 * Hosts a two-page ViewPager under a tab bar: a follow page (AttentionFragment) and a recommended
 * video page (VideoOrdersFragment of type PalFragment.TYPE_06). Pages and tabs are built once, on
 * first visibility, and tab titles come from string resources kept in the same order as the pages.
 * setViewData adds a games entry to the title bar's right text only when a game URL is stored in
 * preferences.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CenterFragment extends BaseFragment {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager_pal)
    ViewPager mViewPager;

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        // With no stored game URL, the right text view gets neither the games label nor a click
        // handler.
        if (!StringUtils.isEmpty(SPUtils.getDefault("app.config+game.url", ""))) {
            titleBar.getRightTextView().setText(getString(R.string.tab_center_youxi));
            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.toGamesActivity(getActivity());
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        List<Fragment> mFragmentList = new ArrayList<>();
        List<Integer> mTabData = new ArrayList<>();

        // Page order matters: index 0 must match the first title (follow) and index 1 the second
        // (recommend).
        mFragmentList.add(new AttentionFragment());
        mFragmentList.add(VideoOrdersFragment.newInstance(PalFragment.TYPE_06));

        mTabData.add(R.string.tab_center_guanzhu);
        mTabData.add(R.string.tab_center_tuijian);

        // Child fragment manager, so the pages are owned by this fragment rather than by the
        // activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of 5 is more than the two pages, so both stay alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(5);//设置缓存View的个数。

        for (Integer data : mTabData) {
            mTabLayout.addTab(mTabLayout.newTab().setTag(data));
        }
        mTabLayout.setupWithViewPager(mViewPager);
        // Titles are applied by index after setupWithViewPager; mTabData must have no more entries
        // than there are tabs, or getTabAt returns null and setText throws.
        for (int i = 0; i < mTabData.size(); i++) {
            mTabLayout.getTabAt(i).setText(mTabData.get(i));
        }
        // Opens on the follow page.
        mViewPager.setCurrentItem(0);
    }
}
