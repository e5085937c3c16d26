/*
 * Hosts the home "pal" screen: a five-tab ViewPager with an "all" tab, three country tabs and an
 * activity tab, plus title-bar buttons for switching list layout and opening search. The selected
 * tab index is kept in a static field, so a recreated fragment reopens on the same tab. On resume
 * with a logged-in user, it may fetch suggested fans and show them in a dialog whose confirm
 * button follows them all in one batch request. The isLoaded and isGetFans flags stop initActive
 * and the fans request from running again while they are still in effect.
 */
package com.torletor.yuebei.ui.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dormetor.lib_updateapp.utils.ScreenUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.FansUserAdapter;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.FansUserBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PalFragment extends BaseFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager_pal)
    ViewPager mViewPager;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;
    @BindView(R.id.tv_new_free_num)
    TextView tvFreeNum;
    @BindView(R.id.iv_line)
    ImageView ivSysMsg;
    public static String COUNTRY_CN = "CN";
    public static String COUNTRY_JPN = "JPN";
    public static String COUNTRY_KRO = "KRO";
    public static int TYPE_01 = 1;
    public static int TYPE_02 = 2;
    public static int TYPE_06=6;
    public static int TYPE_07=7;
    public static int TYPE_09=9;
    public static final String DEFAULT_GIRD = "gird";
    public static final String DEFAULT_LIN = "linear";
    /**
     * Static, so the last selected tab survives the fragment being recreated and is restored when
     * the pager is set up.
     */
    private static int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pal;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        final List<Fragment> fragmentList = new ArrayList<>();
        final List<Integer> tabTitleResIds = new ArrayList<>();
        // Page order has to match the title order below: index 0 is an AgoFragment, and indexes 1
        // to 4 are VideoOrdersFragment instances.
        fragmentList.add(AgoFragment.newInstance(TYPE_09));
        fragmentList.add(VideoOrdersFragment.newInstance(COUNTRY_CN));
        fragmentList.add(VideoOrdersFragment.newInstance(COUNTRY_JPN));
        fragmentList.add(VideoOrdersFragment.newInstance(COUNTRY_KRO));
        fragmentList.add(VideoOrdersFragment.newInstance(TYPE_07));
        tabTitleResIds.add(R.string.tab_country_all);
        tabTitleResIds.add(R.string.tab_country_zh);
        tabTitleResIds.add(R.string.tab_country_japan);
        tabTitleResIds.add(R.string.tab_country_southkorea);
        tabTitleResIds.add(R.string.pal_center_active);

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        for (Integer s : tabTitleResIds) {
            mTabLayout.addTab(mTabLayout.newTab().setText(s));
        }
        // With five pages, a limit of 4 keeps every page alive whichever tab is shown.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        // Titles are set again by index after the tabs are linked to the pager, so each of the
        // five tabs shows its string in list order.
        for (int i = 0; i < tabTitleResIds.size(); i++) {
            mTabLayout.getTabAt(i).setText(tabTitleResIds.get(i));
        }
        mViewPager.setCurrentItem(selectedIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        View rightCustomView = titleBar.getRightCustomView();


        ImageView changeView = rightCustomView.findViewById(R.id.iv_change);
        // With no saved value, the mode defaults to grid; the selected state of the icon stands
        // for linear mode.
        String defaultModel = SPUtils.getDefault("HOME_DEFAULT_MODEL", DEFAULT_GIRD);
        if (defaultModel.equals(DEFAULT_GIRD)) {
            changeView.setSelected(false);
        } else {
            changeView.setSelected(true);

        }
        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String defaultModel = SPUtils.getDefault("HOME_DEFAULT_MODEL", DEFAULT_GIRD);
                if (defaultModel.equals(DEFAULT_GIRD)) {
                    SPUtils.putDefault("HOME_DEFAULT_MODEL", DEFAULT_LIN);
                    changeView.setSelected(true);
                } else {
                    SPUtils.putDefault("HOME_DEFAULT_MODEL", DEFAULT_GIRD);
                    changeView.setSelected(false);
                }
                // Index 0 holds the AgoFragment, which is not a VideoOrdersFragment, so only tabs
                // 1 to 4 are told to rebuild their adapter for the new mode.
                if (selectedIndex!=0){
                    ((VideoOrdersFragment)fragmentList.get(selectedIndex)).changeAdapter();
                }
            }
        });
        rightCustomView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toSearchActivity(getContext());
            }
        });
        titleBar.setBackgroundResource(R.drawable.shape_gradient_pal);
    }
    /**
     * Cleared on pause and whenever the fragment is hidden, so initActive runs again the next time
     * the fragment is shown or resumed.
     */
    boolean isLoaded=false;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){
            if (!isLoaded){
                initActive();
            }
        }else {
            isLoaded=false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isLoaded=false;
    }

    /**
     * The early return plus setting the flag before any work means repeated calls from onResume
     * and the visibility change do the work once per showing; the work itself hides three header
     * views.
     */
    private void initActive() {
        if (isLoaded){
            return;
        }
        isLoaded=true;
        ivSysMsg.setVisibility(View.GONE);
        ivNewUser.setVisibility(View.GONE);
        tvFreeNum.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        String userLastTime = SPUtils.getUserLastTime();
        if (SPUtils.getUser()!=null){
            // Fans are requested when no last fetch time is saved or when getTimeDistance returns
            // a positive value for it; isGetFans stops overlapping requests.
            if (StringUtils.isEmpty(userLastTime) || TimeUtils.getTimeDistance(userLastTime)>0){
                if (!isGetFans){
                    isGetFans=true;
                    getFansUser();
                }

            }
            if (!isLoaded){
                initActive();
            }
        }
    }

    /**
     * Set before the fans request and reset only when a non-empty list came back and the dialog
     * was built; otherwise it stays true for the life of this instance.
     */
    boolean isGetFans=false;
    //获取粉丝
    private void getFansUser() {
        HttpParams params=new HttpParams();
        OkGo.<FansUserBean>post(ConstUrl.USER_FANS_GETUSER)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<FansUserBean>(FansUserBean.class) {
                    @Override
                    public void onSuccess(Response<FansUserBean> response) {
                        FansUserBean body = response.body();
                        if (body!=null){
                            if (body.getStatus() == ReturnCode.SUCCESS_CODE){
                                if (body.getRows()!=null&&body.getRows().size()>0){
                                    showFanceDialog(body.getRows());
                                    isGetFans=false;
                                }
                            }
                        }
                    }
                });
    }
    private void showFanceDialog(List<FansUserBean.RowsBean> fansData) {
        // Returns without showing anything when the fragment has no activity or the activity is
        // finishing, because the dialog needs a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.dialog_home_fans, null);
        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerview);
        Button button= inflate.findViewById(R.id.btn_finish);
        ImageView ivClose= inflate.findViewById(R.id.iv_close);
        FansUserAdapter adapter = new FansUserAdapter(fansData);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        button.setOnClickListener(v -> {
            // Ids are joined with a comma after each one, e.g. ids 3 and 7 give "3,7,", and sent
            // in a single batch follow request before the dialog closes.
            StringBuffer ids=new StringBuffer();
            for (FansUserBean.RowsBean rowsBean: fansData) {
                ids.append(rowsBean.getId());
                ids.append(",");
            }
            saveFansBatch(ids.toString());
            dialog.dismiss();
        });

        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide screen, and as tall
        // as its content.
        window.setLayout((int) (ScreenUtil.getWith(getActivity()) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_bottom);
        dialog.show();
        // The fetch time is saved only after the dialog is shown, so the onResume time check uses
        // the moment fans were last displayed.
        SPUtils.saveGetUserLastTime();
    }
    //关注粉丝
    private void saveFansBatch(String ids) {
        HttpParams params=new HttpParams();
        params.put("ids",ids);
        OkGo.<BaseBean>post(ConstUrl.USER_FANS_SAVEBATCH)
                .params(params)
                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean body = response.body();
                        if (body!=null){
                            if (body.getStatus() == ReturnCode.SUCCESS_CODE){
                               showToast(body.getMessage());
                            }
                        }
                    }
                });

    }


}
