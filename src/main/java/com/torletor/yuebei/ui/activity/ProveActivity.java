/*
 * Collects a real name, an ID card number and two card photos, uploads both photos to Qiniu and
 * submits the result to the user-authentication endpoint. Each photo frame asks for the camera
 * permission, then for the storage permissions, and then opens the picture picker. Its result
 * updates status: 0x01 once the left photo is picked, 0x02 once the right one is, and 0x03 when
 * both are. Only at 0x03 does the upload button start the upload. The returned URLs are joined
 * with commas in idCardStr and sent by sendData, which closes the screen when the server reports
 * success.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.LogUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class ProveActivity extends BaseActivity {

    /**
     * Picker request codes that route each result to the left or right branch of onActivityResult.
     */
    public static final int TAKE_LEFT_PHOTO =0x01;
    public static final int TAKE_RIGHT_PHOTO =0x02;

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.edt_prove_name)
    EditText mTrueName;
    @BindView(R.id.edt_prove_card_numb)
    EditText mCardNumb;
    @BindView(R.id.fl_prove_photo_left)
    FrameLayout mLeftPhoto;
    @BindView(R.id.iv_prove_card_left)
    ImageView mLeftCard;
    @BindView(R.id.fl_prove_photo_right)
    FrameLayout mRightPhoto;
    @BindView(R.id.iv_prove_card_right)
    ImageView mRightCard;
    @BindView(R.id.btn_prove_upload)
    Button mUpload;
    private Uri imageUri;

    private File outputImageLeft;
    private File outputImageRight;
    /**
     * 0x00 means no photo, 0x01 left only, 0x02 right only and 0x03 both; it only advances, in
     * onActivityResult, and is never reset.
     */
    private int status=0x00;
    UserService userService=new UserServiceImpl();

    /**
     * Local paths of the picked photos, each taken from the first non-null path the picker
     * returns.
     */
    private String imgLeftPath,imgRightPath;
    private int indent;
    private String iconLeftName,iconRightName;
    /**
     * Shared across submissions and emptied before each upload, so a retry starts from an empty
     * string.
     */
    private StringBuffer idCardStr=new StringBuffer();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_prove;
    }

    @Override
    protected void initData() {
        // Back only closes the screen; nothing that was entered is kept.
        mTitleBar.getLeftImageButton().setOnClickListener((v)->finish());
    }

    @OnClick({R.id.fl_prove_photo_left, R.id.fl_prove_photo_right, R.id.btn_prove_upload})
    @Override
    public void initClickEvent(View v) {
        super.initClickEvent(v);
        switch (v.getId()){
            case R.id.fl_prove_photo_left:
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // If the camera permission is denied, nothing further happens and
                                // no message is shown.
                                if (!allGranted){

                                }else{

                                    takeLeftPhoto();
                                }
                            }
                        });
                break;
            case R.id.fl_prove_photo_right:
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (!allGranted){

                                }else{
                                    takeRightPhoto();
                                }
                            }
                        });
                break;
            case R.id.btn_prove_upload:
                // Upload needs both photos; any other status shows a prompt to upload photos.
                if (status==0x03){
                    //两张照片都拍了 ，需要上传七牛
                    List<String> images=new ArrayList<>();
                    // Adds the left path, then the right; if either path is missing, the list
                    // stays empty.
                    if (imgRightPath!=null&&imgLeftPath!=null){
                        images.add(imgLeftPath);
                        images.add(imgRightPath);
                    }
                    // 重新提交时丢弃上一次拼接的地址
                    idCardStr.setLength(0);
                    QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
                    mQiniuUtil.Builder(this)
                            .setImagePath(images)
                            .setUploadListener(new QiniuUtil.UploadListener() {
                                @Override
                                public void success(String qiNiuUrl, int success, int current, int errorSize, int total) {
                                    // Each URL is appended, followed by a comma unless this was
                                    // the last callback. For example, two uploads give "url1,"
                                    // after the first and "url1,url2" after the second, and that
                                    // string is submitted.
                                    idCardStr.append(qiNiuUrl);
                                    if (success+errorSize==total){
                                        // Submitted before the dialog closes and the picker cache
                                        // is cleared.
                                        sendData(idCardStr.toString());
                                        mQiniuUtil.dismissDialog();
                                        PictureFileUtils.deleteAllCacheDirFile(ProveActivity.this);
                                    }else{
                                        idCardStr.append(",");
                                    }
                                }

                                @Override
                                public void fail(String msg) {
                                    // A failed upload closes the dialog without submitting;
                                    // tapping upload again clears idCardStr and starts over.
                                    showToast(msg);
                                    mQiniuUtil.dismissDialog();
                                }
                            })
                            .start();
                }else{
                    showToast(getString(R.string.str_please_upload_photo));
                }

                break;
        }
    }


    /**
     * 提交审核
     * @param idCardStr
     */
    private void sendData(String idCardStr) {
        HttpParams params = new HttpParams();
        // Name and card number are sent exactly as typed, and type is fixed to "1".
        params.put("identity",mCardNumb.getText().toString());
        params.put("name",mTrueName.getText().toString());
        params.put("idUrl",idCardStr);
        params.put("type","1");

        // Posted directly through OkGo with caching off, not through userService.
        OkGo.<BaseBean>post(ConstUrl.AUTH_USER)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<BaseBean>(this,BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        super.onSuccess(response);
                        BaseBean bean = response.body();
                        if (bean!=null){
                            showToast(bean.getMessage());
                            // The server message is shown for any parsed response, but the screen
                            // closes only on the success status.
                            if (bean.getStatus()==ReturnCode.SUCCESS_CODE){
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        // Request errors show the response message and keep the screen open.
                        showToast(response.message());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case TAKE_LEFT_PHOTO:
                if (resultCode==RESULT_OK){
                    // A left pick moves 0x00 to 0x01 and 0x02 to 0x03, and a repeated left pick
                    // leaves 0x01 or 0x03 unchanged. Status advances even when the result has no
                    // usable path.
                    if (status==0x00){
                        status=0x01;
                    }else if(status==0x02){
                        status=0x03;
                    }
                    List<String> images = new ArrayList<>();
                    if (resultCode==RESULT_OK){
                        List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < select.size(); i++) {
                            String path=select.get(i).getPath();
                            LogUtils.d("图片路径"+path);
                            if (path!=null){
                                images.add(path);
                            }
                        }
                        // Only the first path is used, and its preview is drawn into the left card
                        // image.
                        if (images.size()>0){
                            imgLeftPath=images.get(0);
                            GlideUtils.loadImage(this, imgLeftPath, mLeftCard);
                        }
                    }
                }
                break;
            case TAKE_RIGHT_PHOTO:
                if (resultCode==RESULT_OK){
                    // Mirror of the left case: 0x00 becomes 0x02 and 0x01 becomes 0x03.
                    if (status==0x00){
                        status=0x02;
                    }else if(status==0x01){
                        status=0x03;
                    }
                    List<String> images = new ArrayList<>();
                    if (resultCode==RESULT_OK){
                        List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < select.size(); i++) {
                            String path=select.get(i).getPath();
                            LogUtils.d("图片路径"+path);
                            if (path!=null){
                                images.add(path);
                            }
                        }
                        if (images.size()>0){
                            // Only the first path is used, and its preview is drawn into the right
                            // card image.
                            imgRightPath=images.get(0);
                            GlideUtils.loadImage(this, imgRightPath, mRightCard);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拍摄正面图
     */
    private void takeLeftPhoto() {
        // Runs after the camera permission is granted. Storage permissions are asked next, and a
        // denial only shows a toast. On success the gallery opens in single mode with a camera
        // entry.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted){
                            showToast(getString(R.string.permission_tips_1));
                        }else{
                            PictureSelector.create(ProveActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(true)
                                    .forResult(TAKE_LEFT_PHOTO);
                        }
                    }
                });
    }

    /**
     * Same as takeLeftPhoto except that openCamera is used, so the camera opens directly instead
     * of the gallery, and the result comes back as TAKE_RIGHT_PHOTO.
     */
    private void takeRightPhoto() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted){
                            showToast(getString(R.string.permission_tips_1));
                        }else{
                            PictureSelector.create(ProveActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(true)
                                    .forResult(TAKE_RIGHT_PHOTO);
                        }
                    }
                });
    }
}
