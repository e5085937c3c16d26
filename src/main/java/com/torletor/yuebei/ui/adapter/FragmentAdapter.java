/*
 * Serves a list of fragments to a ViewPager by position.
 */
package com.torletor.yuebei.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * describe:ViewPager 的页面，每页一个 Fragment。切页时通过 setUserVisibleHint 通知可见，
 * BaseFragment 的 onFragmentFirstVisible / onFragmentVisibleChange 靠它触发。
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The list is held, not copied, so changes the caller makes to it change the pages;
        // getCount reads its size on every call.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager supplies a position from 0 to size - 1.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
