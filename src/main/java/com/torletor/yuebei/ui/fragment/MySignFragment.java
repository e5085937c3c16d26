/*
 * Shows the sign-in days as a four-column grid and lets the user sign in with a button. getData
 * fetches every day row, marks the first N as signed, and passes the list to the adapter; N comes
 * from the reply's data field. The button, wired to initClickEvent through the generated binding,
 * posts a sign request. On success it marks the same mDataList again with the count from that
 * reply and resets the adapter.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.MySignAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.SignBean;
import com.torletor.yuebei.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MySignFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MySignAdapter mAdapter;
    /**
     * Backing list shared by both requests; after each change the adapter is given this same list.
     */
    private List<SignBean.RowsBean> mDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_sign;
    }

    @Override
    public void setViewData(View view) {
        mAdapter = new MySignAdapter(null);
        // Four columns per row; getSpanSize below lets some entries take two of them.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //dayType 为 2 的条目占据2个单元格，其余占据1个单元格
                return mAdapter.getData() == null || mAdapter.getData().get(position).getDayType() != 2 ? 1 : 2;
            }
        });
        // Adds 10dp white gaps between cells, both across and down.
        mRecyclerView.addItemDecoration(new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp10)
                .setVerticalSpan(R.dimen.dp10).setColorResource(R.color.white).build());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The day list is fetched once, when the fragment is first shown.
        getData();
    }

    /**
     * Only btn_sign is bound to this method, so any call here is a sign request.
     */
    @OnClick({R.id.btn_sign})
    @Override
    public void initClickEvent(View view) {
        delSign();
    }

    private void getData() {
        HttpParams params = new HttpParams();

        OkGo.<SignBean>post(ConstUrl.QUERY_SIGN_LIST).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<SignBean>(getActivity(), SignBean.class) {
                    @Override
                    public void onSuccess(Response<SignBean> response) {
                        SignBean data = response.body();
                        if (data != null && data.getStatus() == ReturnCode.SUCCESS_CODE) {
                            mDataList.clear();
                            // The rows replace the previous list rather than adding to it, so
                            // repeated loads do not duplicate days.
                            mDataList.addAll(data.getRows());
                            // The signed flags are set on mDataList before setList, so the adapter
                            // draws them on first display.
                            delSignData(data.getData());
                            mAdapter.setList(mDataList);
                        } else if (data != null) {
                            showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Marks the first day rows of mDataList as signed, in list order, and stops at the end of the
     * list. Example: day 3 with 7 rows sets rows 0 to 2; day 0 or below marks nothing; day 9 with
     * 7 rows marks all 7. This method only sets flags to true and never clears them.
     */
    private void delSignData(int day) {
        int j = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (j >= day) {
                return;
            }
            mDataList.get(i).setSigned(true);
            j = j + 1;
        }
    }

    private void delSign() {
        HttpParams params = new HttpParams();
        OkGo.<SignBean>post(ConstUrl.TASK_USER_SIGN).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<SignBean>(getActivity(), SignBean.class) {
                    @Override
                    public void onSuccess(Response<SignBean> response) {
                        SignBean data = response.body();
                        // The server message is shown whatever the status, as long as a body came
                        // back.
                        if (data != null) showToast(data.getMessage());
                        if (data != null && data.getStatus() == ReturnCode.SUCCESS_CODE) {
                            // Flags are set again on the existing list from the returned count;
                            // the day list itself is not fetched again.
                            delSignData(data.getData());
                            mAdapter.setList(mDataList);
                        }
                    }
                });
    }
}
