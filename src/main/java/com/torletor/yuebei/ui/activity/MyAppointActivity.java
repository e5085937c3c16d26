/*
 * Lists the user's appointment records page by page, with load-more on scroll. The flag sent with
 * each request is 1 when a stored user exists and 2 otherwise. getData appends each page and ends
 * load-more once the server total is reached. On failure it steps pageNum back so the next
 * load-more asks for the same page again. Tapping a row acts on its status: 0 looks up the other
 * user, and 1 or 2 show a toast.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.adapter.MyAppointAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.MyAppointBean;
import com.torletor.yuebei.ui.entity.UserSimpleInfo;
import com.torletor.yuebei.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyAppointActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mLikeView;

    private MyAppointAdapter mAdapter;

    /**
     * Handed to the adapter at construction; the item click handler reads rows from it by
     * position.
     */
    private List<MyAppointBean.RowsBean> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appoint;
    }

    /**
     * pageNum is 1-based, and total holds the record count from the last successful response.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;
    private int type = 0;

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // Chooses the flag sent as "flag" in getData, from whether SPUtils returns a stored user.
        if (SPUtils.getUser() != null) {
            type = 1;
        } else {
            type = 2;
        }

        mAdapter = new MyAppointAdapter(mDataList);
        mLikeView.setAdapter(mAdapter);
        mLikeView.setLayoutManager(new LinearLayoutManager(this));
        mLikeView.setNestedScrollingEnabled(false);
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null);

        // Status 0 calls startToCall with the other user's id and the record id, and statuses 1
        // and 2 show a toast. Any other status does nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyAppointBean.RowsBean bean = mDataList.get(position);
                if (bean.getStatus() == 0){
                    startToCall(bean.getToUserId(),String.valueOf(bean.getId()));
                }else if (bean.getStatus() == 1){
                    showToast(getString(R.string.str_this_appoint_is_del));
                }else if (bean.getStatus() == 2){
                    showToast(getString(R.string.str_this_appoint_is_expriy));
                }
            }
        });

        //设置加载更多视图
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        // Advances the page before fetching. After page 1 the next scroll asks for page 2, and if
        // that fails getData sets pageNum back to 1 so a retry asks for page 2 again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getData();
        });

        // First load of page 1; later pages come only from the load-more listener.
        getData();
    }

    /**
     * Fetches the user's simple info with no cache and no progress dialog. If the response carries
     * data, it shows the call-closed toast; otherwise it does nothing.
     */
    public void startToCall(String userId,String order_id){

        HttpParams params = new HttpParams();
        params.put("id",userId);
        OkGo.<UserSimpleInfo>post(ConstUrl.QUERY_USERINFO_SIMPLE).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<UserSimpleInfo>(UserSimpleInfo.class) {
                    @Override
                    public void onSuccess(Response<UserSimpleInfo> response) {
                        UserSimpleInfo item = response.body();
                        if (item != null && item.getData() !=null){
                            showToast(getString(R.string.str_user_close_call));
                        }
                    }
                });
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // This endpoint takes the page number under the key "pageNo".
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        params.put("flag", type);

        OkGo.<MyAppointBean>post(ConstUrl.APPOINTMENT_LOG)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<MyAppointBean>(MyAppointActivity.this, MyAppointBean.class) {
                    @Override
                    public void onSuccess(Response<MyAppointBean> response) {
                        super.onSuccess(response);
                        MyAppointBean bean = response.body();
                        // On a success status, any returned rows are appended and the total is
                        // stored before the end check below.
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (bean.getRows() != null) {
                                mAdapter.addData(bean.getRows());
                                total = bean.getTotal();
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                mAdapter.notifyDataSetChanged();
                            }
                            // Ends load-more once the pages loaded cover the total. With total 23
                            // and pageSize 10, page 2 gives 20 < 23 and loading continues; page 3
                            // gives 30 >= 23 and load-more ends. If rows are null, total keeps its
                            // last value.
                            if (total <= (pageNum * pageSize)) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // Rolls the page back, but never below 1, so the failed page is
                            // requested again on retry.
                            if (pageNum > 1) pageNum--;
                            showToast(response.message());
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<MyAppointBean> response) {
                        super.onError(response);
                        // Same rollback as a bad status, so both failure paths leave pageNum at
                        // the last page that loaded.
                        if (pageNum > 1) pageNum--;
                        showToast(response.message());
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

}
