/*
 * Builds a two-page tab screen: a ViewPager holding AccostOneFragment and AccostTwoFragment,
 * linked to an XTabLayout whose tab titles come from two string resources. BaseFragment supplies
 * the layout through getLayoutId and then calls setViewData. setViewData wires the pager and the
 * tabs, and adds a page listener that changes the background of rlBase to match the selected page.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搭讪首页
 *
 */

public class AccostFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rl_base)
    RelativeLayout rlBase;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accost;
    }

    @Override
    public void initClickEvent(View view) {
    }

    @Override
    public void setViewData(View view) {
        // The two lists are paired by index: page i in fragments is titled by entry i in
        // titleList.
        List<Fragment> fragments = new ArrayList<>();
        List<Integer> titleList = new ArrayList<>();
        AccostOneFragment accostOneFragment = new AccostOneFragment();
        AccostTwoFragment accostTwoFragment = new AccostTwoFragment();
        fragments.add(accostOneFragment);
        fragments.add(accostTwoFragment);

        titleList.add(R.string.accost_qiuliao);
        titleList.add(R.string.accost_xuanliao);
        // The child fragment manager is used so the two pages are held by this fragment's own
        // manager rather than the activity's.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        for (Integer title : titleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // With a limit of 4 and only two pages, neither page is torn down when it moves
        // off-screen.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        // This runs after setupWithViewPager so that tab i ends up with the text of titleList
        // entry i, whatever text the linking step gave it.
        for (int i = 0; i < titleList.size(); i++) {
            mTabLayout.getTabAt(i).setText(titleList.get(i));
        }
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the icon_accost_one background, and any other position, which here
                // can only be 1, shows icon_accost_two.
                if (position == 0) {
                    rlBase.setBackground(getActivity().getDrawable(R.drawable.icon_accost_one));
                } else {
                    rlBase.setBackground(getActivity().getDrawable(R.drawable.icon_accost_two));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
