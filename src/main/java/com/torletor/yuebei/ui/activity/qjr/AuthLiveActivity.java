/*
 * Closes itself on title bar action 2 and, on start, posts the same status request that
 * AuthCenterActivity uses, with caching off. Clicks on the photo area and the next button reach
 * initClickEvent through the binding class.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.AuthBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AuthLiveActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_live;
    }

    @Override
    protected void initData() {
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        OkGo.<AuthBean>post(ConstUrl.CHECK_AUTH_STATUS)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<AuthBean>(AuthBean.class) {
                    @Override
                    public void onSuccess(Response<AuthBean> response) {
                    }
                });
    }

    @Override
    @OnClick({R.id.fl_photo, R.id.btn_next})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        // Both ids come from the @OnClick list; the base handler has already run for any view
        // passed in.
        switch (view.getId()) {
            case R.id.fl_photo:

                break;
            case R.id.btn_next:

                break;
        }
    }
}
