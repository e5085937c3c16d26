/*
 * Lists the user's tasks and lets the user claim a task's reward by tapping its status view.
 * getData loads all tasks into mDataList once, when the fragment is first shown, and the adapter
 * displays that list. A tap runs delTask only when the task's speedNum equals its num and its
 * status is 0; other taps show a message. On success delTask sets the row's status to 1 and
 * redraws it, so a later tap shows the finished message instead.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.adapter.TaskAdapter;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.TaskBean;
import com.torletor.yuebei.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MyWorkFragment extends BaseFragment {
    @BindView(R.id.rv_my_like)
    RecyclerView mRecyclerView;
    private TaskAdapter mAdapter;

    /**
     * The same list is given to the adapter in getData; click handling and delTask index into it
     * by adapter position.
     */
    private List<TaskBean.RowsBean> mDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Uses the fragment_my_like layout, whose rv_my_like list the binding assigns to
        // mRecyclerView.
        return R.layout.fragment_my_like;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        mAdapter = new TaskAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Draws a divider of thickness 2 between rows in the item background colour.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(getActivity(), R.color.item_bg_color)));
        // Registers tv_task_status so the child-click listener below fires for it; no other child
        // view is registered here.
        mAdapter.addChildClickViewIds(R.id.tv_task_status);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            TaskBean.RowsBean item = mDataList.get(position);
            // Example: speedNum 3 with num 5 shows the in-progress message; speedNum 5, num 5 and
            // status 0 claims the reward; speedNum 5, num 5 and status 1 shows the done message.
            if (item.getSpeedNum() == item.getNum()) {
                if (item.getStatus() == 0) {
                    delTask(item.getId(),position);
                }else {
                    showToast(getString(R.string.str_work_success));
                }
            }else {
                showToast(getString(R.string.str_work_ing));
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();

        OkGo.<TaskBean>post(ConstUrl.QUERY_TASK_LIST).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<TaskBean>(TaskBean.class) {
                    @Override
                    public void onSuccess(Response<TaskBean> response) {
                        TaskBean data = response.body();
                        if (data != null && data.getStatus() == ReturnCode.SUCCESS_CODE) {
                            mDataList.clear();
                            // The list is replaced rather than appended to, so list positions
                            // match adapter positions after setList.
                            mDataList.addAll(data.getRows());
                            mAdapter.setList(mDataList);
                        } else {
                            showToast(response.message());
                        }
                    }
                });
    }

    private void delTask(String taskId,int pos) {
        HttpParams params = new HttpParams();
        params.put("taskId", taskId);

        OkGo.<BaseBean>post(ConstUrl.TASK_GET_REWARD).params(params)
                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean bean = response.body();
                        showToast(bean.getMessage());
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            // Setting status 1 locally sends the next tap on this row to the
                            // done-message branch in setViewData.
                            mDataList.get(pos).setStatus(1);
                            // setData swaps in the row at pos, so only that row is redrawn.
                            mAdapter.setData(pos,mDataList.get(pos));
                        }
                    }
                });
    }
}
