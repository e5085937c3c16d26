/*
 * Shows a dialog-style screen for making an appointment with another user. It reads that user's id
 * and icon from the launching Intent, shows an avatar and an optional tips text, and posts an
 * appointment request when submit is tapped. initData fills the views, initClickEvent routes the
 * two bound clicks, and appoint sends the request and closes the screen after a reply arrives.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class AppointDialog extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Null when the launching Intent has no CALL_USER_ID extra. It is used both for the avatar
     * cache lookup and as request parameters.
     */
    String userId=null;
    String userIcon=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_dialog;
    }

    @Override
    protected void initData() {
        // These extra keys must match the ones the launching code puts into the Intent, or both
        // fields stay null.
        userId = getIntent().getStringExtra("CALL_USER_ID");
        userIcon = getIntent().getStringExtra("CALL_USER_ICON");
        if (!StringUtils.isEmpty(userIcon)) {
            // The Intent icon loads first. A cached chat user entry for the same id then replaces
            // it when it has a portrait. A missing cache entry switches the avatar to the launcher
            // icon, even if an Intent icon was loaded.
            GlideUtils.loadCircleImage(this, userIcon, ivHead);
        }
        if (!StringUtils.isEmpty(userId)) {
            UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(userId);
            if (userInfo != null) {
                if (userInfo.getPortraitUri() != null) {
                    GlideUtils.loadCircleImage(this, userInfo.getPortraitUri().toString(), ivHead);
                }
            } else {
                ivHead.setImageResource(R.mipmap.ic_launcher);
            }
        }
        // The tips come from the default shared preferences, with an empty fallback. The view is
        // set to GONE when nothing is stored, so no blank gap is left in the layout.
        String readingText = StringUtils.doNullStr(SPUtils.getDefault("app.config+open.appoint.tips",""));
        if (!StringUtils.isEmpty(readingText)){
            tvTips.setText(readingText);
            tvTips.setVisibility(View.VISIBLE);
        }else {
            tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.btn_submit,R.id.iv_close})
    public void initClickEvent(View view) {
        // The base class handles the click first, and then the view id picks the action.
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                appoint();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * 预约
     */
    private void appoint() {
        HttpParams params = new HttpParams();
        params.put("to_userId", userId);
        params.put("type", userId);
        // NO_CACHE sends a fresh request on every tap. The callback is built with this activity
        // and BaseBean.class, which is used to parse the reply.
        OkGo.<BaseBean>post(ConstUrl.APPOINTMENT)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The server message is toasted whatever its status. The screen closes on
                        // any successful HTTP reply, even when the body is null. On a request
                        // error this method does not run, so the screen stays open.
                        final BaseBean bean = response.body();
                        if (bean != null) {
                            showToast(StringUtils.doNullStr(bean.getMessage()));
                        }
                        finish();
                    }
                });
    }
}
