/*
 * Wallet screen whose only wired behaviour is the title bar. Action 2 closes it and action 3 opens
 * WalletDetailActivity, and every other action is ignored. No data is loaded and no view clicks
 * are handled here.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 功能：男士钱包
 */

public class MyWalletManActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int i, String s) {
                if(i == 2){
                    finish();
                }else if(i == 3){
                    startActivity(new Intent(MyWalletManActivity.this, WalletDetailActivity.class));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_man;
    }

}
