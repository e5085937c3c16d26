/*
 * Bottom-sheet recharge dialog that shows purchasable packages in a three-column grid and lets the
 * user either pick one or type a custom amount. It then submits an order and opens the returned
 * payment URL in WebActivity. lastPostion is the shared selection state: the grid click handler,
 * the amount field's watcher and the recharge button all read or write it, and the adapter's click
 * position mirrors it. show() does not display the dialog at once; it fetches the package list and
 * shows the dialog only when that request returns rows. The custom-amount bounds come from saved
 * config and feed the hint, the input filter and the final check.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.rongclound.utils.ToastUtils;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.WebActivity;
import com.torletor.yuebei.ui.adapter.CreditAdapter;
import com.torletor.yuebei.ui.entity.CMeakBean;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.utils.InputFilterMinMax;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import io.rong.callkit.util.CallKitUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditBottomDialog {

    private Dialog dialog;
    private Activity mContext;
    private Button mRecharge;
    // -1: nothing selected, -2: custom amount entered, otherwise index of the selected package
    private int lastPostion = -1;
    private RechargeListener listener;
    private CreditAdapter creditAdapter = null;
    private List<CMeakBean.RowsBean> mCMealList = new ArrayList<>();
    /**
     * Holds the payment URL from the most recent successful order response.
     */
    protected String payUrl = null;

    public RechargeListener getListener() {
        return listener;
    }

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    public CreditBottomDialog(Activity context) {
        mContext = context;
        View root = View.inflate(context, R.layout.layout_credit_dialog, null);
        dialog = new Dialog(context, R.style.bottom_dialog);
        dialog.setContentView(root);
        dialog.setCancelable(true);

        RecyclerView recyclerView = root.findViewById(R.id.rv_wallet_credit);
        mRecharge = root.findViewById(R.id.btn_wallet_recharge);
        LinearLayout shareLinear = root.findViewById(R.id.ll_wallet_share);
        TextView textView = root.findViewById(R.id.tv_wallet_agreement);
        EditText etCredit = root.findViewById(R.id.edt_wallet_credit);
        textView.setText(new StringBuffer().append("《").append(context.getString(R.string.app_name)).append("充值协议》").toString());

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toProtocolsActivity(mContext, 3);
            }
        });

        // The click handlers index mCMealList by adapter position, so it must hold the same rows
        // in the same order as the adapter. getCMealList keeps the two in step by passing the list
        // it stores to setList.
        recyclerView.setAdapter(creditAdapter = new CreditAdapter(mCMealList));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        creditAdapter.setUseEmpty(true);
        // The empty layout is what the grid shows while no package rows have loaded.
        creditAdapter.setEmptyView(R.layout.layout_empty_null);

        creditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                CallKitUtils.closeKeyBoard(context, etCredit);
                // The adapter's click position is a package id, not a row index. The text watcher
                // passes 0 to clear the highlight.
                creditAdapter.setClickPosition(mCMealList.get(position).getId());
                //记录上一次点击的索引
                creditAdapter.notifyItemChanged(position);
                // This refreshes the previously selected row so its highlight is redrawn with the
                // new selection.
                creditAdapter.notifyItemChanged(lastPostion);
                lastPostion = position;
                // Clearing the amount fires afterTextChanged with empty text, which the watcher
                // ignores, so the package just picked stays selected.
                etCredit.setText("");
            }
        });

        // These are the custom-amount bounds in saved config, defaulting to 10 and 3000. A stored
        // value that is not a number makes parseInt throw inside the constructor.
        int rechargeMin = Integer.parseInt(StringUtils.doNullStr0(SPUtils.getDefault("app.config+recharge.min", "10")));
        int rechargeMax = Integer.parseInt(StringUtils.doNullStr0(SPUtils.getDefault("app.config+recharge.max", "3000")));
        etCredit.setHint(new StringBuffer().append("自定义金额，单位元(请输入").append(String.valueOf(rechargeMin)).append("到").append(String.valueOf(rechargeMax)).append("的金额)").toString());
        // While typing, only the range 1..rechargeMax is enforced. rechargeMin is checked when the
        // recharge button is pressed.
        etCredit.setFilters(new InputFilter[]{new InputFilterMinMax(1, rechargeMax)});
        etCredit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first non-empty text switches to custom mode: it clears the package
                // highlight, refreshes the old row and sets lastPostion to -2. Later keystrokes
                // skip this because lastPostion is already -2. Emptying the field does not leave
                // custom mode.
                if (!StringUtils.isEmpty(s.toString()) && lastPostion != -2) {
                    creditAdapter.setClickPosition(0);
                    creditAdapter.notifyItemChanged(lastPostion);
                    lastPostion = -2;
                }
            }
        });

        // This preselects the first package whose defaultSelect flag is 1, recording its index as
        // the current selection.
        int position = 0;
        for (CMeakBean.RowsBean rowsBean : mCMealList) {
            if (rowsBean.getDefaultSelect() == 1) {
                creditAdapter.setClickPosition(mCMealList.get(position).getId());
                creditAdapter.notifyItemChanged(position);
                lastPostion = position;
                break;
            }
            position++;
        }

        mRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastPostion selects one of three cases: -1 means nothing is chosen and a toast
                // is shown, -2 means a custom amount is validated, and any other value is a
                // package index.
                if (lastPostion == -1) {
                    ToastUtils.showToast("请先选择套餐");
                } else if (lastPostion == -2) {
                    String money = etCredit.getText().toString();
                    // An empty custom amount is rejected together with amounts below the minimum.
                    if (StringUtils.isEmpty(money) || Integer.parseInt(money) < rechargeMin) {
                        // For example, with the default bounds 10 and 3000, typing 5 lands here
                        // and shows the range toast, while 50 is accepted.
                        ToastUtils.showToast(new StringBuffer().append("请输入").append(String.valueOf(rechargeMin)).append("到").append(String.valueOf(rechargeMax)).append("之间的金额").toString());
                        return;
                    }
                    dismiss();
                    // A custom order passes id 0 together with the typed money. doWalletRecharge
                    // then sends only the money.
                    doWalletRecharge(0, money);
                } else {
                    dismiss();
                    // A package order passes the selected package's id and no money.
                    doWalletRecharge(mCMealList.get(lastPostion).getId(), null);
                }
            }
        });

        shareLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toShareActivity(context);
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_bottom);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        // The dialog itself appears only from this request's success callback, once the package
        // list has arrived.
        getCMealList();
    }

    private void getCMealList() {
        HttpParams params = new HttpParams();
        params.put("pageNo", 1);
        // The page size of 1000 asks for all packages in a single page.
        params.put("pageSize", 1000);

        OkGo.<CMeakBean>post(ConstUrl.PERSONAL_C_LIST)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<CMeakBean>(mContext, CMeakBean.class) {
                    @Override
                    public void onSuccess(Response<CMeakBean> response) {
                        super.onSuccess(response);

                        CMeakBean ret = response.body();
                        // If the body or its rows are null, nothing changes and the dialog stays
                        // hidden.
                        if (ret != null && ret.getRows() != null) {
                            mCMealList = ret.getRows();
                            creditAdapter.setList(mCMealList);
                            // The dialog is not shown if the activity is finishing, and it is not
                            // shown a second time if show() is called while it is already visible.
                            if (!mContext.isFinishing() && !dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    }
                });
    }

    private void doWalletRecharge(int payMeal, String money) {
        HttpParams params = new HttpParams();
        // Exactly one of id or money is sent: an empty money string means a package order,
        // otherwise the typed amount is sent.
        if (StringUtils.isEmpty(money)) {
            params.put("id", payMeal);
        } else {
            params.put("money", money);
        }
        params.put("payType", "2");

        OkGo.<COrderBean>post(ConstUrl.PERSONAL_C_ORDER)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<COrderBean>(mContext, COrderBean.class) {
                    @Override
                    public void onSuccess(Response<COrderBean> response) {
                        super.onSuccess(response);

                        COrderBean body = response.body();
                        if (body != null && body.getData() != null) {
                            payUrl = body.getData();
                            if (payUrl == null || TextUtils.isEmpty(payUrl.toString())) {
                                ToastUtils.showToast("跳转地址不能为空");
                                return;
                            }
                            // The payment page opens inside the app's WebActivity, with loadUrl
                            // set to the returned URL and isBrowser set to false.
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("loadUrl", payUrl.toString());
                            intent.putExtra("isBrowser", false);
                            mContext.startActivity(intent);

                        } else {
                            // If the body is null, a fixed message is shown. Otherwise the
                            // server's own message is shown because the data field was missing.
                            ToastUtils.showToast(body == null ? "获取支付连接失败，请重试或联系客服" : body.getMessage());
                        }
                    }
                });
    }

    public interface RechargeListener {
        void success();

        void fail();
    }
}
