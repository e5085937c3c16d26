/*
 * Shows the user's guard list under a banner of local images. initData sets up the list and the
 * banner and then calls getData. getData asks for page 1 with a page size of 1000, so the whole
 * list comes in one request and there is no load-more. The list is filled only when the response
 * has at least one row; otherwise the empty view stays.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.ui.adapter.MyGuardAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.MyGuardBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.lanbenex.giftlibrary.util.GlideUtils;

/*
  我的守护
 */
public class MyGuardActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Starts with no data; getData fills it with setList.
     */
    MyGuardAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guard;
    }

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // With no data, the layout_empty_null_2 empty view is shown until rows arrive.
        mAdapter = new MyGuardAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        initBanner();
        getData();
    }

    /**
     * A single request with pageNum 1 and pageSize 1000; caching is disabled.
     */
    private void getData(){
        HttpParams params = new HttpParams();
        params.put("pageNum", 1);
        params.put("pageSize", 1000);

        OkGo.<MyGuardBean>post(ConstUrl.PERSONAL_MY_GUARD)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<MyGuardBean>(this, MyGuardBean.class) {
                    @Override
                    public void onSuccess(Response<MyGuardBean> response) {
                        MyGuardBean mBean = response.body();
                        // A null body, null rows or an empty list leaves the adapter as it was, so
                        // the empty view stays.
                        if (mBean != null && mBean.getRows() != null && mBean.getRows().size() > 0){
                            // setList is posted through ThreadManager's UI-thread runner, so the
                            // adapter is updated on the UI thread.
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setList(mBean.getRows());
                                }
                            });
                        }
                    }
                });

    }




    private void initBanner() {
        // Size limits BGABanner uses when decoding the local drawables passed below.
        BGALocalImageSize size = new BGALocalImageSize(720, 400, 320, 200);
        // The same drawable is passed three times, so the banner has three identical pages, each
        // cropped to the centre.
        banner.setData(size, ImageView.ScaleType.CENTER_CROP, R.drawable.ic_wallet_income_bg, R.drawable.ic_wallet_income_bg, R.drawable.ic_wallet_income_bg);
        // Used for pages bound from String models; each model is loaded into its ImageView through
        // GlideUtils.
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideUtils.loadImage(MyGuardActivity.this, model, itemView);
            }
        });
    }

}
