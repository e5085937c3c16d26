/*
 * Shows the membership purchase screen: a horizontal list of plans loaded from the server, a grid
 * of privileges and a comparison list, with the last two depending on App.userIsMan. Tapping a
 * plan stores its index in lastPostion and updates both pay buttons. Tapping either pay button
 * opens PopupPay, and the pay type it confirms drives doVipRecharge to create an order and hand it
 * to WeChat or Alipay. Alipay runs on a worker thread and reports back through mHandler, which
 * asks MembersActivity to refresh on success. A floating bar (llAuto) holding a second pay button
 * appears after scrolling stops whenever the main pay button is off screen.
 */
package com.torletor.yuebei.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.aliapi.AuthResult;
import com.torletor.yuebei.aliapi.PayResult;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.WechatConfig;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.activity.MembersActivity;
import com.torletor.yuebei.ui.adapter.VipAdapter;
import com.torletor.yuebei.ui.adapter.VipDiffAdapter;
import com.torletor.yuebei.ui.adapter.VipPrivilegeAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.VipBean;
import com.torletor.yuebei.ui.entity.VipDiff;
import com.torletor.yuebei.ui.entity.VipPrivilege;
import com.torletor.yuebei.ui.entity.WechatBean;
import com.torletor.yuebei.utils.AmountUtils;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.SystemUtil;
import com.torletor.yuebei.widget.ObservableScrollView;
import com.torletor.yuebei.widget.dialog.PopupPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberFragment extends BaseFragment {

    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_privilege)
    RecyclerView rvPrivilege;
    @BindView(R.id.rv_diff)
    RecyclerView rvDiff;

    @BindView(R.id.tv_vip_tips)
    TextView tvTips;

    @BindView(R.id.btn_members)
    Button btnPay;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.ll_auto)
    LinearLayout llAuto;

    @BindView(R.id.btn_members1)
    Button btnPay1;
    @BindView(R.id.tv_discount1)
    TextView tvDiscount1;

    VipAdapter mAdapter;
    VipPrivilegeAdapter mVipPrivilegeAdapter;
    VipDiffAdapter mVipDiffAdapter;

    /**
     * Plans from the last successful list request; positions in this list match adapter positions,
     * and lastPostion indexes into it.
     */
    List<VipBean.RowsBean> mList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }

    /**
     * Index in mList of the selected plan, or -1 while none is selected; the pay buttons refuse to
     * continue at -1.
     */
    int lastPostion = -1;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Receives Alipay results posted from the pay thread in openAliPay and handles them on the
     * looper of the thread that created the fragment; msg.obj carries the raw result map returned
     * by the SDK.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The cast assumes the host activity is a MembersActivity; after a
                        // successful payment it is asked to refresh its data.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               ((MembersActivity) getActivity()).refreshData();
                            }
                        });

                    } else {
                        // Any status other than success shows the SDK memo in a toast.
                        showToast("支付失败:" + payResult.getMemo());
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功:" + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败:" + authResult);
                    }
                    break;
                }
            }
        }

        ;
    };

    @Override
    public void setViewData(View view) {
        // The heading text depends on whether SPUtils reports the user as already a member.
        if (SPUtils.getIsVip()) {
            tvTips.setText("续期会员");
        } else {
            tvTips.setText("开通会员");

        }
        // The adapter starts with no data; getVipList fills it when the request succeeds, and the
        // empty layout shows until then or after a failed load.
        mAdapter = new VipAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));

        mAdapter.setUseEmpty(true);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAdapterAnimation(new ScaleInAnimation());
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        // The adapter tracks the selection by plan id, but lastPostion tracks it by position; the
        // new row and the previous row are both redrawn so only one appears selected. On the first
        // tap lastPostion is still -1.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VipBean.RowsBean dateBean = mList.get(position);
                mAdapter.setClickPosition(dateBean.getId());
                mAdapter.notifyItemChanged(position);
                mAdapter.notifyItemChanged(lastPostion);
                lastPostion = position;
                showBtnVIew(dateBean.getCost(), dateBean.getOriginalCost());
            }
        });

        // The grid is three columns wide, so the 9 entries for men fill three rows and the 6
        // entries otherwise fill two.
        mVipPrivilegeAdapter = new VipPrivilegeAdapter(getPrivilege());
        rvPrivilege.setAdapter(mVipPrivilegeAdapter);
        rvPrivilege.setNestedScrollingEnabled(true);
        rvPrivilege.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mVipDiffAdapter = new VipDiffAdapter(getVipDiff());
        rvDiff.setNestedScrollingEnabled(true);
        rvDiff.setAdapter(mVipDiffAdapter);
        rvDiff.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        // While scrolling, the floating bar is hidden; 300 ms after scrolling stops, autoView
        // checks again whether the main pay button can be seen.
        scrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {


            @Override
            public void onScrollStop() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoView(true);
                    }
                }, 300);
            }

            @Override
            public void onScrolling() {

                autoView(false);
            }
        });

        // Starts the plan request. The WeChat API is created and registered here, so openWechat
        // only works after setViewData has run.
        getVipList();
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), null);
        iwxapi.registerApp(WechatConfig.AppID);
    }

    /**
     * Copies the price and discount text to the floating bar's button and label so both pay
     * buttons always read the same. Example: cost 1800 with originalCost 3000 shows the discount
     * label with division returning "6.0". Equal costs hide the label but keep its space
     * (INVISIBLE).
     */
    private void showBtnVIew(int cost, int originalCost) {
        btnPay.setText(String.format("￥%s领取", AmountUtils.changeF2Y(String.valueOf(cost))));
        btnPay1.setText(btnPay.getText().toString());
        if (cost == originalCost) {
            tvDiscount.setVisibility(View.INVISIBLE);
            tvDiscount1.setVisibility(View.INVISIBLE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount1.setVisibility(View.VISIBLE);
            tvDiscount.setText(String.format("已享受限时%s折优惠", division(cost, originalCost)));
            tvDiscount1.setText(tvDiscount.getText().toString());
        }
    }


    //该组件是否在当前页面可见
    @TargetApi(13)
    private void autoView(boolean isStop) {

        // When isStop is true, the screen-size rect is only a container: getLocalVisibleRect
        // overwrites it and returns true if any part of btnPay is on screen, which hides the
        // floating bar; otherwise the bar is shown. Exceptions are printed and ignored, such as a
        // null activity if the fragment detaches during the 300 ms delay.
        try {
            if (isStop) {

                Point size = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                int screenWidth = size.x;
                int screenHeight = size.y;
                Rect scrollBounds = new Rect(0, 0, screenWidth, screenHeight);

                int[] positions = new int[2];
                btnPay.getLocationInWindow(positions);

                if (btnPay.getLocalVisibleRect(scrollBounds)) {
                    hideAutoView();
                } else {
                    showAutoView();
                }

            } else {
                hideAutoView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Checks the current visibility first so repeated scroll events do not touch a bar that is
     * already gone.
     */
    private void hideAutoView() {
        if (llAuto.getVisibility() != View.GONE) {
            llAuto.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the bar from one full height of itself below its place up into its place over 250 ms,
     * starting 300 ms after the call.
     */
    private void showAutoView() {

        TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0.0f);
        ctrlAnimation.setDuration(250);
        llAuto.postDelayed(new Runnable() {
            @Override
            public void run() {
                llAuto.setVisibility(View.VISIBLE);
                llAuto.startAnimation(ctrlAnimation);
            }
        }, 300);

    }

    /**
     * Returns m1/m2 times ten as a discount figure rounded to one decimal. For example, 1800 and
     * 3000 give 0.6*10 = "6.0", while 999 and 1000 give 9.99, formatted as "10.0". Because the
     * division is in float, an m2 of zero gives a non-finite value instead of an exception.
     */
    public static String division(int m1, int m2) {

        DecimalFormat df = new DecimalFormat("0.0");
        float f = (m1 * 1f) / (m2 * 1f) * 10;

        return df.format(f);
    }

    /**
     * Builds the member versus non-member comparison rows for the current gender flag. Rows
     * listing only a member benefit pass null as the first Result and 0 as the icon of the second.
     */
    private List<VipDiff> getVipDiff() {
        List<VipDiff> list = new ArrayList<>();
        if (App.userIsMan) {
            list.add(new VipDiff("解锁微信",
                    new VipDiff.Result(R.drawable.vip_icon_one, "非会员用户解锁社交账号,需花费200钻"),
                    new VipDiff.Result(R.drawable.vip_icon_one, "会员用户每日可解锁女士10次")));

            list.add(new VipDiff("发布活动",
                    new VipDiff.Result(R.drawable.vip_icon_female_two, "非会员用户发布活动,需花费200钻"),
                    new VipDiff.Result(R.drawable.vip_icon_female_two, "会员用户发布活动无限制")));

            list.add(new VipDiff("查看谁看过我", null,
                    new VipDiff.Result(0, "会员用户可查看谁看过我，快速锁定喜欢我的TA")));

            list.add(new VipDiff("解锁私聊", null,
                    new VipDiff.Result(0, "会员用户可以免费私聊心仪的他")));
        } else {
            list.add(new VipDiff("解锁私聊",
                    new VipDiff.Result(R.drawable.vip_icon_one, "非会员对10个用户发1条消息"),
                    new VipDiff.Result(R.drawable.vip_icon_one, "会员用户免费发送消息")));

            list.add(new VipDiff("发布活动",
                    new VipDiff.Result(R.drawable.vip_icon_female_two, "非会员用户每日最多可发布1个活动"),
                    new VipDiff.Result(R.drawable.vip_icon_female_two, "会员用户发布活动无限制")));

            list.add(new VipDiff("查看谁看过我", null,
                    new VipDiff.Result(0, "会员用户可查看谁看过我，快速锁定喜欢我的TA")));


            list.add(new VipDiff("查看主页", null,
                    new VipDiff.Result(0, "每天免费查看异性资料不限制")));
        }
        return list;

    }

    /**
     * Each privilege has an icon, a title and a value; both the set and the order differ by
     * App.userIsMan.
     */
    private List<VipPrivilege> getPrivilege() {
        List<VipPrivilege> list = new ArrayList<>();

        if (App.userIsMan) {
            list.add(new VipPrivilege(R.drawable.icon_power1, "解锁微信", "每日10次"));
            list.add(new VipPrivilege(R.drawable.icon_power2, "发布活动", "无限发布"));
            list.add(new VipPrivilege(R.drawable.icon_power3, "优质新人", "无限查看"));
            list.add(new VipPrivilege(R.drawable.icon_power4, "同城女士", "优先推荐"));
            list.add(new VipPrivilege(R.drawable.icon_power5, "谁看过你", "无限查看"));
            list.add(new VipPrivilege(R.drawable.icon_power6, "解锁私聊", "无限私聊"));
            list.add(new VipPrivilege(R.drawable.icon_power7, "查看主页", "每日20次"));
            list.add(new VipPrivilege(R.drawable.icon_power8, "曝光度", "大幅提升"));
            list.add(new VipPrivilege(R.drawable.icon_power9, "尊贵身份", "专属标识"));
        } else {
            list.add(new VipPrivilege(R.drawable.icon_female_power1, "解锁私聊", "无限私聊"));
            list.add(new VipPrivilege(R.drawable.icon_female_power2, "发布活动", "无限发布"));
            list.add(new VipPrivilege(R.drawable.icon_female_power3, "优质新人", "无限查看"));
            list.add(new VipPrivilege(R.drawable.icon_female_power4, "曝光度", "大幅提升"));
            list.add(new VipPrivilege(R.drawable.icon_female_power5, "谁看过你", "无限查看"));
            list.add(new VipPrivilege(R.drawable.icon_female_power7, "尊贵身份", "专属标识"));
        }
        return list;
    }


    @Override
    @OnClick({R.id.btn_members, R.id.btn_members1})
    public void initClickEvent(View view) {
        // Taps that ClickUtils reports as too fast are ignored, on top of the debounce in the
        // binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_members:
            case R.id.btn_members1:

                // No plan is selected until the list loads with a default or the user taps one.
                if (lastPostion < 0) {
                    showToast("请选择一个套餐");
                    return;
                }
                PopupPay pay = new PopupPay(getActivity());
                // The popup shows getPricingCost of the selected plan, which is a separate field
                // from the getCost shown on the buttons. The chosen pay type string comes back
                // through confirm.
                pay.setMoney(AmountUtils.changeF2Y(String.valueOf(mList.get(lastPostion).getPricingCost())))
                        .setClickCallback(new PopupPay.ClickCallback() {
                            @Override
                            public void confirm(String text) {
                                doVipRecharge(text);
                            }
                        })
                        .showPopupWindow();
                break;

            default:
                break;
        }
    }

    private void getVipList() {
        HttpParams params = new HttpParams();
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        params.put("languages", "zh");
        // Requests the first page of up to 10 plans, bypassing the cache.
        OkGo.<VipBean>post(ConstUrl.PERSONAL_VIP_LIST)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<VipBean>(getActivity(), VipBean.class) {

                    @Override
                    public void onSuccess(Response<VipBean> response) {
                        super.onSuccess(response);
                        VipBean body = response.body();

                        // When the body or its rows are null, the current list and selection are
                        // kept.
                        if (body == null || body.getRows() == null)
                            return;


                        mList.clear();

                        mList.addAll(body.getRows());

                        mAdapter.setList(mList);


                        // Preselects only the first plan flagged defaultSelect == 1, with count
                        // tracking its position. If no plan is flagged, lastPostion keeps its
                        // previous value.
                        int count = 0;
                        for (VipBean.RowsBean bean : mList) {

                            if (bean.getDefaultSelect() == 1) {
                                mAdapter.setClickPosition(bean.getId());
                                mAdapter.notifyItemChanged(count);
                                lastPostion = count;
                                showBtnVIew(bean.getCost(), bean.getOriginalCost());
                                break;
                            }
                            ++count;
                        }
                    }
                });
    }

    /**
     * 会员充值
     */
    private void doVipRecharge(final String type) {
        // Creates an order for the selected plan id with the pay type from PopupPay. It relies on
        // lastPostion being a valid index, which initClickEvent checks before opening the popup.
        HttpParams params = new HttpParams();
        params.put("id", mList.get(lastPostion).getId());
        params.put("payType", type);
        OkGo.<WechatBean>post(ConstUrl.PERSONAL_VIP_ORDER)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<WechatBean>(getActivity(), WechatBean.class) {
                    @Override
                    public void onSuccess(Response<WechatBean> response) {
                        super.onSuccess(response);
                        WechatBean body = response.body();

                        // If the order payload is missing, the server message is shown; if the
                        // body itself is null, the toast is empty.
                        if (body == null || body.getData() == null) {
                            showToast("" + (body != null ? body.getMessage() : ""));
                            return;
                        }
                        // Type "2" goes to Alipay with the order string; every other value goes to
                        // WeChat.
                        if ("2".equals(type)) {
                            openAliPay(body.getData().getAliStr());
                        } else {
                            openWechat(body.getData());
                        }
                    }
                });
    }

    /**
     * Created and registered with the WeChat app id in setViewData.
     */
    IWXAPI iwxapi;

    private void openWechat(WechatBean.DataBean body) {
        // Checks that the WeChat package is installed before building the request.
        if (!SystemUtil.checkAppInstalled(getActivity(), "com.tencent.mm")) {
            showToast("请先安装微信应用");
            return;
        }
        // The fields combine the server order (prepay id, nonce, sign, timestamp) with the app and
        // partner ids from WechatConfig; packageValue is the fixed value that WeChat app pay
        // expects.
        PayReq request = new PayReq();
        request.appId = WechatConfig.AppID;
        request.partnerId = WechatConfig.Partnerid;
        request.prepayId = body.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = body.getNoncestr();
        request.sign = body.getSign();
        request.timeStamp = body.getTimestamp();

        iwxapi.sendReq(request);

    }


    private void openAliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
