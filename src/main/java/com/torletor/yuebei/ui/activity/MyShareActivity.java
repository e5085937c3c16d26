/*
 * Shows a share screen with a profit value, a count and rule text fetched from SHARE_GET_LINK,
 * plus a bottom panel for copying a link or opening a QR screen. initData wires the title bar,
 * where back finishes and the right text opens ShareRecordActivity, gets the clipboard service and
 * starts getShareLink. That request's callback stores the response's DataBean in data and calls
 * initView to fill the text views. initClickEvent later reads data for the copy and QR actions, so
 * those rely on the request having succeeded. The share button shows the bottom panel, and a copy
 * or a tap on the panel hides it.
 */
package com.torletor.yuebei.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.QRShareBean;
import com.torletor.yuebei.utils.AmountUtils;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * @Desc : My Share
 */
public class MyShareActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.tv_share_balance)
    TextView tvBalance;
    @BindView(R.id.tv_share_num)
    TextView tvNum;
    @BindView(R.id.tv_share_rule)
    TextView tvRule;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.fl_share_bottom)
    FrameLayout flBottom;

    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    /**
     * Stays null until getShareLink succeeds. It is read by the copy action and passed to
     * QRShareActivity as the SHARE_DATA extra.
     */
    QRShareBean.DataBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button, 3: right text
                if (action == 2) {
                    finish();
                }
                if (action == 3) {
                    startActivity(new Intent(MyShareActivity.this, ShareRecordActivity.class));
                }
            }
        });
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        getShareLink();
        // Title text is the str_share string, the app name and the literal APP joined with no
        // separators.
        tvShareTitle.setText(new StringBuffer().append(getString(R.string.str_share)).append(getString(R.string.app_name)).append("APP").toString());
    }

    @OnClick({R.id.fl_share_bottom, R.id.tv_share, R.id.tv_share_down_qrcode, R.id.tv_share_copy})
    @Override
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_share:
                flBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_share_down_qrcode:
                // Unlike the copy case this does not check data, so the extra is null when the
                // link request has not succeeded.
                startActivity(new Intent(this, QRShareActivity.class).putExtra("SHARE_DATA", data));
                break;
            case R.id.tv_share_copy:
                // Returns early on a quick repeat tap or before data has loaded, and the panel
                // stays open in that case.
                if (ClickUtils.isFastClick() || data == null) return;
                // Prefers tradeUrl and falls back to userDisUrl when StringUtils.isEmpty reports
                // tradeUrl as empty.
                mClipData = ClipData.newPlainText("label", StringUtils.isEmpty(data.getTradeUrl()) ? data.getUserDisUrl() : data.getTradeUrl());
                mClipboardManager.setPrimaryClip(mClipData);
                showToast(getString(R.string.str_copy_success));
                flBottom.setVisibility(View.GONE);
                break;
            case R.id.fl_share_bottom:
                flBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Get shared link
     */
    private void getShareLink() {
        OkGo.<QRShareBean>post(ConstUrl.SHARE_GET_LINK)
                .execute(new DialogCallback<QRShareBean>(MyShareActivity.this, QRShareBean.class) {
                    @Override
                    public void onSuccess(Response<QRShareBean> response) {
                        super.onSuccess(response);
                        QRShareBean bean = response.body();
                        // A null body or a status other than SUCCESS_CODE shows a generic toast
                        // and closes the screen. A success with empty data keeps the screen open
                        // and shows the server message instead.
                        if (null != bean && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (!StringUtils.isEmpty(bean.getData())) {
                                data = bean.getData();
                                initView();
                            } else {
                                showToast(bean.getMessage());
                            }
                        } else {
                            showToast("error");
                            finish();
                        }
                    }

                    // Request failures only show the response message and leave the screen open
                    // with its layout text.
                    @Override
                    public void onError(Response<QRShareBean> response) {
                        super.onError(response);
                        showToast(response.message());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * The view updates are wrapped in runOnUiThread so they run on the main thread whatever thread
     * calls this. The null check skips them when data is missing.
     */
    private void initView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != data) {
                    tvBalance.setText(AmountUtils.changeF2Y(StringUtils.doNullStr0(data.getProfit())));
                    tvNum.setText(StringUtils.doNullStr0(data.getCount()));
                    tvRule.setText(StringUtils.doNullStr(data.getRule()));
                }
            }
        });
    }
}
