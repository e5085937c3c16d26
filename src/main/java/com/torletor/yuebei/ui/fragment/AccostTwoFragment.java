/*
 * Shows a horizontal list of users offered for video chat, fetched from the server with a checkbox
 * flag, plus a count text built from the reply's total. Each row can be dismissed, opened in a
 * text chat or called by video. Video players in the rows are tracked in the shared CustomManager
 * map. Scrolling releases players that leave the visible range, and the fragment's visibility and
 * lifecycle callbacks pause, resume or release them. The renderer callbacks do nothing, and
 * onDrawFrame returns the texture it is given.
 */
package com.torletor.yuebei.ui.fragment;

import android.Manifest;
import android.opengl.GLSurfaceView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.fubeauty.OnRendererStatusListener;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.adapter.AccostTwoAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.AccostTwoBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.multiVideo.CustomManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搭讪 选我
 *
 */
public class AccostTwoFragment extends BaseFragment implements OnRendererStatusListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_accost_online_num) //在线数
    TextView tvOnLineNum;

    @BindView(R.id.cb_accost)
    CheckBox checkBox;

    /**
     * Kept as a field so the scroll listener can ask it for the first and last visible positions.
     */
    LinearLayoutManager linearLayoutManager;
    AccostTwoAdapter mAdapter;

    UserService userService = new UserServiceImpl();

    @BindView(R.id.surface_view)
    GLSurfaceView mGlSurfaceView;

    /**
     * Storage and camera permissions are requested on first visibility only when this is true.
     */
    boolean isOpenCamera = false;//是否开启视频

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accost_two;
    }

    @Override
    public void setViewData(View view) {
        // The adapter starts with no data, so the empty view shows until queryVideoChat fills the
        // list.
        mAdapter = new AccostTwoAdapter(null);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_null_2);

        // Only clicks on these four child ids reach the listener below.
        mAdapter.addChildClickViewIds(R.id.item_tv_accost_gift, R.id.item_tv_accost_close, R.id.item_tv_accost_chat, R.id.item_tv_accost_call);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A bad position or a row of another type is caught and only logged, so the click
                // is ignored.
                try {
                    AccostTwoBean.RowsBean itemData = (AccostTwoBean.RowsBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.item_tv_accost_gift:
                            break;
                        case R.id.item_tv_accost_close:
                            // Dismissing a row removes it from the adapter's list only.
                            mAdapter.remove(itemData);
                            break;
                        case R.id.item_tv_accost_chat:
                            IMManager.getInstance().startChat(getActivity(), itemData.getId(), itemData.getUser());
                            break;
                        case R.id.item_tv_accost_call:
                            IMManager.getInstance().startVideoCall(getActivity(), itemData.getId());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values are RecyclerView.NO_POSITION (-1) when nothing is visible, so every
                // tracked player at a position other than -1 then counts as outside the range.
                int headPos = linearLayoutManager.findFirstVisibleItemPosition();
                int footPos = linearLayoutManager.findLastVisibleItemPosition();
                if (CustomManager.instance().size() >= 0) {
                    Map<String, CustomManager> customManagerMap = CustomManager.instance(); //保存每一个video的Id 和index
                    // Keys are collected during the loop and removed after it, because removing
                    // from the map while iterating its entry set without the iterator would fail.
                    List<String> closeTag = new ArrayList<>();
                    Iterator<Map.Entry<String, CustomManager>> entries = customManagerMap.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<String, CustomManager> entry = entries.next();
                        CustomManager customManager = entry.getValue();
                        int postion = customManager.getPlayPosition();
                        String tag = customManager.getPlayTag();
                        // Only players tagged by this list's adapter are touched; other entries in
                        // the shared map are left alone.
                        if (tag.equals("AccostTwoAdapter")) {
                            // For example, with rows 2 to 4 visible, a player at position 1 or 5
                            // is released, while one at position 3 keeps playing.
                            if (postion < headPos || postion > footPos) {
                                CustomManager.releaseAllVideos(entry.getKey());
                                closeTag.add(entry.getKey());
                            }
                        }
                    }
                    if (closeTag.size() > 0) {
                        for (String key : closeTag) {
                            customManagerMap.remove(key);
                        }
                        // Every row is rebound after any player is released.
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        // The GL surface stays hidden, and nothing in this fragment draws to it.
        mGlSurfaceView.setVisibility(View.GONE);
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (isOpenCamera) {
            PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    if (!allGranted) {
                        showToast(getString(R.string.permission_tips_1));
                    }
                }
            });
        }
        // The list is fetched whether or not permissions were requested or granted.
        queryVideoChat();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Players pause while the page is hidden and resume when it shows again, in addition to
        // the pausing and resuming in onPause and onResume below.
        if (isVisible) {
            CustomManager.onResumeAll();
        } else {
            CustomManager.onPauseAll();
        }
    }

    private void queryVideoChat() {
        HttpParams httpParams = new HttpParams();
        // The checkbox is read at request time, so a refresh uses its current state: "1" when
        // checked, "0" when not.
        httpParams.put("flag", checkBox.isChecked() ? "1" : "0");
        userService.queryVideoChat(httpParams, new DialogCallback<AccostTwoBean>(getActivity(), AccostTwoBean.class) {
            @Override
            public void onSuccess(Response<AccostTwoBean> response) {
                super.onSuccess(response);
                // The user may have left the page before the reply arrived.
                if (getActivity() == null) {
                    return;
                }
                AccostTwoBean mOrdersBean = response.body();
                if (mOrdersBean != null) {
                    // The adapter and text changes are posted to the UI thread.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mOrdersBean.getRows() != null && mOrdersBean.getRows().size() > 0) {
                                mAdapter.setList(mOrdersBean.getRows());
                                // With one or two rows, a footer hint is added after the list.
                                if (mOrdersBean.getRows().size() < 3) {//添加空提示
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_accost, null);
                                    mAdapter.addFooterView(view);
                                }
                            } else {
                                // Empty or missing rows keep the current list and show the
                                // server's message; the count text below is still updated.
                                showToast(mOrdersBean.getMessage());
                            }

                            // The total goes through StringUtils.doNullStr0 before it is formatted
                            // into the str_accost_num text.
                            SpannableString sStr = new SpannableString(String.format(getString(R.string.str_accost_num), StringUtils.doNullStr0(mOrdersBean.getTotal())));
                            // Colors exactly one character, index 6 of the formatted text, because
                            // the span runs from 6 up to but not including 7.
                            sStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.accost_yellow)), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvOnLineNum.setText(sStr);
                        }
                    });
                } else {
                    // A missing body shows the not-more-chat text and leaves both the list and the
                    // count unchanged.
                    showToast(getString(R.string.str_accost_not_more_chat));
                }
            }
        });
    }


    @OnClick(R.id.fl_change_another)
    @Override
    public void initClickEvent(View view) {
        switch (view.getId()) {
            case R.id.fl_change_another:
                // The refresh request is only started here, so clearAllVideo runs before its reply
                // replaces the list.
                queryVideoChat();
                CustomManager.clearAllVideo();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomManager.onPauseAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomManager.onResumeAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players tagged for this list's adapter when the fragment is destroyed.
        CustomManager.releaseAllVideos("AccostTwoAdapter");
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public void onCameraChanged(int cameraFacing, int cameraOrientation) {

    }

    @Override
    public void onSurfaceDestroy() {

    }

    @Override
    public int onDrawFrame(byte[] data, int textureId, int width, int height, float[] matrix, float[] mtx, long timeStamp) {
        // Returns the incoming texture id unchanged, so frames pass through without any
        // processing.
        return textureId;
    }
}
