/*
 * Drives the signed-in user's profile screen. getData posts the stored user id, caches the
 * returned user with SPUtils and hands it to showUser, which fills the header, counters, labels,
 * photo grid and voice player. getData runs on every onResume, on pull-to-refresh and after a
 * successful photo save. Adding media runs addPhoto, openPhoto, onActivityResult, uploadPhotos and
 * savePhotos in that order, with the uploaded URLs held in photoUrls between the last two steps.
 * The MediaPlayer that showUser prepares is toggled by mediaPlayerReady and released in onDestroy.
 */
package com.torletor.yuebei.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.dormetor.lib_labels_view.LabelsView;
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
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.BigImageActivity;
import com.torletor.yuebei.ui.activity.MatchVoiceActivity;
import com.torletor.yuebei.ui.activity.MyActiveActivity;
import com.torletor.yuebei.ui.activity.SettingActivity;
import com.torletor.yuebei.ui.activity.qjr.AuthCenterActivity;
import com.torletor.yuebei.ui.activity.qjr.LikeMeActivity;
import com.torletor.yuebei.ui.activity.qjr.MyLikeActivity;
import com.torletor.yuebei.ui.activity.qjr.MyWalletGrilActivity;
import com.torletor.yuebei.ui.activity.qjr.UserInfoActivity;
import com.torletor.yuebei.ui.adapter.PhotoSelfAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.entity.PhotosBean;
import com.torletor.yuebei.utils.FileUtil;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.GridSpaceDecoration;
import com.torletor.yuebei.widget.SettingBar;
import com.torletor.yuebei.widget.dialog.PopupQrcode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class PersonalFragment extends BaseFragment {

    @BindView(R.id.sb_user_auth)
    SettingBar sbAuthCenter;

    @BindView(R.id.tv_voice_length)
    TextView tvVoiceLength;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.iv_user_head)
    ImageView ivHead;
    @BindView(R.id.iv_user_is_vip)
    ImageView ivIsVIP;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_auth)
    TextView tvUserAuth;
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.tv_user_my_like)
    TextView tvMyLike;
    @BindView(R.id.tv_user_like_me)
    TextView tvLikeMe;
    @BindView(R.id.tv_user_balance)
    TextView tvBanlance;

    @BindView(R.id.iv_vip_gif)
    ImageView ivVipGif;
    @BindView(R.id.tv_vip_content)
    TextView tvVipContent;
    @BindView(R.id.tv_vip_tips)
    TextView tvVipTips;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;

    @BindView(R.id.tv_user_pack_add)
    TextView tvPack;

    @BindView(R.id.ll_vip_man)
    LinearLayout llVipMan;
    @BindView(R.id.ll_vip_gril)
    LinearLayout llVipGril;

    /**
     * The voice animation is attached to this image the first time a player finishes preparing,
     * and animationDrawable is read back from it.
     */
    @BindView(R.id.iv_voice)
    ImageView ivVoiceAnim;

    /**
     * 图片上传
     */
    private static final int REQUEST_IMAGE = 10002;
    /**
     * 视频上传
     */
    private static final int REQUEST_VIDEO = 10003;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in setViewData with no data; showUser later gives it photosBeans.
     */
    PhotoSelfAdapter mAdapter;
    /**
     * The same list instance backs the adapter and is handed to BigImageActivity, so showUser
     * clears and refills it in place rather than replacing it.
     */
    private List<PhotosBean> photosBeans = new ArrayList<>();

    @BindView(R.id.tv_user_reading)
    TextView tvReadingNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Collects the URLs of the current upload batch; uploadPhotos clears it before starting, and
     * savePhotos joins it into the request.
     */
    private List<String> photoUrls = new ArrayList<>();

    @Override
    public void setViewData(View view) {
        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.white);
        // Pulling down reloads the profile; the spinner is stopped in getData's onFinish whether
        // the request succeeds or fails.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Starts empty, so the layout_empty_photo view shows until showUser supplies photos.
        mAdapter = new PhotoSelfAdapter(null);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(new GridSpaceDecoration(16));
        // Four photos per row, separated by the 16 spacing decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_photo);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes photosBeans, which is the list the adapter displays, so the
                // tapped photo opens at the matching index.
                BigImageActivity.startActivity(getActivity(), photosBeans, position, true);
            }
        });

        GlideUtils.loadImage(getActivity(), R.drawable.icon_diadema, ivVipGif);
        tvVipName.setText(getString(R.string.app_name) + "VIP");
        tvVipTips.setText("限时优惠中");
    }

    @OnClick({R.id.fl_vip_bg, R.id.iv_user_head, R.id.tv_user_pack_add, R.id.tv_user_photo_add, R.id.tv_user_reading_recover,
            R.id.tv_voice_length, R.id.iv_voice_edit, R.id.iv_voice, R.id.ll_user_balance,
            R.id.sb_user_gzh, R.id.ll_user_like_me, R.id.ll_user_my_like, R.id.sb_user_auth, R.id.sb_user_comment,
            R.id.sb_user_invite, R.id.sb_user_online_contact, R.id.sb_user_activies, R.id.sb_user_setting, R.id.tv_personal_msg})
    @Override
    public void initClickEvent(View view) {
        // Each id listed in the OnClick annotation maps to exactly one branch; an id without a
        // case does nothing.
        switch (view.getId()) {
            case R.id.fl_vip_bg:
                IntentUtil.toVipActivity(getActivity());
                break;
            case R.id.iv_user_head:

                // The cached user may be absent before getData has saved one, so the big-image
                // view only opens when it exists.
                if (SPUtils.getUser() != null) {
                    IntentUtil.showBigImageActivity(getContext(), 0, SPUtils.getUser().getIcon());
                }

                break;
            case R.id.tv_voice_length:
            // The length text and the voice icon both toggle playback through mediaPlayerReady.
            case R.id.iv_voice:

                mediaPlayerReady();

                break;
            case R.id.iv_voice_edit:
                //录制声音
                startActivity(new Intent(getActivity(), MatchVoiceActivity.class));
                break;
            case R.id.ll_user_balance:
                //余额
                startActivity(new Intent(getContext(), MyWalletGrilActivity.class));
                break;
            case R.id.ll_user_like_me:
                //喜欢我的
                startActivity(new Intent(getContext(), LikeMeActivity.class));
                break;
            case R.id.ll_user_my_like:
                //我喜欢的
                startActivity(new Intent(getContext(), MyLikeActivity.class));
                break;
            case R.id.sb_user_activies:
                //我的活动
                startActivity(new Intent(getContext(), MyActiveActivity.class));
                break;
            case R.id.sb_user_auth:
                //个人认证
                startActivity(new Intent(getActivity(), AuthCenterActivity.class));
                break;
            case R.id.sb_user_comment:
                //收到的印象
                showToast("收到的印象");
                break;
            case R.id.sb_user_gzh:
                //公众号
                new PopupQrcode(getActivity()).setCallback(new PopupQrcode.Callback() {
                    @Override
                    public void confirm(Bitmap bitmap) {
                        // Storage permissions are requested before writing the QR bitmap; if any
                        // is denied, nothing is saved and only a failure toast appears.
                        PermissionX.init(PersonalFragment.this)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                        if (!allGranted) {
                                            showToast("授权失败");
                                        } else {
                                            // The bitmap is written under a fixed file name, so
                                            // repeated saves use the same name.
                                            FileUtil.saveBitmap(getActivity(), bitmap, "wxQrcode.png");
                                            showToast("保存成功");
                                        }
                                    }
                                });
                    }
                }).showPopupWindow();
                break;
            case R.id.sb_user_invite:
                //邀请好友
                IntentUtil.toShareActivity(getActivity());
                break;
            case R.id.sb_user_online_contact:
                //在线联系
                IntentUtil.toContactUsActivity(getActivity());
                break;
            case R.id.sb_user_setting:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_personal_msg:
                //个人信息
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.tv_user_pack_add:
                //添加私密照片
                addPhoto(true);
                break;
            case R.id.tv_user_photo_add:
                //添加照片
                addPhoto(false);
                break;
            case R.id.tv_user_reading_recover:
                //恢复每日限制查看
                resetPhotos();
                break;
        }
    }

    /**
     * 一键恢复每日限制查看权限
     */
    private void resetPhotos() {
        // The request is sent with no parameters.
        HttpParams params = new HttpParams();
        OkGo.<BaseBean>post(ConstUrl.RESET_PHOTO)//
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<BaseBean>(LoginBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                        BaseBean bean = response.body();
                        // The server message is shown whatever its status; a null body shows
                        // nothing.
                        if (bean != null) {
                            showToast(bean.getMessage());
                        }

                    }
                });
    }

    /**
     * 添加照片
     */
    private void addPhoto(boolean pack) {
        // All three permissions must be granted; if any is denied, a tip is shown and no picker
        // opens.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (!allGranted) {
                            showToast(getString(R.string.permission_tips_1));
                        } else {
                            //vip只能上传小视频
                            if (SPUtils.getIsVip()) {
                                // VIP users choose from a bottom sheet; everyone else goes
                                // straight to the image picker.
                                new BottomPopupWindow(getActivity()).builder()
                                        .addSheetItem(Arrays.asList("上传相册", "上传视频"), ContextCompat.getColor(getActivity(), R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int witch) {
                                                // Index 0 is the first sheet item, the album upload;
                                                // any other index opens the video picker.
                                                if (witch == 0) {
                                                    openPhoto(1, REQUEST_IMAGE);
                                                } else {
                                                    //打开小视频
                                                    openPhoto(2, REQUEST_VIDEO);
                                                }
                                            }
                                        }).show();
                            } else {
                                openPhoto(1, REQUEST_IMAGE);
                            }
                        }
                    }
                });
    }

    private void openPhoto(int mediaType, int requestCode) {
        // mediaType 1 selects images and anything else selects video; requestCode comes back in
        // onActivityResult, where it decides the upload type.
        PictureSelector.create(this)
                .openGallery(mediaType == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isCamera(true) // 是否显示拍照按钮
                .isPreviewVideo(true)
                .minSelectNum(1)
                .maxSelectNum(6)
                .forResult(requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the screens this fragment opens, such
        // as profile editing or voice recording.
        getData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        IntentUtil.toGrilAuthActivity(getActivity());
    }

    private void getData() {

        HttpParams params = new HttpParams();
        // The user id comes from local storage, so it must have been saved before this fragment
        // loads.
        params.put("userId", SPUtils.getUserId());

        OkGo.<LoginBean>post(ConstUrl.PERSONAL_GET_USER)//
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<LoginBean>(LoginBean.class) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {

                        LoginBean bean = response.body();
                        // The UI and the cached user are only updated when both the body and its
                        // data are present; otherwise the screen keeps its last values.
                        if (bean != null && bean.getData() != null) {
                            //保存本地
                            SPUtils.saveUser(bean.getData());
                            showUser(bean.getData());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The null check covers a response that finishes after the bound view
                        // field is no longer set.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


    private void showUser(LoginBean.DataBean bean) {

        // The launcher icon stands in while the avatar loads or if it fails.
        GlideUtils.loadCircleImage(getContext(), bean.getIcon(), ivHead, R.mipmap.ic_launcher);

        tvUserName.setText(StringUtils.doNullStr(bean.getNickName()));
        Label.getChatStatus(tvUserAuth, bean.getChatStatus());
        // VIP is signalled by the string "1"; the literal is on the left, so a null value falls
        // through to the non-VIP branch.
        if ("1".equals(bean.getIsVip())) {
            ivIsVIP.setVisibility(View.VISIBLE);
            tvVipContent.setText("你已尊享专属特权");
        } else {
            tvVipContent.setText("开通会员尊享专属特权");
            ivIsVIP.setVisibility(View.GONE);
        }

        // Gender 2 shows the auth center, voice row and the second VIP block; any other value,
        // including unset, takes the other branch.
        if (bean.getGender() == 2) {
            //女生
            sbAuthCenter.setVisibility(View.VISIBLE);
            llVoice.setVisibility(View.VISIBLE);
            llVipGril.setVisibility(View.VISIBLE);
            //女生不能添加私密照片
            tvPack.setVisibility(View.GONE);
            llVipMan.setVisibility(View.GONE);
        } else {
            //男生
            llVipGril.setVisibility(View.GONE);
            llVipMan.setVisibility(View.VISIBLE);
            sbAuthCenter.setVisibility(View.GONE);
            llVoice.setVisibility(View.GONE);
            // The private-photo entry is hidden in both branches.
            tvPack.setVisibility(View.GONE);
        }

        tvMyLike.setText(StringUtils.doNullStr0(bean.getLikeNum()));
        tvLikeMe.setText(StringUtils.doNullStr0(bean.getWatchNum()));
        tvBanlance.setText(StringUtils.doNullStr0(bean.getCoinNum()));

        List<String> list = new ArrayList<>();
        // Location always comes first, falling back to "未知" when empty. For example, an empty
        // location, age "25" and an empty career give the labels ["未知", "25"].
        list.add(StringUtils.isEmpty(App.location) ? "未知" : App.location);
        String age = StringUtils.doNullStr(bean.getAge());
        if (!StringUtils.isEmpty(age)) {
            list.add(age);
        }
        String career = StringUtils.doNullStr(bean.getCareer());
        if (!StringUtils.isEmpty(career)) {
            list.add(career);
        }
        labelsView.setLabels(list);

        // Refilled in place so the adapter and any open big-image view keep pointing at the
        // current list.
        photosBeans.clear();
        photosBeans.addAll(bean.getPhotos());
        mAdapter.setList(photosBeans);

        //语音的
        final String voice = bean.getVoice();
        // A missing or non-http voice drops the player, so mediaPlayerReady returns at once and
        // taps on the voice row do nothing.
        if (StringUtils.isEmpty(voice) || !StringUtils.isHttpUrl(voice)) {
            mMediaPlayer = null;

        } else {

            // Only a voice URL that differs from the last one seen, or a missing player, resets and
            // re-prepares the player. The repeated getData calls from onResume and pull-to-refresh
            // leave a player for the same URL untouched.
            if (mMediaPlayer == null || !lastVoiceUrl.equals(voice)) {
                // setDataSource can throw IOException; the exception is only printed, and the
                // labels stay as they were.
                try {
                    // The URL is stored before preparing, so a later refresh with the same URL and
                    // an existing player skips this whole block.
                    lastVoiceUrl = voice;
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                    }
                    // 已使用过的播放器需先回到初始状态才能设置新的数据源
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(getActivity(), Uri.parse(voice));
                    // Preparation is asynchronous; duration and animation are only set up in the
                    // prepared callback, and start() in mediaPlayerReady relies on that state.
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {

                            //初始化语音动画
                            if (animationDrawable == null) {
                                // The animation drawable is created once and then reused for later
                                // voice URLs.
                                ivVoiceAnim.setImageResource(R.drawable.anim_home_page_voice);
                                animationDrawable = (AnimationDrawable) ivVoiceAnim.getDrawable();
                            }
                            // Duration is in milliseconds; zero leaves the length text unchanged.
                            int duration = mMediaPlayer.getDuration();
                            if (duration != 0) {
                                // Under a minute, whole seconds are shown; for example, 45300 ms
                                // becomes "45 s".
                                if (duration < 1000 * 60) {
                                    //如果小于60秒
                                    tvVoiceLength.setText(StringUtils.doNullStr0(duration / 1000) + " s");
                                } else {

                                    // At a minute or more, seconds are split into minutes and
                                    // remainder; for example, 125000 ms gives second 125, len 2
                                    // and miao 5, shown as "2:5".
                                    int second = duration / 1000;
                                    int len = second / 60;
                                    int miao = second - len * 60;
                                    tvVoiceLength.setText(StringUtils.doNullStr0(len + ":" + miao));
                                }
                            }
                        }
                    });

                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When playback ends, the animation stops so the icon no longer looks
                            // like it is playing.
                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null until showUser sees an http voice URL; it is set back to null for an unusable voice and
     * after release in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Stays null until the first prepared callback, so until then play and pause toggle only the
     * sound.
     */
    AnimationDrawable animationDrawable;
    /**
     * Static, so it is shared by every instance and outlives the fragment; a new instance still
     * prepares its player, because its mMediaPlayer starts null.
     */
    private static String lastVoiceUrl = "";

    private void mediaPlayerReady() {
        LogUtils.d(("mMediaPlayer is null ?:" + (mMediaPlayer == null)));
        // With no prepared voice there is nothing to toggle.
        if (mMediaPlayer == null) return;
        LogUtils.d(("mMediaPlayer  isPlaying ?:" + mMediaPlayer.isPlaying()));
        // A playing voice pauses and its animation stops; otherwise playback starts or resumes
        // from the paused position, and the animation runs if it exists.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else {
            mMediaPlayer.start();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and cleared so nothing touches it after the fragment is
        // destroyed.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two picker request codes with RESULT_OK are handled; a cancelled pick or any
        // other code is ignored apart from the super call.
        if ((requestCode == REQUEST_IMAGE || requestCode == REQUEST_VIDEO) && resultCode == Activity.RESULT_OK) {
            List<String> list = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                String imgPath = media.getPath();//选中的图片路径
                LogUtils.d("图片路径" + imgPath);
                // Items without a path are skipped, so the list can be shorter than the selection.
                if (imgPath != null) {
                    list.add(imgPath);
                }
            }
            // An empty path list uploads nothing. Images are saved with type 1 and videos with
            // type 4.
            if (list.size() > 0) {
                //开始上传，然后调用接口保存照片
                //可以上传多张图片
                uploadPhotos(requestCode == REQUEST_IMAGE ? 1 : 4, list);
            }

        }
    }

    private void uploadPhotos(final int type, List<String> list) {
        // Clearing first keeps URLs from an earlier batch out of this save.
        photoUrls.clear();
        QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
        mQiniuUtil.Builder(getActivity()).setImagePath(list)//
                .setUploadListener(new QiniuUtil.UploadListener() {
                    @Override
                    public void success(String url, int index, int done, int pending, int total) {
                        photoUrls.add(url);
                        // savePhotos reads photoUrls, so it runs only when the listener's index
                        // plus pending equals total, which the code treats as the end of the
                        // batch; earlier callbacks only collect URLs.
                        if (index + pending == total) {
                            //调接口保存图片
                            savePhotos(type);
                            mQiniuUtil.dismissDialog();
                            // 上传完成后清空图片缓存
                            PictureFileUtils.deleteAllCacheDirFile(PersonalFragment.this.getActivity());
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        // On failure, the upload dialog closes and no save request is made; URLs
                        // collected so far stay in photoUrls until the next upload clears them.
                        showToast(msg);
                        mQiniuUtil.dismissDialog();
                    }
                }).start();
    }

    /**
     * 保存图片
     */
    private void savePhotos(int type) {

        //将照片地址拼接成逗号分隔的字符串
        StringBuffer sb = new StringBuffer();
        // URLs are trimmed and joined with a trailing comma, and entries that StringUtils.isEmpty
        // rejects are skipped. For example, "x " and "y" give "x,y,".
        for (String url : photoUrls) {
            if (!StringUtils.isEmpty(url)) {
                sb.append(url.trim())//
                        .append(",");
            }
        }

        String urls = sb.toString();
        // Removes the final comma, so "x,y," becomes "x,y"; with no URLs the string stays empty.
        if (!StringUtils.isEmpty(urls) && urls.endsWith(",")) {
            urls = urls.substring(0, urls.length() - 1);
        }

        HttpParams params = new HttpParams();
        // type is 1 for images and 4 for videos, as chosen in onActivityResult.
        params.put("type", type);
        //url排列逗号分隔
        params.put("urls", urls);

        OkGo.<BaseBean>post(ConstUrl.ADD_PHOTOS)//
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                        BaseBean bean = response.body();
                        // The profile is reloaded only when the status equals
                        // ReturnCode.SUCCESS_CODE, which refreshes the photo grid with the new
                        // items.
                        if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            //成功后重新获取数据
                            getData();
                        }

                    }
                });
    }

}
