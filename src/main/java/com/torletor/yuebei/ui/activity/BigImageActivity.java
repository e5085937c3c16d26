/*
 * Shows a pageable, screenshot-protected gallery of photos and videos that is passed in through
 * the Intent, with optional per-item delete. startActivity packs the list, start position,
 * optional icon and canDelete flag into extras. initData reads them, builds the adapter, and keeps
 * the title counter, red-packet overlay and video playback in step with the current page. In
 * delete mode the list is saved as JSON at start, and each confirmed delete calls the server and
 * then removes the item locally. batchUpdate, run on back or on the title action, posts the whole
 * list only when its JSON differs from that saved copy.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.dormetor.lib_custom_dialog.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.BigImageAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.PhotosBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.DancingNumberView;
import com.torletor.yuebei.widget.ViewPagerRecyclerView;
import com.torletor.yuebei.widget.dialog.PopupBalancePay;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 展示大图片
 */

public class BigImageActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    ViewPagerRecyclerView recyclerView;
    @BindView(R.id.view_red_pack)
    ViewStub viewStub;
    @BindView(R.id.view_read_burn)
    ViewStub viewStubRead;
    private int position;
    private BigImageAdapter mAdapter;
    private String firstStr;
    private boolean canDelete;
    /**
     * This list is shared by the adapter, the title counter and deletes. Every removal must be
     * reported to the adapter so the pages stay aligned with it.
     */
    private List<PhotosBean> photosBeans;
    /**
     * Avatar for the red-packet overlay. It is null when the activity is started through the two
     * shorter startActivity overloads.
     */
    private String icon;
    /**
     * Each overlay is inflated from its ViewStub only on first need and after that is only shown
     * or hidden.
     */
    private View redPackView;
    private View readBurnView;

    public static void startActivity(Context mContext, List<PhotosBean> photosBeans, int position) {
        startActivity(mContext, photosBeans, position, false);
    }

    public static void startActivity(Context mContext, List<PhotosBean> photosBeans, int position, boolean canDelete) {
        startActivity(mContext, null, photosBeans, position, canDelete);
    }

    public static void startActivity(Context mContext, String icon, List<PhotosBean> photosBeans, int position, boolean canDelete) {
        Intent intent = new Intent(mContext, BigImageActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the passed list's implementation to be Serializable; a list that is
        // not throws ClassCastException here.
        bundle.putSerializable("photos", (Serializable) photosBeans);
        bundle.putString("icon", icon);
        bundle.putInt("position", position);
        bundle.putBoolean("canDelete", canDelete);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //防止截图
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 triggers batchUpdate; other actions are ignored.
                if (action == 2) {
                    batchUpdate();
                }
            }
        });

        photosBeans = (List<PhotosBean>) getIntent().getSerializableExtra("photos");
        position = getIntent().getIntExtra("position", 0);
        canDelete = getIntent().getBooleanExtra("canDelete", false);
        icon = getIntent().getStringExtra("icon");
        if (photosBeans.size() < 1) {
            finish();
        }
        if (canDelete) {
            Gson gson = new Gson();
            // The snapshot is taken only in delete mode. firstStr stays null otherwise, but
            // batchUpdate returns before reading it when canDelete is false.
            firstStr = gson.toJson(photosBeans);
        }
        // The title is 1-based: start position 0 of 5 items shows "1/5".
        refreshTitle(position + 1);
        mAdapter = new BigImageAdapter(photosBeans, canDelete);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnPagerChageListener(new ViewPagerRecyclerView.onPagerChageListener() {
            @Override
            public void onPagerChage(int position) {
                refreshTitle(position + 1);
                // The red-packet overlay is checked only when browsing; it is never shown in
                // delete mode.
                if (!canDelete) {
                    checkRedPack(photosBeans.get(position));
                }
                //自动播放会停止
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                LogUtils.d("===========playPosition:" +
                        playPosition);
                // getPlayPosition is negative when nothing is playing. A video is released only
                // when it belongs to this adapter's play tag and sits on another page, so paging
                // away stops it while the current page keeps playing.
                if (playPosition >= 0) {
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("com.torletor.yuebei.ui.adapter.BigImageAdapter") && (position != playPosition)) {
                        GSYVideoManager.releaseAllVideos();
                    }
                }
            }
        });
        recyclerView.setOnPagerPosition(position);
        // Child views must be registered here for the child click listener to receive their
        // clicks.
        mAdapter.addChildClickViewIds(R.id.tv_delete, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    new EnsureDialog(BigImageActivity.this).builder()
                            .setTitle("确认删除该照片吗?")
                            .setNegativeButton("点错了", v -> {

                            })
                            .setPositiveButton("确认删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The clicked index is captured and passed on. deletePhoto
                                    // removes that same index, but only after the server confirms
                                    // the delete.
                                    deletePhoto(position, photosBeans.get(position).getId());
                                }
                            }).show();

                } else if (view.getId() == R.id.image) {
                    batchUpdate();
                }
            }
        });
    }

    /**
     * 红包照片显示
     */
    private void checkRedPack(PhotosBean photosBean) {
        // Only items of type 5 use the overlay. A zero price hides it; otherwise it shows the
        // avatar and animates the price over 500 ms.
        if (photosBean.getType() == 5) {
            if (redPackView == null) {
                redPackView = viewStub.inflate();
            }
            if (photosBean.getPrice() == 0) {
                redPackView.setVisibility(View.GONE);
            } else {
                redPackView.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(BigImageActivity.this, icon, redPackView.findViewById(R.id.iv_head));
                DancingNumberView tvPrice = redPackView.findViewById(R.id.tv_price);
                tvPrice.setText(StringUtils.doNullStr0(photosBean.getPrice()));
                tvPrice.setDuration(500);
                tvPrice.dance();
                // btn_vip is looked up from the activity root, and the listener is replaced each
                // time a red-packet page is shown, so the popup always uses the current item's
                // price.
                findViewById(R.id.btn_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PopupBalancePay(BigImageActivity.this).setPayName("红包照片")
                                .setPayMoney(StringUtils.doNullStr0(photosBean.getPrice()))
                                .setCallback(new PopupBalancePay.Callback() {
                                    @Override
                                    public void confirm() {
                                        showToast("扣款刷新界面");
                                    }
                                }).showPopupWindow();
                    }
                });
            }
        } else {
            if (redPackView != null) {
                redPackView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * For items with cancel equal to 1, inflates the read-burn overlay once. When the duration is
     * non-zero it shows the overlay and binds btn_vip to the VIP screen. Other items hide the
     * overlay if it exists.
     */
    private void checkReadBurn(PhotosBean photosBean) {
        if (photosBean.getCancel() == 1) {
            if (readBurnView == null) {
                readBurnView = viewStubRead.inflate();
            }
            if (photosBean.getDuration() != 0) {
                readBurnView.setVisibility(View.VISIBLE);
                findViewById(R.id.btn_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.toVipActivity(BigImageActivity.this);
                    }
                });
            }
        } else {
            if (readBurnView != null) {
                readBurnView.setVisibility(View.GONE);
            }
        }
    }

    private void refreshTitle(int position) {
        // Formats the 1-based page number over the current list size, such as "2/7".
        titleBar.getCenterTextView().setText(String.format("%d/%d", position, photosBeans.size()));
    }

    @Override
    public void onBackPressed() {
        // Back goes through batchUpdate instead of super. Every path of batchUpdate ends in
        // finish.
        batchUpdate();
    }

    /**
     * 更新图片
     */
    public void batchUpdate() {
        if (!canDelete) {
            finish();
            return;
        }
        Gson gson = new Gson();
        String secondStr = gson.toJson(photosBeans);
        // Equal JSON means nothing changed, so the screen closes without a request. Any removal
        // made the string differ, and that triggers the upload.
        if (firstStr.equals(secondStr)) {
            finish();
            return;
        }
        HttpParams params = new HttpParams();
        // The full remaining list is sent as one JSON string under "info".
        params.put("info", secondStr);
        // finish runs in onFinish, so the screen closes after the request whether it succeeded or
        // failed.
        OkGo.<BaseBean>post(ConstUrl.BATCH_UPDATE_PHOTO).params(params).execute(new DialogCallback<BaseBean>(this, BaseBean.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finish();
            }
        });
    }

    private void deletePhoto(final int position, int photoId) {

        HttpParams params = new HttpParams();
        params.put("id", photoId);
        OkGo.<BaseBean>post(ConstUrl.DELETE_PHOTO).params(params).execute(new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean bean = response.body();
                // The list and adapter change only after the server reports success. A failed or
                // rejected delete leaves both untouched, with no message.
                if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                    photosBeans.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    int size = photosBeans.size();
                    // With no items left there is nothing to page, so the screen closes.
                    if (size == 0) {
                        finish();
                    } else {
                        // With 3 items, deleting index 2 leaves size 2 and position equal to size,
                        // so the title becomes "1/2". Deleting index 0 instead calls
                        // refreshTitle(2), which shows "2/2".
                        if (position == size) {
                            refreshTitle(size - 1);
                        } else {
                            refreshTitle(size);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void finish() {
        //自动播放会停止
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        if (playPosition >= 0) {
            //对应的播放列表TAG
            if (GSYVideoManager.instance().getPlayTag().equals("com.torletor.yuebei.ui.adapter.BigImageAdapter")) {
                GSYVideoManager.releaseAllVideos();
            }
        }
        super.finish();
    }
}
