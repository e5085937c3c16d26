/*
 * A two-tab video screen: a "near" tab and a country tab in a ViewPager, plus a title-bar button
 * that opens search. The child fragments, titles and custom tab views are built in
 * onFragmentFirstVisible. titles must be filled before setupTabIcons and upadteTabView, because
 * both read it by tab index. Reselecting the country tab fetches countries into codeBeanList and
 * shows a bottom sheet; a pick relabels the tab and passes the country code to videoTwoFragment.
 * Visibility changes resume the current tab's playback or pause GSYVideoManager.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.CountryCodeBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Index of the selected tab, read by onTabReselected and onFragmentVisibleChange.
     */
    private int currIndex = 0;
    VideoOneFragment videoOneFragment;
    VideoTwoFragment videoTwoFragment;

    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    TabService tabService = new TabServiceImpl();
    /**
     * Replaced by each successful getCountry. chooseCountry builds its items from it and indexes
     * it by the picked position.
     */
    List<CountryCodeBean.RowsBean> codeBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initClickEvent(View root) {

    }

    @Override
    public void setViewData(View root) {
        titleBar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toSearchActivity(getContext());
            }
        });

    }

    /**
     * Order matters: fragments and titles are added, then the adapter is set, then
     * setupWithViewPager creates the tabs. setupTabIcons and upadteTabView need tabs 0 and 1 to
     * exist.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        videoOneFragment = VideoOneFragment.newInstance("");
        // The second fragment starts with code "in", matching the initial title of the country
        // tab.
        videoTwoFragment = VideoTwoFragment.newInstance("in");
        fragmentList.add(videoOneFragment);
        fragmentList.add(videoTwoFragment);

        titles.add(getString(R.string.pal_center_near));
        titles.add(Label.getCountry(getActivity(), "in"));

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                currIndex = tab.getPosition();
                upadteTabView(currIndex);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Only reselecting the country tab (index 1) opens the picker; reselecting tab 0
                // does nothing.
                if (currIndex == 1) {
                    getCountry();
                }
            }
        });
        setupTabIcons();
        upadteTabView(0);

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // currIndex 0 resumes videoOneFragment and 1 resumes videoTwoFragment.
        if (isVisible) {
            if (currIndex == 0) {
                videoOneFragment.playPosition();
            } else if (currIndex == 1) {
                videoTwoFragment.playPosition();
            }
        } else {
            GSYVideoManager.onPause();
        }

    }

    /**
     * 选择国家
     */
    private void chooseCountry() {
        List<String> items = new ArrayList<>();
        for (CountryCodeBean.RowsBean rowsBean : codeBeanList) {
            items.add(rowsBean.getName());
        }
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(getActivity()).builder();
        bottomPopupWindow.addSheetItem(items,
                        ContextCompat.getColor(getActivity(), R.color.content_main_color),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // The picked name replaces the text in tab 1's custom view, and
                                // its code goes to videoTwoFragment.
                                TextView tvTab = (TextView) mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab);
                                tvTab.setText(codeBeanList.get(position).getName());
                                videoTwoFragment.upadteNationality(codeBeanList.get(position).getCode());
                            }
                        });
        bottomPopupWindow.show();
    }

    private void getCountry() {
        tabService.queryCountry(new JsonCallback<CountryCodeBean>(CountryCodeBean.class) {
            @Override
            public void onSuccess(Response<CountryCodeBean> response) {
                CountryCodeBean countryCodeBean = response.body();
                if (countryCodeBean != null) {
                    // The country list is replaced and the sheet is shown only when rows is
                    // non-null.
                    if (countryCodeBean.getRows() != null) {
                        codeBeanList.clear();
                        codeBeanList.addAll(countryCodeBean.getRows());
                        chooseCountry();
                    }
                }
            }
        });
    }

    private void setupTabIcons() {
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
    }


    /**
     * Inflates a tab view titled from titles at the same index; tab 1 also gets the location icon.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_video, null);
        TextView tabTv = v.findViewById(R.id.tv_tab);
        tabTv.setText(titles.get(position));
        if (position == 1) {
            ImageView iv_tab = v.findViewById(R.id.iv_tab);
            iv_tab.setImageResource(R.drawable.icon_location);
        }
        return v;
    }


    /**
     * The selected tab's text is 20 and the others 16; tab 1's icon switches to its selected
     * variant when tab 1 is chosen. Example: position 1 gives tab 0 size 16 and tab 1 size 20 with
     * icon_location_selected.
     */
    private void upadteTabView(int position) {
        for (int i = 0; i < titles.size(); i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            TextView tabView = view.findViewById(R.id.tv_tab);
            if (position == i) {
                tabView.setTextSize(20);
            } else {
                tabView.setTextSize(16);
            }

            if (i == 1) {
                ImageView iv_tab = view.findViewById(R.id.iv_tab);
                if (position == 1) {
                    iv_tab.setImageResource(R.drawable.icon_location_selected);
                } else {
                    iv_tab.setImageResource(R.drawable.icon_location);
                }
            }

        }
    }
}
