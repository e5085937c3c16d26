/*
 * Screen whose only behavior is closing itself when the title bar reports action 2.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @Override protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String content) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }
}
