/*
 * Lists gift packs from the PERSONAL_GIFT_PACK endpoint in a four-column grid, with two summary
 * numbers above it. initData wires the title bar's back action and creates the adapter with an
 * empty-view layout. It then calls getData, which posts one request for page 1 with up to 1000
 * rows and no further paging. On a non-empty response the rows go to the adapter, and the bean's
 * data and count fields fill the two text views on the UI thread.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.ui.adapter.MyPackAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.MyPackBean;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * @Desc : My gift pack
 */
public class MyPackActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_pack_num)
    TextView tvNum;
    @BindView(R.id.tv_pack_cost)
    TextView tvCost;
    /**
     * Starts with no list, so the empty layout set in initData is what appears until getData's
     * callback supplies rows.
     */
    MyPackAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pack;
    }

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button
                if (action == 2) {
                    finish();
                }
            }
        });
        mAdapter = new MyPackAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is enabled before the request goes out because a null, failed or empty
        // response leaves the adapter untouched, and this layout is then all the user sees.
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // Only page 1 is ever requested; with pageSize 1000, rows past the first 1000 are not
        // shown.
        params.put("pageNum", 1);
        params.put("pageSize", 1000);
        OkGo.<MyPackBean>post(ConstUrl.PERSONAL_GIFT_PACK)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<MyPackBean>(MyPackActivity.this, MyPackBean.class) {
                    @Override
                    public void onSuccess(Response<MyPackBean> response) {
                        MyPackBean mBean = response.body();
                        // A null body, null rows or zero rows changes nothing: the empty view
                        // stays and both counters keep their layout text.
                        if (null != mBean && null != mBean.getRows() && mBean.getRows().size() > 0) {
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // setList replaces the adapter contents. The bean's data field
                                    // feeds the pack-number view and count feeds the cost view.
                                    mAdapter.setList(mBean.getRows());
                                    tvNum.setText(StringUtils.doNullStr0(mBean.getData()));
                                    tvCost.setText(StringUtils.doNullStr0(mBean.getCount()));
                                }
                            });
                        }
                    }
                });
    }

}
