/*
 * Shows the wallet detail screen as two swipeable pages, each a DetailFragment created with type 1
 * or 2, under a tab strip whose titles come from string resources. initData first wires the title
 * bar, then builds the pager adapter and adds the tabs. It then links the tabs to the pager and
 * sets the titles again before opening the first page.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;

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
 * 我的钱包
 */
public class WalletDetailActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 2 closes the screen; every other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        // The two lists are matched by index: fragment i shows under titles.get(i), so both must
        // be appended in the same order.
        List<Fragment> fragments = new ArrayList<>();
        List<Integer> titles = new ArrayList<>();
        fragments.add(DetailFragment.newInstance(1));
        fragments.add(DetailFragment.newInstance(2));
        titles.add(R.string.detail_top_income);
        titles.add(R.string.detail_top_exchange);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        //创建标题对象并且和ViewPager关联在一块
        for (Integer title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // The limit equals the page count (2 here), so both fragments stay alive while swiping
        // between them.
        mViewPager.setOffscreenPageLimit(titles.size());
        mTabLayout.setupWithViewPager(mViewPager);
        // Titles are applied again after linking, so each tab ends up showing the resource text at
        // its index in the list.
        for (int i = 0; i < titles.size(); i++) {
            final XTabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            tabAt.setText(titles.get(i));

        }
        mViewPager.setCurrentItem(0);
    }
}
