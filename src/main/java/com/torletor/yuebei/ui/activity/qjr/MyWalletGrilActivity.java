/*
 * Wallet screen that shows a coin balance and withdrawable cash, lists question-and-answer tips,
 * binds a withdrawal account and requests withdrawals. initData sets up the list and starts two
 * independent requests. loadBanlance fills the two amounts; loadAccountInfo parses the tips JSON
 * into Question rows and stores accountInfo. Clicks go through initClickEvent: the account row
 * opens PopupAlipay, whose confirm uploads the account and then reloads accountInfo. The confirm
 * button runs withdraw, which needs accountInfo and the bound label before it shows PopupWithdraw
 * and posts the amount. A successful withdrawal reloads the balance.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.AccountBean;
import com.torletor.yuebei.ui.entity.RechargeBean;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.SettingBar;
import com.torletor.yuebei.widget.dialog.PopupAlipay;
import com.torletor.yuebei.widget.dialog.PopupWithdraw;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * 功能：女的钱包
 * 活动文件布局：activity_my_wallet_gril.xml
 * 提现问题Adapter布局：item_withdraw_question.xml
 * 内部类：Question
 * 适配器：QuestionAdapter
 */

public class MyWalletGrilActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_coin_withdraw)
    TextView tvCoinCash;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sb_withdraw_way)
    SettingBar settingBar;

    QuestionAdapter mAdapter;
    /**
     * Last account info from loadAccountInfo; null until that request succeeds. The account popup
     * and withdraw both read it.
     */
    AccountBean.DataBean.AccountInfo accountInfo = null;

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int i, String s) {
                // Title bar action 2 closes the screen and action 3 opens WalletDetailActivity.
                if(i == 2){
                    finish();
                }else if(i == 3){
                    startActivity(new Intent(MyWalletGrilActivity.this, WalletDetailActivity.class));
                }
            }
        });
        mAdapter = new QuestionAdapter(null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setUseEmpty(true);
        // Shown while the tips list is empty, which includes before loadAccountInfo returns and
        // when its tips fail to parse.
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        recyclerView.setNestedScrollingEnabled(false);

        // The two requests run independently; neither waits for the other, so the amounts and tips
        // can appear in either order.
        loadBanlance();
        loadAccountInfo();
    }

    @OnClick({R.id.sb_withdraw_way, R.id.btn_confirm,
            R.id.tv_contact, R.id.fl_share, R.id.tv_vip})
    @Override
    public void initClickEvent(View view) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sb_withdraw_way:
                // Pre-fills the popup with the stored account and real name, or with blank fields
                // if no account info has loaded yet.
                new PopupAlipay(MyWalletGrilActivity.this)
                        .setAccount(accountInfo == null ? "" : accountInfo.getAccount())
                        .setRealName(accountInfo != null ? accountInfo.getRealName() : "")
                        .setCallback(new PopupAlipay.Callback() {
                            @Override
                            public void confirm(String account, String realName) {
                                uploadAccountInfo(account, realName);
                            }
                        }).showPopupWindow();
                break;
            case R.id.tv_contact:
                IntentUtil.toContactUsActivity(this);
                break;
            case R.id.fl_share:
                IntentUtil.toShareActivity(this);
                break;
            case R.id.tv_vip:
                IntentUtil.toVipActivity(this);
                break;
            case R.id.btn_confirm:
                withdraw();
                break;
        }
    }

    public void loadBanlance() {
        HttpParams params = new HttpParams();
        OkGo.<RechargeBean>post(ConstUrl.USER_GET_BALANCE).params(params)
                .execute(new JsonCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(Response<RechargeBean> response) {
                        RechargeBean bean = response.body();
                        // A non-success response leaves the amounts already on screen unchanged.
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            RechargeBean.DataBean dataBean = bean.getData();
                            tvCoinNum.setText(StringUtils.doNullStr0(dataBean.getCoinNum()));
                            tvCoinCash.setText(StringUtils.doNullStr0(dataBean.getTotalCash()));
                        }
                    }
                });
    }

    public void loadAccountInfo() {
        HttpParams params = new HttpParams();
        OkGo.<AccountBean>post(ConstUrl.ACCOUNT_INFO).params(params)
                .execute(new JsonCallback<AccountBean>(AccountBean.class) {
                    @Override
                    public void onSuccess(Response<AccountBean> response) {
                        AccountBean bean = response.body();
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            AccountBean.DataBean dataBean = bean.getData();
                            String tips = dataBean.getTips();
                            // Gson maps each JSON object onto Question fields by name. A malformed
                            // string is caught and logged, and the list stays as it was.
                            if(!StringUtils.isEmpty(tips)){
                                try {
                                    List<Question> list = new Gson().fromJson(tips, new TypeToken<List<Question>>(){}.getType());
                                    mAdapter.setList(list);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Replaced on every successful load, even with null, so withdraw
                            // checks the most recently loaded value.
                            accountInfo = dataBean.getAccountInfo();
                            // The label switches to bound only when an account id exists; this
                            // method does not reset it when the id is missing.
                            if(accountInfo != null && !StringUtils.isEmpty(accountInfo.getAccountId())){
                                settingBar.setRightText("已绑定");
                            }
                        }
                    }
                });
    }

    /**
     * 上传账户信息
     * @param account
     * @param realName
     */
    private void uploadAccountInfo(String account, String realName) {
        HttpParams params = new HttpParams();
        params.put("type", "1");
        params.put("account", account);
        params.put("realName", realName);
        // When no account has loaded, no existing id is sent; otherwise the new details go with
        // the current account id.
        params.put("id", accountInfo == null ? "" : accountInfo.getAccountId());
        OkGo.<BaseBean>post(ConstUrl.ADD_ACCOUNT_INFO).params(params).execute(new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean baseBean = response.body();
                if(baseBean != null && baseBean.getStatus() == ReturnCode.SUCCESS_CODE){
                    // The account is reloaded so that withdraw has the bound account's id.
                    settingBar.setRightText("已绑定");
                    loadAccountInfo();
                }
            }
        });
    }

    /**
     * Checks the binding, then shows PopupWithdraw; the request is only sent from the popup's
     * confirm, with the amount the popup returns.
     */
    private void withdraw(){
        // Binding is judged from the label text and a loaded account, so this string must match
        // the one set in loadAccountInfo and uploadAccountInfo.
        if(accountInfo == null || !settingBar.getRightText().equals("已绑定")){
            showToast("请先绑定提现账号");
            return;
        }
        new PopupWithdraw(MyWalletGrilActivity.this)
                .setCallback(new PopupWithdraw.Callback() {
                    @Override
                    public void confirm(String money) {
                        HttpParams params = new HttpParams();
                        // Sends the bound account's id together with the amount entered in the
                        // popup.
                        params.put("accountId", accountInfo.getAccountId());
                        params.put("money", money);
                        params.put("twoLevelPwd", "");
                        OkGo.<BaseBean>post(ConstUrl.ORDER_CASH_PROFIT).params(params)
                                .execute(new JsonCallback<BaseBean>(BaseBean.class) {
                                    @Override
                                    public void onSuccess(Response<BaseBean> response) {
                                        BaseBean bean = response.body();
                                        // The server message is shown for any parsed response,
                                        // success or not; only a success status triggers the
                                        // balance reload.
                                        if(bean != null){
                                            showToast(bean.getMessage());
                                        }
                                        if(bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE){
                                            //刷新重查
                                            loadBanlance();
                                        }
                                    }
                                });
                    }
                }).showPopupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_gril;
    }


    /**
     * Inner adapter that renders each Question into item_withdraw_question. The answer text passes
     * through StringUtils.formatLine before it is shown.
     */
    class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

        public QuestionAdapter(@Nullable List<Question> data) {
            super(R.layout.item_withdraw_question, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Question item) {
            holder.setText(R.id.tv_question, item.getQuestion());
            holder.setText(R.id.tv_answer, StringUtils.formatLine(item.getAnswer()));
        }
    }

    /**
     * Holder that Gson fills from the tips JSON; its field names must match the JSON keys.
     */
    class Question{
        public String question;
        public String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
