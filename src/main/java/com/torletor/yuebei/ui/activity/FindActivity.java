/*
 * Search screen for user ids and nicknames typed into the title bar's centre field. startSearch
 * hides the keyboard, rejects an empty query and posts the text in a single large page, and the
 * rows returned replace the adapter's list. Until results arrive, the list shows an empty layout
 * with custom text, and tapping a row opens that row's detail screen by id.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.HomeLandAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.HomeBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FindActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.rv_find_main)
    RecyclerView mFind;

    /**
     * Starts with no data and is refilled wholesale on each successful search.
     */
    private HomeLandAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

                // The left button closes the screen, title bar actions 3 and 6 both start a
                // search, and action 8 empties the field and puts focus back into it.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    FindActivity.this.finish();
                } else if (action == 3) {
                    startSearch();
                } else if (action == 6) {
                    startSearch();
                } else if (action == 8) {
                    mTitleBar.getCenterSearchEditText().setText("");
                    mTitleBar.getCenterSearchEditText().requestFocusFromTouch();
                }
            }
        });
        // Sets the hint, text colour and background of the search field inside the title bar.
        mTitleBar.getCenterSearchEditText().setHint(getString(R.string.seal_search));
        mTitleBar.getCenterSearchEditText().setTextColor(ContextCompat.getColor(this, R.color.content_main_color));
        mTitleBar.getCenterSearchView().setBackground(getDrawable(R.drawable.common_card_photo));


        // A null list gives an empty adapter, so the empty layout shows from the start.
        mAdapter = new HomeLandAdapter(null);
        mFind.setAdapter(mAdapter);
        mFind.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        // Reads the empty layout set just above so its message can be replaced.
        TextView tvNull = mAdapter.getEmptyLayout().findViewById(R.id.tv_empty_content);
        tvNull.setText(getString(R.string.null_data_3));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The position indexes the adapter's current data, so it matches the latest search
                // results.
                HomeBean.RowsBean rowsBean = mAdapter.getData().get(position);
                IntentUtil.toHomeSubActivity(FindActivity.this, rowsBean.getId());
            }
        });
    }

    //搜索用户id、昵称
    private void startSearch() {

        EditText searchEditText = mTitleBar.getCenterSearchEditText();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the request so the results are not covered.
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);


        // A blank query only shows a toast and sends no request.
        if (!StringUtils.isEmpty(searchEditText.getText().toString())) {

            HttpParams httpParams = new HttpParams();
            httpParams.put("user", searchEditText.getText().toString());
            // Page 1 with size 1000 gets up to 1000 matches in one request, and no later pages are
            // asked for.
            httpParams.put("pageNo", 1);
            httpParams.put("pageSize", 1000);
            OkGo.<HomeBean>post(ConstUrl.FIND_NAME_ID)
                    .params(httpParams)
                    .execute(new DialogCallback<HomeBean>(FindActivity.this, HomeBean.class) {
                        @Override
                        public void onSuccess(Response<HomeBean> response) {
                            super.onSuccess(response);
                            HomeBean body = response.body();
                            // An answer without rows empties the list, so the empty view shows.
                            if (body != null) {
                                mAdapter.setList(body.getRows());
                            }
                        }

                        @Override
                        public void onError(Response<HomeBean> response) {
                            // On failure the list keeps its previous rows, and the message is
                            // shown and logged.
                            super.onError(response);
                            FindActivity.this.showToast(response.message());
                            LogUtils.d(response.message());
                        }
                    });

        } else {

            FindActivity.this.showToast(getString(R.string.content_not_null));
        }

    }
}
