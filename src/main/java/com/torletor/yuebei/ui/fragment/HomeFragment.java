/*
 * Hosts the home screen's two tabbed pages in a ViewPager and drives the header controls above
 * them. When the fragment first becomes visible it builds the pages and tabs, and the tab listener
 * sets which header controls show for the selected page. Header clicks all reach initClickEvent:
 * the new-post button opens a photo/video chooser, the screen button sends a ScreenBean to the
 * activity page, and the location text opens a province/city picker. selectCity reloads
 * province.json through parseJson into three index-aligned lists that feed the picker. The chosen
 * city is shown and stored under LOCATION_CITY, the same key read back when the fragment first
 * appears.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.NewActiveActivity;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.ScreenBean;
import com.torletor.yuebei.utils.JsonFileReader;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.ScreenBottomWindow;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页头部
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tab_layout_pal)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager_pal)
    ViewPager mViewPager;
    @BindView(R.id.ll_home_change_location)
    LinearLayout mChangeLocation;
    @BindView(R.id.tv_home_change_location)
    TextView mLocation;
    @BindView(R.id.iv_home_change_location)
    ImageView mLocationRefresh;
    @BindView(R.id.btn_home_screen)
    Button mScreen;
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.btn_home_new_active)
    Button newActive;
    /**
     * Built anew on every selectCity call; the submit button in its custom layout refers back to
     * it to return the selection and close the picker.
     */
    OptionsPickerView pvOptions;
    /**
     * provinceBeanList, cityList and districtList are parallel: index i of each holds a province's
     * name, its city names, and its cities' district lists. parseJson only appends to them, so
     * selectCity clears them first.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<String> cities;
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    LocalFragment mLocalFragment;
    /**
     * Receives filters from the screen popup; it is assigned in onFragmentFirstVisible, so that
     * must have run before the popup sends a filter.
     */
    ActiveFragment mActiveFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setViewData(View view) {
        titleBar.setBackgroundResource(R.drawable.shape_gradient_pal);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Titles are string resource ids in the same order as mFragments, so title i labels page
        // i: the near-friends page first, then the activity page.
        List<Fragment> mFragments = new ArrayList<>();
        List<Integer> mTitles = new ArrayList<>();
        mFragments.add(new NearFriendFragment());
        mActiveFragment = new ActiveFragment();
        mFragments.add(mActiveFragment);
        mTitles.add(R.string.home_near);
        mTitles.add(R.string.home_local);
        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 exceeds the page count, so both pages stay created while switching tabs and
        // keep their loaded state.
        mViewPager.setOffscreenPageLimit(5);
        for (Integer strings : mTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setTag(strings));
        }
        // Text is applied by index after setupWithViewPager, so each title lands on the tab bound
        // to the matching pager page.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTitles.size(); i++) {
            mTabLayout.getTabAt(i).setText(mTitles.get(i));
        }

        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Each branch sets the visibility of all three header controls and moves the pager
                // to the tab's index; page 0 is the only branch that shows the new-post button.
                if (tab.getPosition() == 0) {
                    newActive.setVisibility(View.VISIBLE);
                    mChangeLocation.setVisibility(View.GONE);
                    mScreen.setVisibility(View.GONE);
                    mViewPager.setCurrentItem(0);
                } else if (tab.getPosition() == 1) {
                    newActive.setVisibility(View.GONE);
                    mChangeLocation.setVisibility(View.GONE);
                    mScreen.setVisibility(View.GONE);
                    mViewPager.setCurrentItem(1);
                } else {
                    newActive.setVisibility(View.GONE);
                    mChangeLocation.setVisibility(View.GONE);
                    mScreen.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(2);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Starting on page 0 matches the listener's page-0 layout. The city last saved by
        // selectCity under LOCATION_CITY is shown, with an empty default when nothing was stored.
        mViewPager.setCurrentItem(0);
        mLocation.setText(StringUtils.doNullStr(SPUtils.get("LOCATION_CITY", "")));
    }

    @Override
    @OnClick({R.id.btn_home_new_active, R.id.tv_home_change_location, R.id.iv_home_change_location, R.id.btn_home_screen})
    public void initClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_home_new_active:
                new BottomPopupWindow(getContext()).builder().setTitle(getString(R.string.str_choose_active_type))
                        .addSheetItem(Arrays.asList(getString(R.string.str_choose_photos), getString(R.string.str_choose_videos)), R.color.content_main_color, new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                Intent intent = new Intent(getContext(), NewActiveActivity.class);
                                // Sheet item 0 is the photos entry and maps to NEW_ACTIVE_TYPE 1;
                                // the videos entry maps to 2, passed to NewActiveActivity as an
                                // int extra.
                                if (position == 0) {
                                    intent.putExtra("NEW_ACTIVE_TYPE", 1);
                                } else {
                                    intent.putExtra("NEW_ACTIVE_TYPE", 2);
                                }
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.iv_home_change_location:
                if (mLocalFragment != null) {
                    mLocalFragment.getNewData();
                }
                break;
            case R.id.tv_home_change_location:
                selectCity();
                break;
            case R.id.btn_home_screen:
                ScreenBottomWindow screenBottomWindow = new ScreenBottomWindow(getActivity());
                screenBottomWindow.setSendClick(new ScreenBottomWindow.sendClickListener() {
                    @Override
                    public void onClick(ScreenBean bean) {
                        // The chosen filter is applied to the activity page and also persisted
                        // through SPUtils.saveScreen before the popup closes.
                        mActiveFragment.getLimitData(bean);
                        SPUtils.saveScreen(bean);
                        screenBottomWindow.dismiss();
                    }
                });
                screenBottomWindow.show();
                break;
        }
    }

    /**
     * 选择城市
     */
    void selectCity() {
        // The JSON is reread and the three lists cleared on every call, so opening the picker
        // twice does not append a second copy of every province.
        String provinceJson = JsonFileReader.getJson(getContext(), "province.json");
        provinceBeanList.clear();
        cityList.clear();
        districtList.clear();
        parseJson(provinceJson);

        /*条件选择器初始化，自定义布局 */
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String city;
                String provinceName = provinceBeanList.get(options1);
                // For the four municipalities and the two special administrative regions, the
                // province name itself is the city. For example, choosing 北京市 stores 北京市 whatever
                // the second wheel shows. Elsewhere the city comes from cityList at the two
                // selected indices. The district wheel is never read.
                if ("北京市".equals(provinceName) || "上海市".equals(provinceName)
                        || "天津市".equals(provinceName) || "重庆市".equals(provinceName)
                        || "澳门".equals(provinceName) || "香港".equals(provinceName)) {
                    city = provinceBeanList.get(options1);
                } else {
                    city = cityList.get(options1).get(options2);
                }
                mLocation.setText(city);
                // Persisted under LOCATION_CITY, the key onFragmentFirstVisible reads to restore
                // the label.
                SPUtils.put("LOCATION_CITY", city);
            }

        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setSubCalSize(18).setTitleSize(20).setTitleColor(Color.BLACK).setSubmitColor(
                Color.WHITE).setCancelColor(Color.WHITE).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setContentTextSize(20).isCenterLabel(false).setCyclic(false, false, false).setSelectOptions(0, 0, 0).setOutSideCancelable(true).isDialog(false).isRestoreItem(true).setLayoutRes(R.layout.layout_register_select, new CustomListener() {

            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                final Button btnSubmit = v.findViewById(R.id.btn_register_submit);
                // 确定
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mLocalFragment != null) {
                            mLocalFragment.getNewData();
                        }
                        // returnData reports the current wheel positions to the
                        // OnOptionsSelectListener above, which updates the label and storage; the
                        // picker is dismissed only after that.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });
            }
        }).build();

        /*条件选择器加载数据*/
        pvOptions.setPicker(provinceBeanList, cityList, districtList);
        pvOptions.show();
    }

    /**
     * 解析省市区json
     *
     * @param json json
     */
    public void parseJson(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject province = jsonArray.optJSONObject(i);
                // Province names use getString, so a missing name throws and ends the parse. City
                // names use optString and fall back to an empty string.
                String provinceName = province.getString("name");
                provinceBeanList.add(provinceName);
                JSONArray cityArray = province.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.optJSONObject(j);
                    String cityName = city.optString("name");
                    cities.add(cityName);
                    district = new ArrayList<>();
                    JSONArray districtArray = city.optJSONArray("area");
                    for (int c = 0; c < districtArray.length(); c++) {
                        String districtName = districtArray.getString(c);
                        district.add(districtName);
                    }
                    // Each city's district list goes in at the same index as its name in cities.
                    // After the city loop, both per-province lists are appended together, keeping
                    // the three outer lists aligned.
                    districts.add(district);
                }
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
