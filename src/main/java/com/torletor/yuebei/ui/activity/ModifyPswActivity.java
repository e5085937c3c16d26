/*
 * Lets the user set a new password by typing it twice. initData only wires the back button. The
 * confirm button, bound through ButterKnife to initClickEvent, ignores fast repeat clicks and
 * checks that both entries match. It then posts the MD5 hash of the password and closes the screen
 * once the server replies.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.MD5Util;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.edt_psw)
    EditText edtPsw;

    @BindView(R.id.edt_psw_confirm)
    EditText edtPswConfirm;

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initData() {
        mTitleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    @Override
    public void initClickEvent(View v) {
        super.initClickEvent(v);
        // isFastClick is checked after the base handler, so only the submission is throttled.
        if (ClickUtils.isFastClick()) return;

        String psw = StringUtils.doNullStr(edtPsw.getText().toString());
        String pswConfirm = StringUtils.doNullStr(edtPswConfirm.getText().toString());
        // Mismatched entries stop here with a toast, and no request is sent.
        if (!psw.equals(pswConfirm)) {
            showToast("两次密码不一致");
            return;
        }
        HttpParams params = new HttpParams();
        // The hash, not the typed text, is sent as the pwd parameter.
        params.put("pwd",MD5Util.get_MD5(psw));
        OkGo.<BaseBean>post(ConstUrl.UPDATE_PASSWORD).params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<BaseBean>(this,BaseBean.class){

            @Override
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                BaseBean bean = response.body();
                // Any non-null body shows its message and closes the screen, whatever its status;
                // errors are left to DialogCallback.
                if(bean!=null){
                    showToast(bean.getMessage());
                    finish();
                }
            }
        });
    }

}
