/*
 * Builds the home screen: a banner fetched from TabService, three HomeChildrenFragment pages in a
 * tabbed ViewPager, and buttons for search, city selection, location settings, layout toggle and
 * sort filter. It starts location tracking, which puts the city into App.location and a
 * "longitude,latitude" string into geography; the child pages send that string with each query.
 * After a fix for a logged-in user it uploads the position until an upload succeeds. The layout
 * toggle and the static filter are pushed to the child at selectedIndex, which the page listener
 * keeps current. The child pages are created only on first visibility, and the click handlers
 * index into that list.
 */
package com.torletor.yuebei.ui.fragment.qjr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.WebViewJsActivity;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.BannerBean;
import com.torletor.yuebei.utils.LocationUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.dialog.PopupFilter;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomeFragment extends BaseFragment {

  @BindView(R.id.tab_layout)
  XTabLayout mTabLayout;
  @BindView(R.id.view_pager_pal)
  ViewPager mViewPager;
  @BindView(R.id.iv_change)
  ImageView ivChange;
  @BindView(R.id.iv_refresh)
  ImageView ivFilter;
  @BindView(R.id.tv_location)
  TextView tvLocation;
  @BindView(R.id.banner)
  BGABanner banner;

  public static final String DEFAULT_GIRD = "gird";
  public static final String DEFAULT_LIN = "linear";
  /**
   * Static so HomeChildrenFragment's swipe refresh can read it; this is the value the popup opens
   * with.
   */
  public static String filter = "3";

  List<Fragment> fragmentList = new ArrayList<>();
  TabService tabService = new TabServiceImpl();
  /**
   * Static, so it outlives this instance and the pager reopens on the last selected tab; the click
   * handlers use it to find the visible child.
   */
  private static int selectedIndex = 0;

  /**
   * Set only after the server accepts an upload; while it is false, each location fix for a
   * logged-in user uploads again.
   */
  public static boolean uploadAddress = false;

  /**
   * Null until the first successful fix; child queries send whatever it holds at request time.
   */
  private static String geography;

  /**
   * Keeps the permission request to at most once per fragment instance.
   */
  private boolean isShowApplyLocation = false;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_qjr;
  }

  @Override
  @OnClick({R.id.iv_search, R.id.iv_change, R.id.iv_location, R.id.iv_refresh, R.id.tv_location})
  public void initClickEvent(View v) {
    switch (v.getId()) {
      case R.id.iv_location:
        // Request code 50 is the one matched in onActivityResult.
        startActivityForResult(new Intent(getActivity(), CityListSelectActivity.class), 50);
        break;
      case R.id.iv_change:
        // Flips the stored mode, treating unset as grid, and marks the button selected for list.
        // Only the visible child is rebuilt now; the others rebuild in their
        // onFragmentVisibleChange when shown.
        if (SPUtils.getDefault("HOME_DEFAULT_MODEL",DEFAULT_GIRD).equals(DEFAULT_GIRD)) {
          SPUtils.putDefault("HOME_DEFAULT_MODEL", DEFAULT_LIN);
          ivChange.setSelected(true);
        } else {
          SPUtils.putDefault("HOME_DEFAULT_MODEL", DEFAULT_GIRD);
          ivChange.setSelected(false);
        }
        HomeChildrenFragment fragment = (HomeChildrenFragment) fragmentList.get(selectedIndex);
        fragment.changeAdapter();
        break;
      case R.id.tv_location:
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        break;
      case R.id.iv_refresh:
        // The popup opens at the current filter; its choice becomes the shared filter and reloads
        // the visible child from page 1.
        new PopupFilter(getActivity()).setSortWay(filter).setCallback(new PopupFilter.Callback() {
          @Override
          public void filter(String filter) {
            HomeFragment.filter = filter;
            HomeChildrenFragment fragment = (HomeChildrenFragment) fragmentList.get(selectedIndex);
            fragment.refreshData(filter);
          }
        }).showPopupWindow(ivFilter);
        break;
      case R.id.iv_search:
        IntentUtil.toSearchActivity(getContext());
        break;
      default:
        break;
    }
  }

  @Override
  public void setViewData(View view) {

    // Banner and location both start during view setup, before the child pages exist.
    queryBanner();

    LocationUtils.getInstance().startLocalService(new LocationUtils.LoacationCallback() {
      @Override
      public void success(LocationUtils.LocationBean location) {
        tvLocation.setVisibility(View.GONE);
        App.location = location.getCity();
        // For example, longitude 10.5 and latitude 20.25 become "10.5,20.25".
        geography = location.getLongitude() + "," + location.getLatitude();

        // Uploads only when the COMMON_USER_IS_LOGIN preference is true.
        if ((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false)) {
          if (!uploadAddress) {
            uploadLocation(location);
          }
        }
      }

      @Override
      public void fail(int code, String errorMsg) {
        // Shows the location hint and clears App.location; geography keeps its previous value.
        tvLocation.setVisibility(View.VISIBLE);
        App.location = "";
      }

    });
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {
    super.onFragmentVisibleChange(isVisible);
    if (isVisible) {
      // queryBanner hides the banner until rows arrive, so a hidden banner means nothing has been
      // shown yet and the fetch is retried.
      if (banner.getVisibility() == View.GONE) {
        queryBanner();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Asks for fine location once per instance, and only after login; a denial shows the hint,
    // which opens the system location settings.
    if (!StringUtils.isEmpty(SPUtils.getUserId())) {
      if (!isShowApplyLocation) {
        isShowApplyLocation = true;
        //用户登陆后需要申请定位权限了
        PermissionX.init(this)
          .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
          .request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
              if (!allGranted) {
                tvLocation.setVisibility(View.VISIBLE);
              }
            }
          });
      }
    }
  }

  @Override
  protected void onFragmentFirstVisible() {
    super.onFragmentFirstVisible();

    // Tab order follows list order: type 2 first, then 3, then 1. Only position 0 shows the filter
    // button, which matches loadData sending the order only for type 2.
    HomeChildrenFragment homeChildrenFragment3 = HomeChildrenFragment.newInstance(2);
    HomeChildrenFragment homeChildrenFragment4 = HomeChildrenFragment.newInstance(3);
    HomeChildrenFragment homeChildrenFragment5 = HomeChildrenFragment.newInstance(1);

    List<Integer> mTitles = new ArrayList<>();

    fragmentList.add(homeChildrenFragment3);
    fragmentList.add(homeChildrenFragment4);
    fragmentList.add(homeChildrenFragment5);

    mTitles.add(R.string.home_tj);
    mTitles.add(R.string.home_xr);
    mTitles.add(R.string.home_fj);

    FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
    mViewPager.setAdapter(mAdapter);
    // With three pages, none falls outside this limit, so switching tabs does not tear down a
    // child page.
    mViewPager.setOffscreenPageLimit(5);//缓存5个页面

    for (Integer title : mTitles) {
      mTabLayout.addTab(mTabLayout.newTab().setTag(title));
    }

    mTabLayout.setupWithViewPager(mViewPager);

    // Titles are set after setupWithViewPager, indexing tabs in the same order as mTitles and
    // fragmentList.
    for (int i = 0; i < mTitles.size(); i++) {// 代表适配器所拥有的fragment的个数
      mTabLayout.getTabAt(i).setText(mTitles.get(i));// 依次视情况加载对应的title
    }

    mViewPager.setCurrentItem(selectedIndex);
    mViewPager.setCurrentItem(selectedIndex);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Records the page for the click handlers; the filter button is visible only on the first
        // page.
        selectedIndex = position;
        if (position == 0) {
          ivFilter.setVisibility(View.VISIBLE);
        } else {
          ivFilter.setVisibility(View.GONE);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a city-list result with RESULT_OK is handled, and the chosen city is only logged.
    if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
      if (data == null) {
        return;
      }
      Bundle bundle = data.getExtras();
      CityInfoBean cityInfo = bundle.getParcelable("cityinfo");
      if (cityInfo == null) {
        return;
      }
      LogUtils.d("===选择的城市为：" + cityInfo.getName());
    }
  }


  /**
   * Hides the banner first, then fills it on the UI thread only when the response has rows; an
   * empty response leaves it hidden.
   */
  private void queryBanner() {
    banner.setVisibility(View.GONE);
    tabService.queryBanner(2, new JsonCallback<BannerBean>(BannerBean.class) {
      @Override
      public void onSuccess(Response<BannerBean> response) {
        BannerBean bannerBean = response.body();
        if (bannerBean != null && bannerBean.getRows() != null && bannerBean.getRows().size() > 0) {
          ThreadManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
              initBanner(bannerBean.getRows());
            }
          });
        }
      }
    });
  }

  private void initBanner(List<BannerBean.RowsBean> rows) {
    // Image URLs keep row order, so banner position i maps back to rows.get(i) in the click
    // delegate.
    List bannerImgUrls = new ArrayList<String>();
    for (BannerBean.RowsBean rowsBean : rows) {
      bannerImgUrls.add(rowsBean.getMsgImg());
    }

    if (bannerImgUrls.size() > 0) {
      banner.setVisibility(View.VISIBLE);
      banner.setData(bannerImgUrls, null);
      banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
          GlideUtils.loadImage(getActivity(), model, itemView);
        }
      });

      banner.setDelegate(new BGABanner.Delegate() {
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
          // A row with an empty msgAbstract does nothing on click; otherwise that value is passed
          // to WebViewJsActivity as loadUrl.
          if (!StringUtils.isEmpty(rows.get(position).getMsgAbstract())) {
            Intent intent = new Intent(getActivity(), WebViewJsActivity.class);
            intent.putExtra("loadUrl", rows.get(position).getMsgAbstract());
            startActivity(intent);
          }
        }
      });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the location service started in setViewData.
    LocationUtils.getInstance().stopLocalService();
  }


  /**
   * Posts longitude and latitude with no caching; uploadAddress becomes true only when the status
   * equals ReturnCode.SUCCESS_CODE.
   */
  private void uploadLocation(LocationUtils.LocationBean location) {

    HttpParams httpParams = new HttpParams();
    httpParams.put("longitude", location.getLongitude());
    httpParams.put("latitude", location.getLatitude());

    OkGo.<BaseBean>post(ConstUrl.UPLOAD_USER_LOCATION)
      .params(httpParams)
      .cacheMode(CacheMode.NO_CACHE)
      .execute(new JsonCallback<BaseBean>(BaseBean.class) {
        @Override
        public void onSuccess(Response<BaseBean> response) {
          BaseBean baseBean = response.body();
          if (baseBean != null) {
            if (baseBean.getStatus() == ReturnCode.SUCCESS_CODE) {
              uploadAddress = true;
            }
          }
        }
      });
  }

  /**
   * Read by HomeChildrenFragment.loadData; returns null before any fix.
   */
  public static String getGeography() {
    return geography;
  }
}
