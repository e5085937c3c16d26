/*
 * Shows the current user's posts in a pull-to-refresh list and lets the user delete one after
 * confirming in a dialog. initData wires the title bar, the swipe refresh and the adapter but
 * loads nothing. onResume calls getData, which fetches the list and replaces the adapter's
 * contents. The title bar's right button opens NewActiveActivity, and the list is fetched again
 * when this screen resumes. Confirming a delete calls delActive with the row position and the post
 * id, and the row is removed locally once the server reports success, without a refetch.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.DynamicAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.DynamicBean;
import com.torletor.yuebei.widget.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyActiveActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.rv_my_active)
    RecyclerView mActiveView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefresh;

    /**
     * Created in initData with no data; getData replaces its list wholesale and delActive removes
     * single rows by index.
     */
    private DynamicAdapter mAdapter;

    public static final int NEW_ACTIVE = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_active;
    }

    @Override
    protected void initData() {
        // The left action closes the screen and the right action opens the new-post screen; other
        // actions are ignored.
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    startActivity(new Intent(MyActiveActivity.this, NewActiveActivity.class));
                }
            }
        });
        // Tints the right image button with the main content colour so the icon matches the text
        // colour of the bar.
        mTitleBar.getRightImageButton().setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.content_main_color)));

        // A swipe only starts the request; the spinner is stopped in getData's onFinish, after
        // success or error.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Starts empty, so the empty-view layout set below is shown until the first successful
        // response.
        mAdapter = new DynamicAdapter(null);
        mActiveView.setLayoutManager(new LinearLayoutManager(this));
        mActiveView.setNestedScrollingEnabled(false);
        mActiveView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        // Adds a 4-unit vertical divider in the theme colour between rows.
        mActiveView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, 4, ContextCompat.getColor(this, R.color.theme_color2)));

        // Child clicks are delivered only for registered view ids, so without this the more button
        // would never reach the listener below.
        mAdapter.addChildClickViewIds(R.id.iv_dynamic_more);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter mAdapter, View view, int position) {
                new EnsureDialog(MyActiveActivity.this).builder()
                        .setTitle(getString(R.string.common_tips))
                        .setSubTitle(getString(R.string.str_confirm_delete_this_active))
                        .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position captured at click time is used to read the row when
                                // the user confirms. Any exception here, such as an index no
                                // longer in range or a row of another type, shows the delete-error
                                // toast instead of crashing.
                                try{
                                    delActive(position,  ((DynamicBean.RowsBean)mAdapter.getData().get(position)).getId());
                                }catch (Exception e){
                                    showToast(getString(R.string.str_delete_error));
                                }
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Paging values sent with every list request.
     */
    private  int pageNum = 1;
    private  int pageSize = 10;

    /**
     * Posts the page parameters and, on a success status, replaces the whole list with the
     * returned rows. Any other status leaves the list unchanged without a message. A transport
     * error shows the response message.
     */
    private void getData(){
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkGo.<DynamicBean>post(ConstUrl.QUERY_DYNAMIC_BY_USERID)
                .params(params)
                .execute(new DialogCallback<DynamicBean>(MyActiveActivity.this, DynamicBean.class) {
                    @Override
                    public void onSuccess(Response<DynamicBean> response) {
                        super.onSuccess(response);
                        DynamicBean bean = response.body();
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE){
                            mAdapter.setList(bean.getRows());
                        }
                    }

                    @Override
                    public void onError(Response<DynamicBean> response) {
                        super.onError(response);
                        showToast(response.message());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mRefresh.isRefreshing()){
                            mRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Sends only the post id with caching disabled. On a success status it shows the response
     * message and removes the row at the position taken from the dialog. Any other status changes
     * nothing.
     */
    private void delActive(int postion,String activeId){
        HttpParams params = new HttpParams();
        params.put("id", activeId);
        OkGo.<BaseBean>post(ConstUrl.ACTIVE_DEL_BY_ID)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<BaseBean>(MyActiveActivity.this, BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        super.onSuccess(response);
                        BaseBean item = response.body();
                        if (item != null && item.getStatus() == ReturnCode.SUCCESS_CODE){
                            showToast(response.message());
                            mAdapter.removeAt(postion);
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        showToast(response.message());
                    }
                });
    }

}
