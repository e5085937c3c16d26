/*
 * Collects a new user's avatar, nickname, age, gender and optional invite code, then saves them to
 * the server. Tapping the photo asks for camera and storage permissions and opens a single-image
 * picker, and onActivityResult stores the chosen path in imagePath and shows it. The next button
 * checks the fields in order. It uploads the image through QiniuUtil unless an uploaded URL is
 * already held in headStr, then passes the URL to updateUser. A successful reply stores the
 * returned user and opens the main screen, while title bar action 2 returns to login instead.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.qiniu.android.storage.UploadManager;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class RegisterActivity extends BaseActivity {
    /**
     * Request code that links the picker launched from the photo click to its branch in
     * onActivityResult.
     */
    public static final int TAKE_PHOTO = 1;
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.edt_register_name)
    EditText    edtUserName;
    @BindView(R.id.edt_register_invitecode)
    EditText    edtInviteCode;
    @BindView(R.id.tv_register_age)
    TextView    tvAge;
    @BindView(R.id.rgp_sex)
    RadioGroup  rgpSex;
    @BindView(R.id.civ_photo)
    ImageView   mHeadPhoto;
    @BindView(R.id.bt_register_next_button)
    Button      mNextButton;
    /**
     * Local path of the picked avatar. It stays null until a picture is returned, and the next
     * button will not continue while it is null.
     */
    private String imagePath;
    private UploadManager uploadManager;
    /**
     * 0 means no choice yet and blocks the next button. The radio listener sets 1 for rbtn_man and
     * 2 for rbtn_woman, and the value is sent unchanged.
     */
    private int         gender  = 0;
    /**
     * URL of the avatar already uploaded, kept so a repeated submit skips the upload. It is
     * cleared whenever the photo is tapped, so a newly picked image is uploaded again.
     */
    private String      headStr = null;

    @Override protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String content) {
                // Only action 2 is handled: it opens the login screen and closes this one.
                if (action == 2) {
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
        rgpSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_man) {
                    gender = 1;
                } else if (checkedId == R.id.rbtn_woman) {
                    gender = 2;
                }
            }
        });
    }

    /**
     * One handler serves all three clickable views; the binding class sends each click here with
     * the tapped view.
     */
    @OnClick({ R.id.tv_register_age, R.id.civ_photo, R.id.bt_register_next_button })
    @Override public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
        case R.id.tv_register_age:
            selectAge();
            break;
        case R.id.civ_photo:
            // Drops the cached URL because a new picture may replace the old one.
            headStr = null;
            PermissionX.init(this).permissions(Manifest.permission.CAMERA,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                               Manifest.permission.READ_EXTERNAL_STORAGE).request(new RequestCallback() {
                @Override public void onResult(boolean allGranted,
                                               @NonNull List<String> grantedList,
                                               @NonNull List<String> deniedList) {
                    // If any of the three permissions is refused, only a hint is shown and the
                    // picker does not open.
                    if (!allGranted) {
                        showToast(getString(R.string.permission_tips_1));
                    } else {
                        PictureSelector.create(RegisterActivity.this)
                                .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).minSelectNum(1)// 最小选择数量
                                .maxSelectNum(1) // 最大图片选择数量
                                .previewImage(true) //是否可预览图片
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isCamera(true)
                                .isCamera(true)// 是否显示拍照按钮
                                .forResult(TAKE_PHOTO);
                    }

                }
            });

            break;
        case R.id.bt_register_next_button:
            // Checks run in a fixed order and stop at the first missing item: avatar, nickname,
            // age, then gender. The invite code is not checked.
            if (imagePath == null) {
                showToast("请上传头像");
            } else if (StringUtils.isEmpty(edtUserName.getText().toString())) {
                showToast("请输入昵称");
            } else if (StringUtils.isEmpty(tvAge.getText().toString())) {
                showToast("请选择年龄");
            } else if (gender == 0) {
                showToast("请选择性别");
            } else {
                // An earlier submit already uploaded this image, so only the profile request is
                // repeated.
                if (!StringUtils.isEmpty(headStr)) {
                    updateUser(headStr);
                } else {
                    QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
                    mQiniuUtil.Builder(this).setImagePath(imagePath).setUploadListener(new QiniuUtil.UploadListener() {

                        @Override
                        public void success(String url, int bytesWritten, int totalBytes,
                                            int percent, int readType) {
                            // Caches the URL before the request, so a failed profile update can be
                            // retried without uploading again.
                            headStr = url;
                            updateUser(url);
                            mQiniuUtil.dismissDialog();
                            // Clears the picker's cached files once the image is on the server.
                            PictureFileUtils.deleteAllCacheDirFile(RegisterActivity.this);
                        }

                        // On upload failure headStr stays null, so the next tap uploads again.
                        @Override public void fail(String errorStr) {
                            showToast(errorStr);
                            mQiniuUtil.dismissDialog();
                        }
                    }).start();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * 选择年龄
     */
    private void selectAge() {
        // Builds 44 entries for ages 16 through 59. The popup's index maps straight into this
        // list, so index 0 picks "16岁".
        List<String> ageList = new ArrayList<String>();
        for (int i = 16; i < 60; i++) {
            ageList.add(i + "岁");
        }
        new BottomPopupWindow(this).builder()
                .addSheetItem(ageList,
                              ContextCompat.getColor(this, R.color.content_main_color),
                              new BottomPopupWindow.OnSheetItemClickListener() {
                                  @Override
                                  public void onClick(int which) {
                                      // The label gets the chosen entry passed through
                                      // StringUtils.getNumbers, and updateUser later sends that
                                      // text as the age field.
                                      tvAge.setText(StringUtils.getNumbers(ageList.get(which)));
                                  }
                              })
                .show();
    }

    /**
     * Handles only TAKE_PHOTO; a cancelled or failed pick leaves imagePath unchanged.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case TAKE_PHOTO:
            List<String> selectList = new ArrayList<>();
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectMedia) {
                    String path = media.getPath();
                    LogUtils.d("图片路径" + path);
                    // Media with a null path are skipped, and only the first remaining path
                    // becomes the avatar. If none remain, the earlier selection stays.
                    if (path != null) {
                        selectList.add(path);
                    }
                }
                if (selectList.size() > 0) {
                    imagePath = selectList.get(0);
                    GlideUtils.loadCircleImage(this, imagePath, mHeadPhoto);
                }
            }
            break;
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUser(String url) {
        HttpParams params = new HttpParams();
        params.put("nickName", edtUserName.getText().toString());
        params.put("gender", gender);
        params.put("icon", url);
        params.put("age", tvAge.getText().toString());
        params.put("invitationCode", StringUtils.doNullStr(edtInviteCode.getText().toString()));
        OkGo.<LoginBean>post(ConstUrl.USER_UPDATE_USER_INFO)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<LoginBean>(this, LoginBean.class) {
                    @Override public void onSuccess(Response<LoginBean> response) {
                        LoginBean baseResult = response.body();
                        if (baseResult != null) {
                            // The server message is shown for any non-null body, failures
                            // included.
                            showToast(baseResult.getInfo());
                        }
                        // The user is saved and the main screen opened only for a success status
                        // with user data. Otherwise the user stays here and can submit again.
                        if (baseResult != null && baseResult.getStatus() == ReturnCode.SUCCESS_CODE &&
                            baseResult.getData() != null) {
                            SPUtils.saveUser(baseResult.getData());
                            IntentUtil.toMainActivity(RegisterActivity.this);
                            finish();
                        }
                    }
                });
    }

}
