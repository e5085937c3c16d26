/*
 * Settings page with two click targets, both routed through initClickEvent. One opens password
 * change; the other asks for confirmation before logging out. Logging out starts LoginActivity in
 * a new, cleared task, which removes every activity below it.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 设置：修改登录密码；退出登录（登录页打开时清掉登录状态和融云连接）
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_setting_password, R.id.tv_setting_logout})
    @Override
    public void initClickEvent(View view) {
        // Calls super first so the base class's click handling still runs.
        super.initClickEvent(view);
        if (view.getId() == R.id.tv_setting_password) {
            startActivity(new Intent(this, ModifyPswActivity.class));
        } else if (view.getId() == R.id.tv_setting_logout) {
            // Confirming starts LoginActivity with NEW_TASK and CLEAR_TASK, so this page and the
            // rest of the back stack are gone and Back cannot return here. The empty negative
            // lambda only closes the dialog.
            new EnsureDialog(this).builder()
                    .setTitle(getString(R.string.setting_logout_tips))
                    .setNegativeButton(getString(R.string.common_cancel), v -> {
                    })
                    .setPositiveButton(getString(R.string.common_confirm), v -> startActivity(new Intent(this, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)))
                    .show();
        }
    }
}
