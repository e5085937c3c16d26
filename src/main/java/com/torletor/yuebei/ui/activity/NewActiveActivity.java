/*
 * Lets the user write a post with text, up to nine picked images and switches for display,
 * comments and position, then submits it. initData reads a configured price to choose the tip
 * text, sets up the photo grid with a footer that opens the picker, and starts a location lookup
 * that fills longitude, latitude and the city label. Picked images arrive in onActivityResult,
 * which sets type to 1 and lowers the imageMax budget; confirmed deletions raise it again. The
 * confirm button leads to readyForUpload, which uploads the images through QiniuUtil first when
 * type is 1 and then calls upLoadActive to post the form.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressBarDialog;
import com.maning.mndialoglibrary.MProgressDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.PhotosAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.VideoLikeBean;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.LocationUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.GridItemDecoration;
import com.torletor.yuebei.widget.SettingBar;
import com.torletor.yuebei.widget.SwitchButton;
import com.torletor.yuebei.widget.dialog.PopupBalancePay;
import com.torletor.yuebei.widget.dialog.PopupUploadDynamic;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewActiveActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.et_active_new_content)
    EditText mContent;
    @BindView(R.id.rv_active_new_img)
    RecyclerView mRecyclerView;
    @BindView(R.id.sbtn_active_sex)
    SwitchButton sbtnSex;
    @BindView(R.id.sbtn_active_comment)
    SwitchButton sbtnComment;
    @BindView(R.id.sb_active_position)
    SettingBar sbPosition;
    @BindView(R.id.sbtn_active_positon)
    SwitchButton sbtnPositon;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private View footView;
    private PhotosAdapter mAdapter;
    private MProgressBarDialog mProgressBarDialog;
    /**
     * Points at the adapter's data list once readyForUpload starts an image upload; these are the
     * local paths handed to QiniuUtil.
     */
    private List<String> fileList = new ArrayList<>();
    //是否图集 0:否 1:是
    private int type = 0;
    /**
     * Upload keys in the order the success callbacks return them. Each image upload clears it
     * first, so a later call does not append to keys from an earlier one.
     */
    private ArrayList<String> photos  = new ArrayList<>();
    //已经选好的图片
    private int mPhotoSize = 0;
    /**
     * Picks still allowed, starting at 9. Each non-null picked path takes one and each confirmed
     * delete gives one back, e.g. pick 4 leaves 5, delete 1 leaves 6. It is passed as maxSelectNum
     * to cap the next pick.
     */
    private int imageMax = 9;
    /**
     * Price string read from SPUtils; "0" hides the tip, and the buy paths parse it with
     * Integer.parseInt to compare against the stored coin count.
     */
    private String dynamicPrice="";
    /**
     * Set in initData only when the price is not "0"; showPayDialog reads it to pick between the
     * auth screen and the VIP screen.
     */
    private boolean isGril = false;
    private String longitude;
    private String latitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_active;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

       // The stored value goes through StringUtils.doNullStr0 before the "0" comparison; any other
       // value shows the tip with the price formatted into it.
       dynamicPrice  = StringUtils.doNullStr0(SPUtils.getDefault("system.config+android_community_price",""));
       if(!"0".equals(dynamicPrice)){
            tvTips.setVisibility(View.VISIBLE);
           // The assignment sits inside the condition: isGril takes !App.userIsMan and the branch
           // follows that new value.
           if(isGril = !App.userIsMan){
               tvTips.setText(String.format(getString(R.string.dynamic_no_auth_price),dynamicPrice));

           }else{
               tvTips.setText(String.format(getString(R.string.dynamic_no_vip_price),dynamicPrice));
           }
        }else{
            tvTips.setVisibility(View.GONE);
        }

        mAdapter = new PhotosAdapter(R.layout.item_photos, null,2001);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        // Four images per row, with a footer after the last image.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.addItemDecoration(new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp10)
                .setVerticalSpan(R.dimen.dp10)
                .setColorResource(R.color.common_bg)
                .build());
        //删除照片
        mAdapter.addChildClickViewIds(R.id.btn_photo_del);
        // A tap on the delete button and a long press on an item both go to deleteImage, which
        // removes nothing until the user confirms.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteImage(position);
            }
        });
        //长按也能删除
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                deleteImage(position);
                // Returning false leaves the long press marked as not consumed.
                return false;
            }
        });


        // The footer acts as the add button and is inflated without a parent.
        footView = LayoutInflater.from(this).inflate(R.layout.item_photos_foot, null);
        footView.setOnClickListener(v -> addPhotos());
        mAdapter.addFooterView(footView);
        // The position switch starts on, so upLoadActive sends the city label unless the user
        // turns it off.
        sbtnPositon.setChecked(true);
        // The location arrives asynchronously; if it fails or has not returned before posting,
        // longitude and latitude are still null when put into the form.
        LocationUtils.getInstance().startLocalService(new LocationUtils.LoacationCallback() {
            @Override
            public void success(LocationUtils.LocationBean bean) {
                longitude = bean.getLongitude();
                latitude = bean.getLatitude();
                sbPosition.setLeftText(bean.getCity());
            }

            @Override
            public void fail(int type, String error) {

            }
        });
    }

    /**
     * Removes the item at the tapped position only when the positive button is pressed. Emptying
     * the grid resets type to 0 so no image upload runs, and each removal returns one slot to
     * imageMax.
     */
    private void deleteImage(int position) {
        new EnsureDialog(this).builder().setTitle(getString(R.string.common_tips))
                .setSubTitle(getString(R.string.str_confirm_delete_this_photos))
                .setNegativeButton(getString(R.string.common_cancel), view -> {

                })
                .setPositiveButton(getString(R.string.common_confirm), view -> {
                    mAdapter.removeAt(position);
                    if (mAdapter.getData().isEmpty()) {
                        type = 0;
                    }
                    imageMax++;
                })
                .show();
    }

    @Override
    @OnClick({R.id.btn_confirm})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
            // The text must not be empty by StringUtils.isEmpty; otherwise a toast is shown and
            // nothing is posted.
            if (StringUtils.isEmpty(mContent.getText().toString())) {
                    showToast(getString(R.string.content_not_null));
                    return;
                }
            if(!"0".equals(dynamicPrice)){
                readyForUpload();
            }else{
                readyForUpload();
            }

                break;
        }
    }
    /**
     * Offers a paid post or the VIP/auth route. buy compares the parsed price with the stored coin
     * count: with price "20" and 15 coins the balance popup leads to recharge, with 20 or more
     * coins readyForUpload runs.
     */
    private void showPayDialog(String payBtnText) {
        new PopupUploadDynamic(this).setBuyText(String.format("付费发布(%s钻)", dynamicPrice))
                .setVIPText(payBtnText)
                .setCallback(new PopupUploadDynamic.Callback() {
                    @Override
                    public void vip() {
                        if(isGril){
                            IntentUtil.toGrilAuthActivity(NewActiveActivity.this);
                        }else{
                            IntentUtil.toVipActivity(NewActiveActivity.this);
                        }

                    }

                    @Override
                    public void buy() {
                        if (Integer.parseInt(dynamicPrice) > SPUtils.getUser().getCoinNum()) {
                            new PopupBalancePay(NewActiveActivity.this)
                                    .setPayName("解锁动态发布权限(次)")
                                    .setPayMoney(String.format("%s" + getString(R.string.money), dynamicPrice))
                                    .setCallback(new PopupBalancePay.Callback() {
                                        @Override
                                        public void confirm() {
                                            IntentUtil.toRecharge(NewActiveActivity.this);
                                        }
                                    })
                                    .showPopupWindow();
                        }else{
                            readyForUpload();

                        }
                    }
                }).showPopupWindow();
    }
    /**
     * Hides the keyboard first. With images, the post is sent only after QiniuUtil reports
     * successNum + failNum equal to totalNum; e.g. with 3 images the third callback (3, _, 0, 3)
     * triggers upLoadActive, then dismisses the upload dialog and clears the picture cache.
     */
    private void readyForUpload() {
        closeKey(mContent);
    
        QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
        if(type == 1){
            photos.clear();
            // Shares the adapter's own list instead of copying it.
            fileList = mAdapter.getData();
            mQiniuUtil.Builder(this).setImagePath(fileList).setUploadListener(new QiniuUtil.UploadListener() {
                @Override
                public void success(String key, int successNum, int index, int failNum, int totalNum) {
                    photos.add(key);
                    if (successNum + failNum == totalNum) {
                        //说明图片上传完成
                        upLoadActive();
                        mQiniuUtil.dismissDialog();
                        PictureFileUtils.deleteAllCacheDirFile(NewActiveActivity.this);
                    }
                }

                @Override
                public void fail(String error) {
                    // A failure only shows the error and closes the dialog; no post request is
                    // sent.
                    showToast(error);
                    mQiniuUtil.dismissDialog();
                }
            }).start();
        }else{
            upLoadActive();

        }

    }
    /**
     * Builds the form: the switches become "1" or "0", and the position is the city label, or a
     * fixed text when the position switch is off.
     */
    private void upLoadActive() {
        HttpParams params = new HttpParams();
        params.put("content",mContent.getText().toString());
        params.put("type",type);
        params.put("os","android");
        params.put("display",  sbtnSex.isChecked()?"1":"0");
        params.put("noComment", sbtnComment.isChecked()?"1":"0");
        params.put("position",sbtnPositon.isChecked()?StringUtils.doNullStr(sbPosition.getLeftText()):"未知");
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        if(type==1){
            // Joins the keys in order with commas, e.g. ["a", "b", "c"] gives "a,b,c"; a single
            // key is sent alone.
            String infoUrl = photos.get(0);
            if(photos.size()>=2){
                for (int i = 1;i<=photos.size()-1;i++){
                    infoUrl= infoUrl+","+photos.get(i);
                }
            }
            params.put("infoUrl",infoUrl);
        }
        OkGo.<VideoLikeBean>post(ConstUrl.ACTIVE_SAVE).params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<VideoLikeBean>(this, VideoLikeBean.class) {
            @Override
            public void onSuccess(Response<VideoLikeBean> response) {
                VideoLikeBean body = response.body();
                if(body!=null) {
                    showToast(body.getMessage());
                    //发布成功
                    if(body.getStatus()==ReturnCode.SUCCESS_CODE) {
                        // result is the coin count left after what the post was charged (this bean is the one
                        // with just result and count).
                        LoginBean.DataBean user = SPUtils.getUser();
                        user.setCoinNum(body.getResult());
                        SPUtils.saveUser(user);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1000);

                    }else if(body.getStatus()==ReturnCode.NOT_BANLANCE){
                            if (Integer.parseInt(dynamicPrice) > SPUtils.getUser().getCoinNum()) {
                                new PopupUploadDynamic(NewActiveActivity.this).setBuyText(String.format("付费发布(%s钻)", dynamicPrice))
                                        .setVIPText("成为会员，免费发布")
                                        .setCallback(new PopupUploadDynamic.Callback() {
                                            @Override
                                            public void vip() {

                                                IntentUtil.toVipActivity(NewActiveActivity.this);
                                            }

                                            @Override
                                            public void buy() {
                                                if (Integer.parseInt(dynamicPrice) > SPUtils.getUser().getCoinNum()) {
                                                    new PopupBalancePay(NewActiveActivity.this)
                                                            .setPayName("解锁动态发布权限(次)")
                                                            .setPayMoney(String.format("%s" + getString(R.string.money), dynamicPrice))
                                                            .setCallback(new PopupBalancePay.Callback() {
                                                                @Override
                                                                public void confirm() {
                                                                    IntentUtil.toRecharge(NewActiveActivity.this);
                                                                }
                                                            })
                                                            .showPopupWindow();
                                                }else{
                                                    readyForUpload();

                                                }
                                            }
                                        }).showPopupWindow();
                            }else{
                                readyForUpload();

                            }

                    }
                }

            }


            @Override
            public void onError(Response<VideoLikeBean> response) {
                super.onError(response);
                // Only a generic failure toast is shown; the inputs stay so the user can try
                // again.
                showToast(getString(R.string.str_msg_oper_fail));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error and dismisses the global progress dialog.
                MProgressDialog.dismissProgress();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK and non-null data is handled. type becomes
        // 1 even if every returned path is null. Example: 3 picked with one null path adds 2 and
        // takes imageMax from 9 to 7.
        if (requestCode == ONE_TAKE_PHOTO && resultCode == RESULT_OK && data!=null) {
            type = 1;
            List<String> filePath = new ArrayList<>();
             if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                 for (LocalMedia media : selectList) {
                   String path =   media.getPath();
                    LogUtils.d("图片路径"+path);
                    if(path!=null){
                        filePath.add(path);
                        imageMax--;
                    }
                }

                mAdapter.addData(filePath);
            }
        }
    }
    /**
     * Hides the soft keyboard using the given view's window token with flags 0.
     */
    private void closeKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Request code that onActivityResult matches to recognise the picker result.
     */
    public static final int ONE_TAKE_PHOTO = 0X04;

    /**
     * With no slots left only a toast is shown. Otherwise it requests storage and camera
     * permissions and opens the multi-select gallery, with a camera entry, only when all are
     * granted; at least 1 and at most imageMax images can be picked.
     */
    private void addPhotos() {
        if (imageMax > 0) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if(allGranted){
                                PictureSelector.create(NewActiveActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .isCamera(true)
                                         .minSelectNum(1)
                                        .maxSelectNum(imageMax)
                                        .forResult(ONE_TAKE_PHOTO);
                            }else{
                                showToast(getString(R.string.permission_tips_1));
                            }
                        }
                    });
        } else {
            showToast(getString(R.string.str_photos_max_9));
        }

    }


}
