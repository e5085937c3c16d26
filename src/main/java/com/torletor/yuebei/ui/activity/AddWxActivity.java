/*
 * Lets the user enter a WeChat ID. initData fills the field from the stored user and wires the
 * title bar. save checks the input, posts it to the profile update endpoint and, on success,
 * stores the returned user and hands the ID back to the caller.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 绑定微信号：保存到资料（weChat），成功后更新本地用户并把微信号放在结果 "weChat" 里返回
 */
public class AddWxActivity extends BaseActivity {

    /**
     * Title bar whose action codes initData handles: 2 closes and 3 saves.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.et_add_wx)
    EditText etWx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wx;
    }

    @Override
    protected void initData() {
        if (SPUtils.getUser() != null) {
            // doNullStr keeps a null WeChat value out of the field.
            etWx.setText(StringUtils.doNullStr(SPUtils.getUser().getWeChat()));
        }
        // Other action codes are ignored. Closing with 2 sets no result, so the caller gets the
        // default cancelled result.
        mTitleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            } else if (action == 3) {
                save();
            }
        });
    }

    private void save() {
        // The input is trimmed, so spaces alone count as empty and nothing is sent.
        String wx = etWx.getText().toString().trim();
        if (StringUtils.isEmpty(wx)) {
            showToast(getString(R.string.add_wx_hint));
            return;
        }
        HttpParams params = new HttpParams();
        // Only weChat is sent; no other profile field is in the request.
        params.put("weChat", wx);
        OkGo.<LoginBean>post(ConstUrl.USER_UPDATE_USER_INFO)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<LoginBean>(this, LoginBean.class) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        super.onSuccess(response);
                        LoginBean bean = response.body();
                        // All three checks must pass: a body exists, status equals SUCCESS_CODE,
                        // and data is present. A success status without data still goes to the
                        // message branch.
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE && bean.getData() != null) {
                            // The stored user is replaced with the server's copy, so other pages
                            // read the new WeChat ID.
                            SPUtils.saveUser(bean.getData());
                            // The caller reads the saved ID from the "weChat" extra together with
                            // RESULT_OK.
                            setResult(RESULT_OK, new Intent().putExtra("weChat", wx));
                            finish();
                        } else {
                            // With no body the HTTP response message is shown; otherwise the
                            // server's message is shown.
                            showToast(bean == null ? response.message() : bean.getMessage());
                        }
                    }
                });
    }
}
