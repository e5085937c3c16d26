/*
 * Manages one user media list, photos when photoType is 2001 and videos otherwise, and shows it in
 * a three-column grid where items can be viewed, deleted or added through the picture picker. The
 * delete handler treats the first oldPhotos.size() adapter positions as oldPhotos entries and the
 * rest as mImagePaths entries, so both lists and the adapter have to change together. Saving goes
 * through uploadImage, which sends new local files to Qiniu and collects their URLs in photoUrls.
 * savePhotos then joins oldPhotos and photoUrls into one comma-separated value and posts it to the
 * user profile under a field chosen by photoType. Any deletion or pick sets isConfirmExit, and the
 * back button then asks before leaving.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.PhotosAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.GridItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PhotosActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.rv_photos)
    RecyclerView mPhotosView;
    private PhotosAdapter mAdapter;
    /**
     * Overwritten in initData from the PHOTOS_TYPE extra, which falls back to 2001; 2001, 2002,
     * 2003 and 2004 each map to a different profile field in savePhotos.
     */
    private int photoType=1;//图片类型

    public static final int CHOOSE_PHOTOS=0x05;

    /**
     * Request code for a multi-image pick, checked in onActivityResult.
     */
    public static final int ONE_TAKE=0x03;//选择图片
    /**
     * Request code for a single-video pick; onActivityResult handles it on the same path as
     * ONE_TAKE.
     */
    public static final int ONE_VIDEO=0x04;//选择视频

    /**
     * Entries that occupy the first positions of the adapter as far as deletion is concerned;
     * savePhotos writes them ahead of the new upload URLs.
     */
    private List<String> oldPhotos=new ArrayList<>();
    /**
     * List handed to the adapter; it is filled from OTHER_DATA_LIST when that extra is present.
     */
    private List<String> ListData=new ArrayList<>();
    /**
     * Local file paths picked on this screen and not yet uploaded; uploadImage sends exactly these
     * to Qiniu.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    /**
     * Cleared at the start of each upload so a retry does not repeat URLs; entries are added in
     * the order of the success callbacks.
     */
    private List<String> photoUrls = new ArrayList<>();//上传七牛后的结果集
    /**
     * Set on any deletion or new pick; while true, the back button shows the save dialog instead
     * of closing.
     */
    private boolean isConfirmExit=false;
    private boolean canChange=false;

    UserService userService=new UserServiceImpl();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    protected void initData() {
        mTitleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved changes, cancel leaves without saving, and save runs the full
                // upload-then-save path, which closes the screen only when the server accepts it.
                if (isConfirmExit){
                    new EnsureDialog(PhotosActivity.this).builder()
                            .setTitle(getString(R.string.common_tips))
                            .setSubTitle(getString(R.string.str_is_save))
                            .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .setPositiveButton(getString(R.string.common_save), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uploadImage();
                                }
                            }).show();
                }else{
                    finish();
                }
            }
        });
        mTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right text works like the dialog's save button: it uploads new
                // files first and then saves.
                uploadImage();
            }
        });


        // A missing extra yields 2001, so the screen defaults to the image list.
        try {
            photoType=getIntent().getIntExtra("PHOTOS_TYPE",2001);
        }catch (Exception e){
            e.printStackTrace();
        }
        // 他人的相册（2011）：照片由主页带来
        if (getIntent().hasExtra("OTHER_DATA_LIST")) ListData.addAll(getIntent().getStringArrayListExtra("OTHER_DATA_LIST"));

        //加载图片
        loadPhotos();
        mAdapter = new PhotosAdapter(R.layout.item_photos, ListData,photoType);
        mPhotosView.setAdapter(mAdapter);
        // Three columns, with 10dp gaps in both directions set by the decoration below.
        mPhotosView.setLayoutManager(new GridLayoutManager(this, 3));
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp10)
                .setVerticalSpan(R.dimen.dp10)
                .setColorResource(R.color.common_bg)
                .build();
        mPhotosView.addItemDecoration(itemDecoration);

        // Only these two child views report clicks: the delete button and the media content.
        mAdapter.addChildClickViewIds(R.id.btn_photo_del,R.id.iv_photo_content);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.btn_photo_del){
                    isConfirmExit=true;
                    int preSize=oldPhotos.size();//老照片长度
                    int imgListSize=mImagePaths.size();//当前集合长度
                    int buSize=mAdapter.getData().size();//总长度

                    // Positions below the oldPhotos count map to oldPhotos, and later ones map
                    // into mImagePaths shifted by that count. For example, with 2 old entries and
                    // 3 new paths, deleting position 3 removes mImagePaths index 1.
                    if (position<preSize){
                        oldPhotos.remove(position);
                    }else if (position<=buSize){
                        mImagePaths.remove(position-preSize);
                    }
                    // The grid row is removed separately from the backing lists, so oldPhotos,
                    // mImagePaths and the adapter must be kept in step by this handler.
                    mAdapter.removeAt(position);
                }else if (view.getId()==R.id.iv_photo_content){
                    // These types hold videos, so the tapped entry is passed to the video player
                    // as a path string. Other types open the big-image viewer over the whole list
                    // at the tapped position.
                    if (photoType==2002||photoType==2012||photoType==2003||photoType==2004){
                        startActivity(new Intent(PhotosActivity.this, ShowVideoActivity.class)
                                .putExtra("VIDEO_PATH",(String)adapter.getData().get(position))
                        );
                    }else{
                        // The last flag is true only when canChange is false and
                        // SPUtils.getAllowShow() is false; the single & evaluates both sides.
                        IntentUtil.toShowBigImageActivity(PhotosActivity.this, adapter.getData(), position, !canChange& !SPUtils.getAllowShow());
                    }
                }
            }
        });

    }

    /**
     * 加载所有照片
     */
    private void loadPhotos() {
        HttpParams params = new HttpParams();
        userService.queryPhotos(params,new DialogCallback<BaseBean>(this,BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean mBody = response.body();
            }
        });
        String oldPhotoStr = null;
        StringUtils.isEmpty(oldPhotoStr);
        // The add footer is attached only when canChange is true; tapping it opens the picker
        // through addPhotos.
        if (canChange){
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_photos_foot, null);
            inflate.setOnClickListener((v)->{
                addPhotos();
            });
            mAdapter.addFooterView(inflate);
        }
    }

    /**
     * 上传更新图片接口
     */
    private void savePhotos() {
        HttpParams params = new HttpParams();
        StringBuffer images = new StringBuffer();//对多张图片使用“,”拼接
        // Old entries come first and new URLs after them, each trimmed, with blank ones skipped.
        // For example, old ["a", " b "] and URLs ["c"] give "a,b,c," before the trailing comma is
        // cut.
        for (String photo : oldPhotos) {
            if (!StringUtils.isEmpty(photo)) {
                images.append(photo.trim()).append(",");
            }
        }
        for (String uri : photoUrls) {
            if (!StringUtils.isEmpty(uri)) {
                images.append(uri.trim()).append(",");
            }
        }
        SPUtils.getUser();

        String imgResult=images.toString();
        // Cuts only the single trailing comma left by the loops, so the example becomes "a,b,c".
        if (!StringUtils.isEmpty(imgResult)&&imgResult.endsWith(",")){
            imgResult=imgResult.substring(0,imgResult.length()-1);
        }
        // When every entry was blank or removed, a single space is sent instead of an empty
        // string.
        if (StringUtils.isEmpty(imgResult)){
            imgResult=" ";
        }
        //赋值
        if (photoType==2001){
            params.put("photos", imgResult);
        }else if (photoType==2002){
            params.put("videoUrl",imgResult);
        }else if (photoType==2003){
            params.put("videoOrderUrl",imgResult);
        }else if (photoType==2004){
            params.put("preVideoUrl",imgResult);
        }else{
            return;
        }
        LogUtils.d("上传："+imgResult);
        userService.updateUserInfo(params,new DialogCallback<BaseBean>(this,BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean bean = response.body();
                // Only a success status shows the toast, returns RESULT_OK to the caller and
                // closes the screen; any other status leaves the screen and its lists as they are.
                if (bean!=null&&bean.getStatus()==ReturnCode.SUCCESS_CODE){
                    showToast(getString(R.string.str_save_success));

                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    /**
     * 添加图片
     */
    private void addPhotos() {
        // Images need the storage and camera permissions first, and a denial only shows a toast.
        // An image pick allows 1 to 9 items with a camera entry. A video pick allows exactly one
        // item from the gallery, with no camera entry and no permission request here.
        if (photoType==2001){
            //图片
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (!allGranted){
                                showToast(getString(R.string.permission_tips_1));
                            }else{
                                PictureSelector.create(PhotosActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .selectionMode(PictureConfig.MULTIPLE) //多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                        .isCamera(true)
                                        .minSelectNum(1)
                                        .maxSelectNum(9)
                                        .forResult(ONE_TAKE);
                            }
                        }
                    });
        }else{
            //视频
            PictureSelector.create(PhotosActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE) //多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .isCamera(false)
                    .minSelectNum(1)
                    .maxSelectNum(1)
                    .forResult(ONE_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker request codes share one path; a cancelled pick, where resultCode is not
        // RESULT_OK, changes nothing.
        if (requestCode ==ONE_TAKE||requestCode==ONE_VIDEO){
            List<String> images = new ArrayList<>();
            if (resultCode==RESULT_OK){
                List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < select.size(); i++) {
                    String path=select.get(i).getPath();
                    LogUtils.d("图片路径"+path);
                    // Entries without a path are dropped, so images can be shorter than the
                    // selection.
                    if (path!=null){
                        images.add(path);
                    }
                }
                // For 2003 and 2004 the new pick replaces the whole list, and oldPhotos is cleared
                // so savePhotos sends only the newly uploaded URL. Other types append to the
                // existing rows and pending paths.
                if (photoType==2003||photoType==2004){
                    mAdapter.setList(images);
                    oldPhotos.clear();
                    mImagePaths.clear();
                    mImagePaths.addAll(images);
                }else{
                    mAdapter.addData(images);
                    mImagePaths.addAll(images);
                }
                // Marks unsaved changes even when every picked entry had a null path.
                isConfirmExit=true;
            }
        }
    }

    /**
     * //上传到七牛云
     */
    private void uploadImage() {
        // With nothing new picked, the current oldPhotos list is saved directly; this is how
        // deletions alone get saved.
        if (mImagePaths.size() == 0) {
            LogUtils.d("没有最新相册上传，直接保存操作");
            savePhotos();
            return;
        }
        // 重新上传时丢弃上一次的结果
        photoUrls.clear();
        QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
        mQiniuUtil.Builder(this)
                .setImagePath(mImagePaths)
                .setUploadListener(new QiniuUtil.UploadListener() {
                    @Override
                    public void success(String qiNiuUrl, int success, int current, int errorSize, int total) {
                        photoUrls.add(qiNiuUrl);
                        // The listener fires once per uploaded file, and saving waits until
                        // successes plus errors reach the total. For example, with 3 files and
                        // callbacks (1,0,3), (2,0,3) and (3,0,3), the save runs on the third
                        // callback.
                        if (success + errorSize == total) {
                            // savePhotos is called before the picker's cache files are deleted;
                            // all uploads have reported back by this point.
                            savePhotos();
                            mQiniuUtil.dismissDialog();
                            PictureFileUtils.deleteAllCacheDirFile(PhotosActivity.this);
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        showToast(msg);
                        mQiniuUtil.dismissDialog();
                    }
                })
                .start();
    }




}
