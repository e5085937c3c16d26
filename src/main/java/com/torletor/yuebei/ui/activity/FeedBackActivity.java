/*
 * Lets the user send written feedback with an optional single picture or, when a target user id
 * arrives in the launching intent, a report against that user. The add-image view first requests
 * storage permissions, then opens a one-picture gallery whose result lands in onActivityResult and
 * fills images. On submit, a picked image is uploaded through QiniuUtil first, and its returned
 * url is kept in questionImg before uploadFeedBack runs. uploadFeedBack joins the checked radio
 * text with the typed text and posts it either to the feedback endpoint or through
 * userService.userReport, depending on toUserId.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MToast;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.edt_feedback)
    EditText edtFeedBack;

    @BindView(R.id.btn_feedback)
    Button btnFeedBack;

    @BindView(R.id.iv_feedback_add)
    ImageView ivAddImage;

    @BindView(R.id.rgp_fb)
    RadioGroup rgpFeedBack;

    /**
     * Local paths of picked pictures; onActivityResult clears it before adding, so it holds at
     * most one path, and a non-empty list makes submit upload before sending.
     */
    List<String> images = new ArrayList<>();

    /**
     * Text of the checked radio button; null until a button is checked, and then only the typed
     * text is sent.
     */
    String feedBckContent = null;

    /**
     * When this is non-empty, submit files a report against this id instead of general feedback.
     */
    private String toUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    /**
     * Shared by selectPhoto and onActivityResult to recognise the gallery result.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private ArrayList<String> mImagePaths;


    private UserService userService = new UserServiceImpl();

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    FeedBackActivity.this.finish();
                }
            }
        });

        // Read once here; uploadFeedBack uses it to choose which endpoint receives the text.
        toUserId = getIntent().getStringExtra("toUserId");


        btnFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a picture, the text is only sent from the upload listener after the upload
                // succeeds; without one it is sent at once.
                if (images != null && images.size() > 0) {
                    QiniuUtil qiniuUtil = QiniuUtil.getInstance();
                    qiniuUtil.Builder(FeedBackActivity.this)
                            .setImagePath(images)
                            .setUploadListener(new QiniuUtil.UploadListener() {
                                @Override
                                public void success(String url, int index, int fail, int complete, int total) {
                                    // Each success overwrites questionImg, so the url sent is the
                                    // one from the latest reported upload.
                                    questionImg = url;

                                    // The send, dialog dismissal and cache cleanup run only when
                                    // index + complete equals the total reported by the uploader.
                                    if (index + complete == total) {
                                        uploadFeedBack();

                                        qiniuUtil.dismissDialog();
                                        // Clears the picture selector's cache files once the
                                        // upload has finished.
                                        PictureFileUtils.deleteAllCacheDirFile(FeedBackActivity.this);
                                    }
                                }

                                @Override
                                public void fail(String msg) {
                                    // On upload failure nothing is sent; the message is shown and
                                    // the dialog closed so the user can retry.
                                    FeedBackActivity.this.showToast(msg);
                                    qiniuUtil.dismissDialog();
                                }
                            }).start();
                } else {
                    uploadFeedBack();
                }
            }
        });
        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Both storage permissions must be granted before the gallery opens; a partial
                // grant only shows a hint.
                PermissionX.init(FeedBackActivity.this)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted) {
                                    selectPhoto();
                                } else {
                                    FeedBackActivity.this.showToast(getString(R.string.permission_tips_1));
                                }
                            }
                        });

            }
        });

        rgpFeedBack.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is looked up in the activity layout and its label text becomes
                // the prefix of the sent content.
                RadioButton button = findViewById(i);
                feedBckContent = button.getText().toString();
            }
        });
    }


    private void selectPhoto() {
        // Images only, minimum and maximum of one, returned to onActivityResult under
        // REQUEST_SELECT_IMAGES_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .maxSelectNum(1)
                .forResult(REQUEST_SELECT_IMAGES_CODE);

    }

    /**
     * Url of the uploaded picture; added to the request only when non-empty.
     */
    private String questionImg;

    private void uploadFeedBack() {
        String text = edtFeedBack.getText().toString();
        // With "Bug" checked and "crashes" typed, content is "Bug|crashes"; with nothing checked
        // it is just the typed text.
        String content = StringUtils.isEmpty(feedBckContent) ? text : feedBckContent + "|" + text;
        // Nothing is sent when both the choice and the text are empty.
        if (StringUtils.isEmpty(content)) {
            MToast.makeTextShort(FeedBackActivity.this, getString(R.string.feedback_content_not_null));
            return;
        }


        if (StringUtils.isEmpty(toUserId)) {

            HttpParams param = new HttpParams();
            param.put("questionContent", content);

            // The picture field is optional, so the parameter is omitted rather than sent empty.
            if (!StringUtils.isEmpty(questionImg)) {
                param.put("questionImg", questionImg);
            }


            // The activity closes only when the returned status equals SUCCESS_CODE; the server
            // message is shown in every case.
            OkGo.<BaseBean>post(ConstUrl.USER_FEEDBACK)
                    .params(param)
                    .execute(new DialogCallback<BaseBean>(this, BaseBean.class) {

                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            super.onSuccess(response);
                            BaseBean body = response.body();
                            FeedBackActivity.this.showToast(body.getMessage());

                            if (body.getStatus() == ReturnCode.SUCCESS_CODE) {
                                FeedBackActivity.this.finish();
                            }
                        }

                    });


        } else {

            HttpParams param = new HttpParams();
            // The report request uses its own field names: reason carries the content and img the
            // picture url.
            param.put("toUserId", toUserId);
            param.put("reason", content);
            if (!StringUtils.isEmpty(questionImg)) {
                param.put("img", questionImg);
            }

            // Unlike the feedback branch, any successful response closes the screen without
            // checking the returned status.
            userService.userReport(param, new JsonCallback<BaseBean>(BaseBean.class) {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    BaseBean baseBean = response.body();
                    FeedBackActivity.this.showToast(baseBean.getMessage());
                    finish();
                }

                @Override
                public void onError(Response<BaseBean> response) {
                    super.onError(response);
                    FeedBackActivity.this.showToast(response.message());
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelling the gallery leaves the previously chosen picture in place.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // Cleared first so a new pick replaces the old picture instead of adding a second one.
            images.clear();
            if (resultCode == RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Only the first entry is read because the gallery allows exactly one pick.
                String path = result.get(0).getPath();
                if (path != null) {
                    images.add(path);
                    // Shows the picked picture in the add button itself as a preview.
                    GlideUtils.loadImage(FeedBackActivity.this, path, ivAddImage);
                }
            }

        }
    }
}
