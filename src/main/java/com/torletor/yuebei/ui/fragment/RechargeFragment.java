/*
 * Shows a recharge screen with the user's coin balance, a three-column grid of purchasable
 * packages, and buttons that pay by WeChat or Alipay or open the VIP, share and contact pages.
 * setViewData sets up the grid, then starts two requests: loadBanlance fills the balance labels,
 * and getCMealList replaces the package list and highlights its first entry. A pay button posts
 * the package at lastPostion with a pay type to the order endpoint. The reply goes either to
 * openWechat, which builds a PayReq for the API registered in setViewData, or to openAliPay, which
 * runs the Alipay task on a worker thread and reports back through mHandler.
 */
package com.torletor.yuebei.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.aliapi.AuthResult;
import com.torletor.yuebei.aliapi.PayResult;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.common.WechatConfig;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.MembersActivity;
import com.torletor.yuebei.ui.adapter.CreditAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.CMeakBean;
import com.torletor.yuebei.ui.entity.RechargeBean;
import com.torletor.yuebei.ui.entity.WechatBean;
import com.torletor.yuebei.utils.AmountUtils;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.SystemUtil;
import com.torletor.yuebei.widget.GridSpaceDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */
public class RechargeFragment extends BaseFragment {


    /**
     * Message what codes that mHandler switches on; openAliPay posts SDK_PAY_FLAG with the Alipay
     * result map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_coin_withdraw)
    TextView tvCoinSY;
    @BindView(R.id.tv_coin_withdraw_tips)
    TextView tvWithdrawTips;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_vip)
    TextView tvVip;

    /**
     * Created and registered in setViewData, so openWechat depends on setViewData having run
     * first.
     */
    IWXAPI iwxapi; //微信api
    /**
     * Index into mCMealList of the selected package. It starts at 0, which matches getCMealList
     * highlighting the first row, and createPayOrder reads it to pick the package id to order.
     */
    private int lastPostion = 0; //上次点击的套餐位置
    private CreditAdapter creditAdapter = null;
    /**
     * Starts empty and is replaced by the server rows in getCMealList; item clicks and
     * createPayOrder both index into it.
     */
    private List<CMeakBean.RowsBean> mCMealList = new ArrayList<>();//列表数据


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge;
    }


    @Override
    public void setViewData(View view) {
        // Nothing else in this class updates tvVip, so the label reflects the stored flag as it
        // was when the view was set up.
        if (SPUtils.getIsVip()) {
            tvVip.setText("已开通");
        } else {
            tvVip.setText("去开通");
        }
        // The same flag decides in loadBanlance which server field fills tvCoinSY, so this caption
        // and that value must change together.
        if (App.userIsMan) {//男性显示总充值
            tvWithdrawTips.setText("总充值(元)");
        } else {
            tvWithdrawTips.setText("可提现(钻)");
        }

        creditAdapter = new CreditAdapter(mCMealList);
        recyclerView.setAdapter(creditAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Three packages per row. Nested scrolling is off so the grid moves with the outer
        // scrolling container.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new GridSpaceDecoration(16));
        // The empty layout shows while mCMealList is empty, that is, before getCMealList succeeds
        // or when it returns no rows.
        creditAdapter.setUseEmpty(true);
        creditAdapter.setEmptyView(R.layout.layout_empty_null);
        creditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the already-selected cell does nothing. Otherwise the adapter gets the
                // new package id and both the new and old cells are redrawn, so the highlight
                // moves; tapping position 2 after 0 refreshes cells 2 and 0 and sets lastPostion
                // to 2.
                if (lastPostion != position) {
                    creditAdapter.setClickPosition(mCMealList.get(position).getId());

                    creditAdapter.notifyItemChanged(position);
                    creditAdapter.notifyItemChanged(lastPostion);

                    lastPostion = position;
                }
            }
        });
        // Both requests are asynchronous. The list request goes through DialogCallback, while the
        // balance request uses a plain JsonCallback.
        loadBanlance();
        getCMealList();

        iwxapi = WXAPIFactory.createWXAPI(getActivity(), null);
        iwxapi.registerApp(WechatConfig.AppID);
    }


    @Override
    @OnClick({R.id.fl_wechat, R.id.tv_contact, R.id.fl_share,R.id.tv_vip,R.id.fl_alipay})
    public void initClickEvent(View view) {
        // Rapid repeated taps are dropped before dispatch, on top of the debouncing listeners in
        // the binding class, so a double tap cannot start two orders.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_vip:
                // Inside MembersActivity this switches to that activity's fragment at index 1
                // instead of starting a new activity.
                if (getActivity() instanceof MembersActivity) {
                    ((MembersActivity) getActivity()).changeFragment(1);
                }else{
                    IntentUtil.toVipActivity(getActivity());
                }
                break;
            case R.id.fl_share:
                IntentUtil.toShareActivity(getActivity());
                break;
            case R.id.tv_contact:
                IntentUtil.toContactUsActivity(getActivity());
                break;
            case R.id.fl_wechat:
                // "1" and "2" are the payType codes sent to the server; onSuccess in
                // createPayOrder compares against "2" to choose Alipay.
                createPayOrder("1");
                break;
            case R.id.fl_alipay:
                createPayOrder("2");
                break;

        }
    }

    private void createPayOrder(String payType) {
        // With no packages loaded, the initial lastPostion of 0 already fails the size check, so
        // the user is asked to pick a package and no request is sent.
        if (lastPostion < 0 || lastPostion >= mCMealList.size()) {
            showToast("请选择一个套餐");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("id", mCMealList.get(lastPostion).getId());
        params.put("payType", payType);//支付类型 1微信 2支付宝

        OkGo.<WechatBean>post(ConstUrl.PERSONAL_C_ORDER)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<WechatBean>(getActivity(), WechatBean.class) {
                    @Override
                    public void onSuccess(Response<WechatBean> response) {
                        super.onSuccess(response);
                        WechatBean bean = response.body();
                        if (bean != null && bean.getData() != null) {
                            if (payType == "2") {
                                openAliPay(bean.getData().getAliStr());
                            } else {
                                openWechat(bean.getData());
                            }
                        } else {
                            showToast("" + bean.getMessage());
                        }

                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map
     * travels to mHandler as an SDK_PAY_FLAG message, and the outcome is handled there.
     */
    private void openAliPay(String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Log.i("msp",result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }




    /**
     * A Handler built without a Looper attaches to the thread that constructs the fragment, so
     * handleMessage runs on that thread rather than on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success only a MembersActivity host is refreshed; this fragment's own
                        // balance labels are not reloaded here.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() instanceof MembersActivity) {
                                    ((MembersActivity)getActivity()).refreshData();
                                }
                            }
                        });
                    } else {
                        // The memo from the SDK result is appended so the user sees the reason the
                        // payment did not complete.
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
                default:
                    break;
            }
        }
    };

    /**
     * Requests page 1 with a page size of 1000 in Chinese; no further pages are fetched, so only
     * packages within that first page appear.
     */
    private void getCMealList() {
        HttpParams params = new HttpParams();
        params.put("pageNo", 1);
        params.put("pageSize", 1000);
        params.put("languages", "zh");// 中文
        OkGo.<CMeakBean>post(ConstUrl.PERSONAL_C_LIST)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<CMeakBean>(getActivity(), CMeakBean.class) {
                    @Override
                    public void onSuccess(Response<CMeakBean> response) {
                        super.onSuccess(response);
                        CMeakBean bean = response.body();
                        // A null body or an empty row list leaves the current list and empty view
                        // as they are.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCMealList = bean.getRows();
                            creditAdapter.setList(mCMealList);

                            // Highlights the first package by id, which agrees with the starting
                            // lastPostion of 0; lastPostion itself is not reset here.
                            creditAdapter.setClickPosition(mCMealList.get(0).getId());
                        }
                    }
                });
    }

    private void openWechat(WechatBean.DataBean dataBean) {
        // Without the WeChat package installed, the user is told to install it and no request is
        // sent.
        boolean installWeChat = SystemUtil.checkAppInstalled(getActivity(), "com.tencent.mm");
        if (!installWeChat) {
            showToast("请先安装微信应用");
            return;
        }

        // The prepay id, nonce, signature and timestamp come from the server order, while the app
        // id and partner id come from WechatConfig. No result callback is handled in this class.
        PayReq payReq = new PayReq();
        payReq.appId = WechatConfig.AppID;// appID
        payReq.partnerId = WechatConfig.Partnerid; // 商户号
        payReq.prepayId = dataBean.getPrepayid(); // 预支付交易会话ID
        payReq.packageValue = "Sign=WXPay"; // 扩展字段,这里固定填写Sign=WXPay
        payReq.nonceStr = dataBean.getNoncestr(); // 随机字符串
        payReq.sign = dataBean.getSign();// 签名
        payReq.timeStamp = dataBean.getTimestamp(); // 时间戳
        iwxapi.sendReq(payReq);
    }

    /**
     * Fills tvCoinNum with the coin count, and fills tvCoinSY with the total recharge converted by
     * AmountUtils.changeF2Y for men or with the total cash for others. Each value first passes
     * through StringUtils.doNullStr0. A non-success status leaves the labels unchanged.
     */
    public void loadBanlance() {
        HttpParams params = new HttpParams();

        OkGo.<RechargeBean>post(ConstUrl.USER_GET_BALANCE)
                .params(params)
                .execute(new JsonCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(Response<RechargeBean> response) {
                        RechargeBean bean = response.body();
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            RechargeBean.DataBean data = bean.getData();
                            tvCoinNum.setText(StringUtils.doNullStr0(data.getCoinNum()));
                            if (App.userIsMan) {
                                //总充值
                                tvCoinSY.setText(AmountUtils.changeF2Y(StringUtils.doNullStr0(data.getTotalRecharge())));
                            } else {
                                //可提现
                                tvCoinSY.setText(StringUtils.doNullStr0(data.getTotalCash()));
                            }
                        }
                    }
                });
    }


}
