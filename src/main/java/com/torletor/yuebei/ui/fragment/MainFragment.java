/*
 * Hosts the main screen's three tabs in a ViewPager and, for a stored user, shows a dialog of
 * recommended users to follow. setViewData pairs each child fragment with its title and adds a
 * game link to the title bar when a game URL is stored. Visibility changes and onResume call
 * initActive, guarded by isLoaded, to hide three indicator views; leaving the screen clears
 * isLoaded and pauses video on the third tab. onResume requests recommendations through
 * getFansUser when no last fetch time is stored or TimeUtils.getTimeDistance of it is above zero.
 * isGetFans is set before that request and cleared only after a non-empty list is shown, and no
 * new request starts while it is true.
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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

public class MainFragment extends BaseFragment {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    ImageView searchView;

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager_pal)
    ViewPager mViewPager;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.iv_line)
    ImageView ivSysMsg;
    @BindView(R.id.tv_new_free_num)
    TextView tvFreeNum;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;


    /**
     * Type value handed to AgoFragment for the first tab.
     */
    public static int TYPE_09 = 9;

    private static int selectedIndex;

    /**
     * Guards initActive; it is cleared when the fragment is hidden or paused, so the next showing
     * runs initActive again.
     */
    boolean isLoaded = false;

    boolean isGetFans = false;



    @Override
    public void setViewData(View view) {
        List<Fragment> fragments = new ArrayList<>();
        List<Integer> titleIds = new ArrayList<>();

        // The order here must match titleIds below; index 2 is the tab whose video is paused and
        // resumed with this fragment.
        fragments.add(AgoFragment.newInstance(TYPE_09));
        fragments.add(new DynamicFragment());
        fragments.add(new PriChatFragment());

        titleIds.add(R.string.tab_main_jiaoyou);
        titleIds.add(R.string.tab_main_dongtai);
        titleIds.add(R.string.tab_main_miliao);

        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);

        for (Integer titleId : titleIds) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titleId));
        }

        // A limit of 4 is more than the three pages, so all of them stay alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);

        // Titles are set again after setupWithViewPager, which rebuilds the tabs from the adapter.
        for (int i = 0; i < titleIds.size(); i++) {
            mTabLayout.getTabAt(i).setText(titleIds.get(i));
        }
        // The title bar's right text becomes a game link only when a game URL is stored.
        String gameUrl = SPUtils.getDefault("app.config+game.url", "");
        if (!StringUtils.isEmpty(gameUrl)){
            titleBar.getRightTextView().setText(getString(R.string.tab_center_youxi));
            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.toGamesActivity(getActivity());

                }
            });
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        if (isVisible) {
            if (!isLoaded) {
                initActive();
            }
        } else {
            isLoaded = false;
            // Video playing under the PriChatAdapter tag is paused when this screen is hidden.
            if (GSYVideoManager.instance().getPlayTag() == "PriChatAdapter") {
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isLoaded = false;
        // Index 2 is the PriChatFragment page, so its video pauses with this fragment and resumes
        // in onResume.
        if (mViewPager.getCurrentItem() == 2) {
            GSYVideoManager.onPause();
        }
    }

    private void initActive() {
        if (isLoaded) {
            return;
        }
        isLoaded = true;
        ivSysMsg.setVisibility(View.GONE);

        ivNewUser.setVisibility(View.GONE);
        tvFreeNum.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager.getCurrentItem() == 2) {
            GSYVideoManager.onResume();
        }

        String userLastTime = SPUtils.getUserLastTime();
        // Recommendations and indicators are handled only when a user is stored.
        if (SPUtils.getUser() != null) {
            if ((StringUtils.isEmpty(userLastTime) || TimeUtils.getTimeDistance(userLastTime) > 0) && !isGetFans) {
                isGetFans = true;
                getFansUser();
            }

            if (!isLoaded) {
                initActive();
            }
        }
    }

    /**
     * 获取推荐关注的用户
     */
    private void getFansUser() {
        HttpParams httpParams = new HttpParams();
        OkGo.<FansUserBean>post(ConstUrl.USER_FANS_GETUSER)
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<FansUserBean>(FansUserBean.class) {
                    @Override
                    public void onSuccess(Response<FansUserBean> response) {

                        FansUserBean fansUserBean = response.body();
                        if (fansUserBean != null && fansUserBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            // An empty or missing list shows no dialog.
                            if (fansUserBean.getRows() != null && fansUserBean.getRows().size() > 0){
                                showFanceDialog(fansUserBean.getRows());
                                isGetFans = false;
                            }
                        }

                    }
                });


    }


    private void showFanceDialog(List<FansUserBean.RowsBean> rows) {
        // A reply that arrives after the activity is gone or finishing shows nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final View dialogView = View.inflate(getContext(), R.layout.dialog_home_fans, null);

        final Dialog dialog = new Dialog(getContext(), R.style.dialog);
        dialog.setContentView(dialogView);
        // The dialog is not cancelable, so only the finish button or the close icon dismisses it.
        dialog.setCancelable(false);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        Button btFinish = dialogView.findViewById(R.id.btn_finish);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        FansUserAdapter fansUserAdapter = new FansUserAdapter(rows);
        // Three users per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(fansUserAdapter);

        btFinish.setOnClickListener(v -> {
            // The id list is built from every row shown, each followed by a comma, so ids 1 and 2
            // give "1,2,".
            StringBuffer ids = new StringBuffer();
            for (FansUserBean.RowsBean rowsBean : rows){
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
        // Width is 80% of the screen width; height fits the content.
        window.setLayout((int) (ScreenUtil.getWith(getActivity()) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_bottom);
        dialog.show();

        // The time the dialog was shown is saved, and onResume checks it before asking again.
        SPUtils.saveGetUserLastTime();
    }

    private void saveFansBatch(String ids){
        HttpParams httpParams = new HttpParams();
        httpParams.put("ids", ids);
        // All ids go to the server as one comma-separated parameter; on success the server's
        // message is shown.
        OkGo.<BaseBean>post(ConstUrl.USER_FANS_SAVEBATCH)
                .params(httpParams)
                .execute(new DialogCallback<BaseBean>(getActivity(),BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean bean = response.body();
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE){
                            showToast(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void initClickEvent(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }
}
