/*
 * Shows a two-tab pager of recharge and membership pages together with a line of VIP status text.
 * startActivity passes the tab index as the "position" extra. initData reads it, builds the
 * fragments and tab titles in matching order, and attaches them to the ViewPager and tab layout.
 * It then selects the requested tab and calls refreshData. refreshData posts the user id to the
 * user-info endpoint and writes either the VIP end time or a not-a-member message into tvVip.
 * refreshData can be called again later, and changeFragment switches tabs.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.fragment.MemberFragment;
import com.torletor.yuebei.ui.fragment.RechargeFragment;
import com.torletor.yuebei.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MembersActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_member_status)
    TextView tvVip;

    /**
     * Tab to open: 0 is recharge and 1 is membership, matching the order the fragments are added
     * in initData.
     */
    private int position = 0;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MembersActivity.class);
        intent.putExtra("position",type);
        // NEW_TASK allows a non-activity context to start this; CLEAR_TOP clears any activities
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_members;
    }

    @Override
    protected void initData() {
        mTitleBar.getLeftImageButton().setOnClickListener(v -> finish());

        Intent intent = getIntent();
        position = intent.getIntExtra("position",0);


        // This list and tabList must stay in the same order, because tab i shows fragment i and is
        // titled with tabList entry i.
        List<Fragment> list = new ArrayList<>();

        List<Integer> tabList = new ArrayList<>();

        list.add(new RechargeFragment());
        list.add(new MemberFragment());

        tabList.add(R.string.member_recharge);
        tabList.add(R.string.member_vip);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),list);

        mViewPager.setAdapter(adapter);

        for (Integer it : tabList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(it));
        }

        // A limit of 4 exceeds the two pages, so both fragments stay alive when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        // Titles are applied again after binding to the pager, so that tab i carries tabList entry
        // i whatever setupWithViewPager assigned.
        for (int i = 0; i <tabList.size(); i++) {
            mTabLayout.getTabAt(i).setText(tabList.get(i));
        }

        // ViewPager clamps a position outside 0..1 to the nearest page.
        mViewPager.setCurrentItem(position);

        refreshData();
    }

    public void changeFragment(int position){
        mViewPager.setCurrentItem(position);
    }

    public void refreshData(){
        HttpParams params = new HttpParams();
        params.put("userId", SPUtils.getUserId());
        OkGo.<LoginBean>post(ConstUrl.PERSONAL_GET_USER).params(params).execute(new JsonCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                LoginBean bean = response.body();
                if (bean != null && bean.getData()!=null) {
                    LoginBean.DataBean bean1 = bean.getData();
                    // Only an isVip of the string "1" counts as a member; any other value,
                    // including null, shows the not-a-member text. A null body or null data leaves
                    // the text unchanged.
                    if (bean1!= null && "1".equals(bean1.getIsVip()) ){
                        tvVip.setText("会员结束时间:"+bean1.getVipEndTime());
                    }else {
                        tvVip.setText("你还未开通会员");
                    }
                }
            }
        });
    }
}
