/*
 * Shows the locally stored user's profile in an editable form and saves the edits to the server.
 * showUser fills the views once. After that, the pickers, label popups and friend-scope screen
 * change only the on-screen views or the comma-joined label buffers. On save, updateUser reads
 * everything back from those views. If a new avatar was cropped, it is uploaded first and the
 * returned key is sent as the icon. A 200 response refreshes the IM user cache, and any successful
 * response closes the screen with RESULT_OK.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.dormetor.lib_labels_view.LabelsView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.activity.AddWxActivity;
import com.torletor.yuebei.ui.activity.FriendScopeActivity;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.dialog.PopupLabel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class UserInfoActivity extends BaseActivity {
    /**
     * Request code passed to the image picker's forResult; onActivityResult checks for the literal
     * 6, so both must stay equal.
     */
    public static final int CHOOSE_PHOTO = 6;
    /**
     * Request code for the friend-scope screen. onActivityResult accepts its result only when the
     * result code is also 1001.
     */
    public static final int REQUEST_CODE_FRIENTSCORE = 1001;
    /**
     * Liked-traits selection as ",a,b"; rebuilt on every confirm of that popup. It stays null
     * until the popup is confirmed, and then updateUser sends no "constellation" param.
     */
    StringBuffer constellation;
    @BindView(R.id.edt_user_name)
    EditText edtUserName;
    @BindView(R.id.edt_user_sign)
    EditText edtUserSign;
    @BindView(R.id.fl_user_love)
    FrameLayout flConstellation;
    @BindView(R.id.fl_user_friend_label)
    FrameLayout flFriendLabel;
    @BindView(R.id.fl_user_wechat)
    FrameLayout flWechat;
    /**
     * Key returned by the image upload; null until an upload reports success, and only then is
     * "icon" sent.
     */
    private String iconName;
    /**
     * Personal tags built like constellation: choosing ["a","b"] gives ",a,b", and updateUser
     * sends substring(1) = "a,b".
     */
    StringBuffer label;
    @BindView(R.id.labels_love)
    LabelsView labelLove;
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.iv_user_head)
    ImageView mUserHead;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_carrier)
    TextView tvUserCarrier;
    @BindView(R.id.tv_user_friend_label)
    TextView tvUserFriendLabel;
    @BindView(R.id.tv_user_friend_scope)
    TextView tvUserFriendScope;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_weight)
    TextView tvUserWeight;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    /**
     * Cached user kept by showUser; read later to pass the current friend scope to
     * FriendScopeActivity.
     */
    LoginBean.DataBean userData;
    /**
     * Popup preselections, filled in showUser by splitting the stored comma-separated strings.
     */
    List<String> selectsLabel = new ArrayList();
    List<String> selectsFriendLabel = new ArrayList();
    List<String> selectsFriendScope = new ArrayList();
    List<String> selectsConstellation = new ArrayList();
    /**
     * Local path of the newly cropped avatar; empty means save skips the upload and calls
     * updateUser directly.
     */
    private String imagePath = "";
    private String nationality = "";
    UserService userService = new UserServiceImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_qjr;
    }

    @Override
    protected void initData() {
        // The save path runs from the title bar's right button, not from a form button.
        this.mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // 2: left button closes, 3: right button saves
                if (action == 2) {
                    UserInfoActivity.this.finish();
                } else if (action == 3) {
                    if (StringUtils.isEmpty(UserInfoActivity.this.imagePath)) {
                        UserInfoActivity.this.updateUser();
                        return;
                    }
                    final QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
                    // Uploads the cropped image before the profile request, so the request can
                    // carry the new icon key.
                    mQiniuUtil.Builder(UserInfoActivity.this).setImagePath(UserInfoActivity.this.imagePath).setUploadListener(new QiniuUtil.UploadListener() {
                        @Override
                        public void success(String key, int page, int current, int total, int max) {
                            UserInfoActivity.this.iconName = key;
                            // Every success callback records the key, but the save, dialog
                            // dismissal and cache cleanup run only when page + total equals max.
                            // For example, page 0, total 1 and max 1 triggers them.
                            if (page + total == max) {
                                UserInfoActivity.this.updateUser();
                                mQiniuUtil.dismissDialog();
                                // Deletes the picture library's cached crop/compress files once
                                // the save request has been started.
                                PictureFileUtils.deleteAllCacheDirFile(UserInfoActivity.this);
                            }
                        }

                        @Override
                        public void fail(String info) {
                            UserInfoActivity.this.showToast(info);
                            mQiniuUtil.dismissDialog();
                        }
                    }).start();
                }
            }
        });
        // Runs after the listener is set, so fields are filled before any save can read them.
        loadUserData();
    }

    @Override
    @OnClick({R.id.fl_user_head, R.id.fl_user_age, R.id.fl_user_carrier, R.id.fl_user_height, R.id.fl_user_weight, R.id.fl_user_label, R.id.fl_user_love, R.id.fl_user_friend_scope, R.id.fl_user_friend_label, R.id.fl_user_wechat})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.fl_user_age:
                selectAge();
                return;
            case R.id.fl_user_carrier:
                selectCarrier();
                return;
            case R.id.fl_user_friend_label:
                // Friend-label popup (type 5). Its result is written only into tvUserFriendLabel,
                // and updateUser reads "friendLabel" from that text.
                new PopupLabel(this).setType(5).setTitle("交友节目").setSelects(this.selectsFriendLabel).setCallback(new PopupLabel.Callback() {
                    @Override
                    public void confirm(List<String> list) {
                        StringBuffer buffer = new StringBuffer();
                        for (String labelName : list) {
                            buffer.append(",");
                            buffer.append(labelName);
                        }
                        // An empty selection leaves the previous text. Otherwise substring(1)
                        // drops the leading comma: ["x","y"] gives ",x,y", which becomes "x,y".
                        if (!StringUtils.isEmpty(buffer)) {
                            UserInfoActivity.this.tvUserFriendLabel.setText(buffer.substring(1));
                        }
                    }
                }).builder().showPopupWindow();
                return;
            case R.id.fl_user_friend_scope:
                // Sends the cached scope so the next screen can preselect it; the chosen text
                // returns through onActivityResult.
                startActivityForResult(new Intent(this, FriendScopeActivity.class).putExtra("FriendScope", this.userData.getFriendScope()), 1001);
                return;
            case R.id.fl_user_head:
                editHead();
                return;
            case R.id.fl_user_height:
                selectHeight();
                return;
            case R.id.fl_user_label:
                // The popup type depends on App.userIsMan (3 if true, else 1), so each gender gets
                // its own tag set.
                new PopupLabel(this).setType(App.userIsMan ? 3 : 1).setTitle("个性标签").setSelects(this.selectsLabel).setCallback(new PopupLabel.Callback() {
                    @Override
                    public void confirm(List<String> list) {
                        // A new buffer on each confirm replaces earlier picks instead of appending
                        // to them.
                        UserInfoActivity.this.label = new StringBuffer();
                        for (String str : list) {
                            UserInfoActivity.this.label.append(",").append(str);
                        }
                        UserInfoActivity.this.labelsView.setLabels(list);
                    }
                }).builder().showPopupWindow();
                return;
            case R.id.fl_user_love:
                // Same pattern as the tag popup, but the result goes to constellation and
                // labelLove.
                new PopupLabel(this).setType(2).setTitle("喜欢女生的特质").setSelects(this.selectsConstellation).setCallback(new PopupLabel.Callback() {
                    @Override
                    public void confirm(List<String> list) {
                        UserInfoActivity.this.constellation = new StringBuffer();
                        for (String str : list) {
                            UserInfoActivity.this.constellation.append(",").append(str);
                        }
                        UserInfoActivity.this.labelLove.setLabels(list);
                    }
                }).builder().showPopupWindow();
                return;
            case R.id.fl_user_wechat:
                // Started without a result, so this screen's WeChat text is not refreshed on
                // return.
                startActivity(new Intent(this, AddWxActivity.class));
                return;
            case R.id.fl_user_weight:
                selectWeight();
                return;
            default:
                return;
        }
    }

    private void editHead() {
        // All three permissions must be granted. Any denial shows a toast and the picker does not
        // open.
        PermissionX.init(this).permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (!allGranted) {
                    UserInfoActivity.this.showToast(UserInfoActivity.this.getString(R.string.permission_tips_1));
                } else {
                    // Gallery with camera option, 1:1 crop under a circular overlay, compression
                    // on. The result returns under request code 6.
                    PictureSelector.create(UserInfoActivity.this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).selectionMode(1).isCamera(true).enableCrop(true).showCropFrame(false).showCropGrid(false).circleDimmedLayer(true).scaleEnabled(true).isDragFrame(false).compress(true).circleDimmedLayer(true).scaleEnabled(true).glideOverride(160, 160).withAspectRatio(1, 1).rotateEnabled(false).forResult(6);
                }
            }
        });
    }

    private void selectCarrier() {
        // The tapped index maps straight into this list, so the sheet order must match it.
        final List<String> list = Arrays.asList(getString(R.string.register_job_js), getString(R.string.register_job_fwy), getString(R.string.register_job_sj), getString(R.string.register_job_lfs), getString(R.string.register_job_cs), getString(R.string.register_job_jl), getString(R.string.register_job_wy), getString(R.string.register_job_xsjl), getString(R.string.register_job_kfzy), getString(R.string.register_job_yyy), getString(R.string.register_job_wddz), getString(R.string.register_job_wxg), getString(R.string.register_job_kdy), getString(R.string.register_job_ls), getString(R.string.register_job_gcs), getString(R.string.register_job_kj), getString(R.string.register_job_mt), getString(R.string.register_job_kji), getString(R.string.register_job_other));
        new BottomPopupWindow(this).builder().addSheetItem(list, ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Changes only the display text. updateUser later sends this text as "career".
                UserInfoActivity.this.tvUserCarrier.setText(list.get(which));
            }
        }).show();
    }

    private void selectAge() {
        final List<String> ageList = new ArrayList<>();
        // Ages 16 through 59 (44 entries) with a unit suffix. Index 0 shows the suffixed "16"
        // text, and that text is what gets sent as "age".
        for (int i = 16; i < 60; i++) {
            ageList.add(i + "岁");
        }
        new BottomPopupWindow(this).builder().addSheetItem(ageList, ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                UserInfoActivity.this.tvUserAge.setText(ageList.get(which));
            }
        }).show();
    }

    private void selectHeight() {
        final List<String> ageList = new ArrayList<>();
        // Heights 140 through 219 (80 entries). Index 30 gives "170CM", sent verbatim as
        // "stature".
        for (int i = 140; i < 220; i++) {
            ageList.add(i + "CM");
        }
        new BottomPopupWindow(this).builder().addSheetItem(ageList, ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                UserInfoActivity.this.tvUserHeight.setText(ageList.get(which));
            }
        }).show();
    }

    private void selectWeight() {
        final List<String> ageList = new ArrayList<>();
        // Weights 40 through 119 (80 entries). Index 20 gives "60KG", sent verbatim as "weight".
        for (int i = 40; i < 120; i++) {
            ageList.add(i + "KG");
        }
        new BottomPopupWindow(this).builder().addSheetItem(ageList, ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                UserInfoActivity.this.tvUserWeight.setText(ageList.get(which));
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an intent there is nothing to read, so a cancelled picker or scope screen
        // changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 6) {
            // Only RESULT_OK (-1) from the picker continues.
            if (resultCode != -1) {
                return;
            }
            List<String> list = new ArrayList<>();
            if (resultCode == -1) {
                for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                    // Only cropped files count: entries without a cut path are skipped, and only
                    // the first one kept is used.
                    String path = localMedia.getCutPath();
                    if (path != null) {
                        list.add(path);
                    }
                }
                if (list.size() > 0) {
                    GlideUtils.loadCircleImage(this, list.get(0), this.mUserHead);
                    // Just recorded here. The upload waits until the user saves.
                    this.imagePath = list.get(0);
                }
            }
        } else if (requestCode == 1001 && resultCode == 1001) {
            this.tvUserFriendScope.setText(data.getStringExtra("data"));
        }
    }

    private void loadUserData() {
        showUser(SPUtils.getUser());
    }

    private void showUser(LoginBean.DataBean user) {
        this.userData = user;
        this.tvUserPhone.setText(StringUtils.hidePhoneNo(user.getPhone()));
        // Gender 2 shows the WeChat row and hides the friend-label and liked-traits rows. Every
        // other value shows the reverse.
        if (user.getGender() == 2) {
            this.flWechat.setVisibility(View.VISIBLE);
            this.flFriendLabel.setVisibility(View.GONE);
            this.flConstellation.setVisibility(View.GONE);
            this.labelLove.setVisibility(View.GONE);
        } else {
            this.flWechat.setVisibility(View.GONE);
            this.flFriendLabel.setVisibility(View.VISIBLE);
            this.flConstellation.setVisibility(View.VISIBLE);
            this.labelLove.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadCircleImage(this, user.getIcon(), this.mUserHead);
        this.edtUserName.setText(StringUtils.doNullStr(user.getNickName()));
        // Age is an int, boxed so it can go through the same null-to-text helper as the other
        // fields.
        this.tvUserAge.setText(StringUtils.doNullStr(Integer.valueOf(user.getAge())));
        this.tvUserCarrier.setText(StringUtils.doNullStr(user.getCareer()));
        this.tvUserHeight.setText(StringUtils.doNullStr(user.getStature()));
        this.tvUserWeight.setText(StringUtils.doNullStr(user.getWeight()));
        this.tvUserFriendScope.setText(StringUtils.doNullStr(user.getFriendScope()));
        this.edtUserSign.setText(StringUtils.doNullStr(user.getSignature()));
        this.tvWechat.setText(StringUtils.doNullStr(user.getWeChat()));
        String label = user.getLabels();
        if (!StringUtils.isEmpty(label)) {
            // Only the preselection lists are filled here. label stays null, so tags are re-sent
            // only after the popup is confirmed.
            this.selectsLabel.addAll(Arrays.asList(label.split(",")));
        }
        this.labelsView.setLabels(this.selectsLabel);
        String friendLabel = user.getFriendLabel();
        if (!StringUtils.isEmpty(friendLabel)) {
            this.selectsFriendLabel.addAll(Arrays.asList(friendLabel.split(",")));
        }
        // Shown as stored, even when null or empty. Confirming the popup replaces this text.
        this.tvUserFriendLabel.setText(friendLabel);
        String Constellation = user.getConstellation();
        if (!StringUtils.isEmpty(Constellation)) {
            this.selectsConstellation.addAll(Arrays.asList(Constellation.split(",")));
        }
        this.labelLove.setLabels(this.selectsConstellation);
    }

    private void updateUser() {
        HttpParams params = new HttpParams();
        // Every value is read back from the views, so what is displayed is exactly what gets sent.
        String nickName = this.edtUserName.getText().toString();
        String job = this.tvUserCarrier.getText().toString();
        String Age = this.tvUserAge.getText().toString();
        String Height = this.tvUserHeight.getText().toString();
        String Weight = this.tvUserWeight.getText().toString();
        String FriendScope = this.tvUserFriendScope.getText().toString();
        String FriendLabel = this.tvUserFriendLabel.getText().toString();
        String sign = this.edtUserSign.getText().toString();
        // Nickname is the only checked field; the others are sent even when empty.
        if (StringUtils.isEmpty(nickName)) {
            showToast("昵称不能为空");
            return;
        }
        StringBuffer stringBuffer = this.label;
        // A null or empty buffer leaves the param out of the request entirely.
        if (stringBuffer != null && !StringUtils.isEmpty(stringBuffer)) {
            params.put("labels", this.label.substring(1), new boolean[0]);
        }
        StringBuffer stringBuffer2 = this.constellation;
        if (stringBuffer2 != null && !StringUtils.isEmpty(stringBuffer2)) {
            params.put("constellation", this.constellation.substring(1), new boolean[0]);
        }
        String str = this.iconName;
        // Sent only after a successful upload, so an unchanged avatar sends no "icon".
        if (str != null) {
            params.put("icon", str, new boolean[0]);
        }
        params.put("nickName", nickName, new boolean[0]);
        params.put("career", job, new boolean[0]);
        params.put("age", Age, new boolean[0]);
        params.put("stature", Height, new boolean[0]);
        params.put("weight", Weight, new boolean[0]);
        params.put("friendScope", FriendScope, new boolean[0]);
        params.put("friendLabel", FriendLabel, new boolean[0]);
        params.put("signature", sign, new boolean[0]);
        this.userService.updateUserInfo(params, new DialogCallback<BaseBean>(this, BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean bean = response.body();
                // Only status 200 shows the saved toast and refreshes the IM cache. The avatar URI
                // is the new upload key, or the stored icon if no upload happened.
                if (bean != null && bean.getStatus().intValue() == 200) {
                    UserInfoActivity.this.showToast("保存成功");
                    IMManager.getInstance().updateUserInfoCache(SPUtils.getUserId(), UserInfoActivity.this.edtUserName.getText().toString(), Uri.parse(StringUtils.isEmpty(UserInfoActivity.this.iconName) ? SPUtils.getUser().getIcon() : UserInfoActivity.this.iconName));
                }
                // Runs for any successful HTTP response, even a non-200 status, so the caller gets
                // RESULT_OK and the screen closes.
                UserInfoActivity.this.setResult(-1);
                UserInfoActivity.this.finish();
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                // On error the screen stays open with the user's edits intact.
                UserInfoActivity.this.showToast("保存失败");
            }
        });
    }
}
