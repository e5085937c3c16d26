/*
 * Shows two visitor fragments, MsgVisitMeFragment and MsgVisitTheyFragment, in a ViewPager, with
 * an XTabLayout placed in the title bar's custom centre view. The tab layout is tied to the pager
 * first, then each tab's text is set from string resources in the same order as the fragments.
 * Opening the screen also stores the current time under QUERY_VISIT_TIME through SPUtils.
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
import com.torletor.yuebei.ui.fragment.MsgVisitMeFragment;
import com.torletor.yuebei.ui.fragment.MsgVisitTheyFragment;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MsgVisitActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.vp_msg_visit)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_visit;
    }

    @Override
    protected void initData() {

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }

        });
        // The tab layout is looked up inside the title bar's custom centre view, so that view must
        // contain tab_layout.
        XTabLayout tabLayout = (XTabLayout) mTitleBar.getCenterCustomView().findViewById(R.id.tab_layout);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MsgVisitMeFragment());
        fragmentList.add(new MsgVisitTheyFragment());
        // Label i is given to tab i, so this list must match fragmentList in order and size.
        List<Integer> dataString = new ArrayList<>();
        dataString.add(R.string.message_visit_left);
        dataString.add(R.string.message_visit_right);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Runs after setupWithViewPager, which creates one tab per page, so getTabAt finds a tab
        // for each label.
        for (int i = 0; i < dataString.size(); i++) {
            tabLayout.getTabAt(i).setText(dataString.get(i));
        }

        //记录查看访客的时间
        SPUtils.put("QUERY_VISIT_TIME", TimeUtils.getNowTimeString());

    }


}
