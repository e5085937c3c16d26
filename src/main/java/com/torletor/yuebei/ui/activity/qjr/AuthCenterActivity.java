/*
 * Shows two account verification steps, labelled ZR and NS in the code, on one screen and drives
 * each of them. On start it posts to the status endpoint and sets the two button captions from the
 * returned chat status and check status. Each button tap fetches that status again, then opens
 * ProveActivity, shows a toast, or starts the NS flow. The NS flow shows a confirm popup and posts
 * an auth request of type 2; a reply status of 303 leads to a video picker, the picked paths go to
 * QiniuUtil, and the returned keys are posted to the photo endpoint with type 4. Status is read
 * from the server with caching off and is never stored in fields, so the captions and the tap
 * decisions each use the latest reply.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.ui.activity.ProveActivity;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.AuthBean;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.dialog.PopupNSAuth;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthCenterActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.btn_auth_zr)
    Button btnZR;
    @BindView(R.id.btn_auth_ns)
    Button btnNS;
    @BindView(R.id.tv_auth_zr)
    TextView tvZR;
    @BindView(R.id.tv_auth_zr_1)
    TextView tvZR1;
    @BindView(R.id.tv_auth_zr_2)
    TextView tvZR2;
    @BindView(R.id.tv_auth_ns)
    TextView tvNS;
    @BindView(R.id.tv_auth_ns_1)
    TextView tvNS1;
    @BindView(R.id.tv_auth_ns_2)
    TextView tvNS2;

    /**
     * Request code passed to the picture selector's forResult and matched in onActivityResult;
     * results with any other request code are ignored there.
     */
    private static final int REQUEST_VIDEO = 10003;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_center;
    }

    @Override
    protected void initData() {
        // The title bar reports its actions as integers; only action 2 closes the screen and every
        // other action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });

        // The request runs with caching off so the captions reflect the server on each start; a
        // null body or a non-success status changes nothing, and the buttons keep their current
        // text.
        OkGo.<AuthBean>post(ConstUrl.CHECK_AUTH_STATUS)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<AuthBean>(AuthBean.class) {
                    @Override
                    public void onSuccess(Response<AuthBean> response) {
                        AuthBean mBean = response.body();
                        if (mBean != null && mBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            AuthBean.ResultBean bean = mBean.getData();
                            int zrStatus = bean.getChatStatus();
                            String nsStatus = StringUtils.doNullStr(bean.getCheckStatus());
                            // Captions depend on chatStatus first and checkStatus second. For
                            // example, chatStatus 2 with checkStatus "0" sets btnZR to the
                            // completed text and btnNS to the pending text. A chatStatus outside 0
                            // to 2 matches no case and leaves both captions as they are.
                            switch (zrStatus) {
                                case 0:
                                    btnZR.setText("去认证");
                                    btnNS.setText("去认证");
                                    break;
                                // With chatStatus 1, btnNS always gets the start text and
                                // checkStatus picks the ZR caption; any checkStatus other than "0"
                                // or "1" only shows the server's reason as a toast and leaves
                                // btnZR unchanged.
                                case 1:
                                    btnNS.setText("去认证");
                                    if ("0".equals(nsStatus)) {
                                        btnZR.setText("审核中");
                                    } else if ("1".equals(nsStatus)) {
                                        btnZR.setText("已完成");
                                    } else {
                                        showToast(bean.getReason());
                                    }
                                    break;
                                case 2:
                                    btnZR.setText("已完成");
                                    if ("0".equals(nsStatus)) {
                                        btnNS.setText("审核中");
                                    } else if ("1".equals(nsStatus)) {
                                        btnNS.setText("已完成");
                                    } else {
                                        showToast(bean.getReason());
                                    }
                                    break;
                            }

                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.btn_auth_zr, R.id.btn_auth_ns})
    public void initClickEvent(View view) {
        // The base handler runs first, then the button id picks the type passed to
        // checkAuthStatus: 1 for the ZR button and 2 for the NS button.
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_auth_zr:
                checkAuthStatus(1);
                break;
            case R.id.btn_auth_ns:
                checkAuthStatus(2);
                break;
        }
    }

    /**
     * Decides what a tap does by querying the status again and branching on chatStatus, then
     * checkStatus, then the tapped type. Type 1 can only lead to ProveActivity or a toast, while
     * type 2 can also reach authNS. For example, type 2 with chatStatus 1 and checkStatus "1"
     * calls authNS, but the same status with type 1 only shows a toast.
     */
    private void checkAuthStatus(int type) {
        OkGo.<AuthBean>post(ConstUrl.CHECK_AUTH_STATUS)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<AuthBean>(AuthBean.class) {
                    @Override
                    public void onSuccess(Response<AuthBean> response) {
                        AuthBean mBean = response.body();
                        if (mBean != null && mBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            AuthBean.ResultBean bean = mBean.getData();
                            int zrStatus = bean.getChatStatus();
                            String nsStatus = StringUtils.doNullStr(bean.getCheckStatus());
                            switch (zrStatus) {
                                // With chatStatus 0, only a ZR tap goes on, to ProveActivity; an
                                // NS tap is refused with a toast.
                                case 0:
                                    if (type == 1) {
                                        startActivity(new Intent(AuthCenterActivity.this, ProveActivity.class));
                                    } else {
                                        showToast("请先完成真人认证");
                                    }
                                    break;
                                // For a checkStatus other than "0" or "1", both types show the
                                // reason and open ProveActivity again, so the submission form
                                // comes back up.
                                case 1:
                                    if (type == 1) {
                                        if ("0".equals(nsStatus)) {
                                            showToast("您的认证信息审核中，请耐心等待");
                                        } else if ("1".equals(nsStatus)) {
                                            showToast("您的认证信息已通过，请勿重复提交");
                                        } else {
                                            showToast(bean.getReason());
                                            startActivity(new Intent(AuthCenterActivity.this, ProveActivity.class));
                                        }
                                    } else {
                                        if ("0".equals(nsStatus)) {
                                            showToast("请先完成真人认证");
                                        } else if ("1".equals(nsStatus)) {
                                            authNS();
                                        } else {
                                            showToast(bean.getReason());
                                            startActivity(new Intent(AuthCenterActivity.this, ProveActivity.class));
                                        }
                                    }
                                    break;
                                // With chatStatus 2, a ZR tap only shows a toast; an NS tap whose
                                // checkStatus is neither "0" nor "1" shows the reason and opens
                                // the NS popup again.
                                case 2:
                                    if (type == 1) {
                                        showToast("请已完成真人认证");
                                    } else {
                                        if ("0".equals(nsStatus)) {
                                            showToast("您的认证信息审核中，请耐心等待");
                                        } else if ("1".equals(nsStatus)) {
                                            showToast("请已完成女神认证");
                                        } else {
                                            showToast(bean.getReason());
                                            authNS();
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Uses tvNS1's current text as the popup tips, and sends the auth request only when the user
     * confirms. The DialogCallback is built with this activity, and its own onSuccess and onError
     * run first through super.
     */
    private void authNS() {
        PopupNSAuth mPopup = new PopupNSAuth(AuthCenterActivity.this);
        mPopup.setTips(tvNS1.getText().toString())
                .setCallback(new PopupNSAuth.Callback() {
                    @Override
                    public void confirm() {
                        HttpParams params = new HttpParams();
                        // The type goes out as the string "2", whereas savePhotos sends the int 4.
                        params.put("type", "2");
                        OkGo.<BaseBean>post(ConstUrl.AUTH_USER)
                                .params(params)
                                .cacheMode(CacheMode.NO_CACHE)
                                .execute(new DialogCallback<BaseBean>(AuthCenterActivity.this, BaseBean.class) {
                                    @Override
                                    public void onSuccess(Response<BaseBean> response) {
                                        super.onSuccess(response);
                                        BaseBean mBean = response.body();
                                        if (mBean != null) {
                                            showToast(mBean.getMessage());
                                            // The reply message is shown whatever the status; only
                                            // status 303 goes on to the video picker.
                                            if (mBean.getStatus() == 303) {
                                                uploadVideo();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Response<BaseBean> response) {
                                        super.onError(response);
                                        showToast(response.message());
                                    }
                                });
                    }
                }).showPopupWindow();
    }

    /**
     * Offers a bottom sheet with a single item. Tapping it opens the gallery limited to videos, in
     * single-select mode, with camera capture and video preview on. The result comes back to
     * onActivityResult under REQUEST_VIDEO.
     */
    private void uploadVideo() {
        new BottomPopupWindow(AuthCenterActivity.this)
                .builder()
                .addSheetItem(Arrays.asList("上传露脸视频"), ContextCompat.getColor(AuthCenterActivity.this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The which index is not checked, since the sheet holds only one item.
                        PictureSelector.create(AuthCenterActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(true)
                                .isPreviewVideo(true)
                                .forResult(REQUEST_VIDEO);
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_VIDEO is handled; a cancelled pick returns another
        // result code and nothing happens.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            List<String> imgPaths = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Null paths are skipped, so a selection whose paths are all null leaves the list
            // empty and no upload starts.
            for (LocalMedia media : selectList) {
                String imgPath = media.getPath();
                LogUtils.d("图片路径" + imgPath);
                if (imgPath != null) {
                    imgPaths.add(imgPath);
                }
            }
            if (imgPaths.size() > 0) {
                uploadPhotos(imgPaths);
            }
        }
    }

    /**
     * Sends the paths through the QiniuUtil singleton. The success callback saves keys only when
     * total plus failCount equals pageSize; for example, pageSize 1, total 1 and failCount 0 meet
     * the condition and call savePhotos.
     */
    private void uploadPhotos(List<String> imgPaths) {
        QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
        mQiniuUtil.Builder(this)
                .setImagePath(imgPaths)
                .setUploadListener(new QiniuUtil.UploadListener() {
                    @Override
                    public void success(String keys, int total, int successCount, int failCount, int pageSize) {
                        //发送请求
                        if (total + failCount == pageSize) {
                            // The keys are posted before the upload dialog is closed and the
                            // selector's cache files are deleted.
                            savePhotos(keys);
                            mQiniuUtil.dismissDialog();
                            PictureFileUtils.deleteAllCacheDirFile(AuthCenterActivity.this);
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        // On failure the message is shown and the upload dialog is closed, and no
                        // keys are saved.
                        showToast(msg);
                        mQiniuUtil.dismissDialog();
                    }
                }).start();
    }

    /**
     * Posts the uploaded keys with type 4 to the photo endpoint. Only a success status shows the
     * confirmation toast; other statuses and a null body give no feedback here.
     */
    private void savePhotos(String keys) {
        HttpParams params = new HttpParams();
        params.put("type", 4);
        params.put("urls", keys);
        OkGo.<BaseBean>post(ConstUrl.ADD_PHOTOS)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<BaseBean>(AuthCenterActivity.this, BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean bean = response.body();
                        if (bean != null) {
                            if (bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                                showToast("上传视频成功，等待审核");
                            }
                        }
                    }
                });
    }
}
