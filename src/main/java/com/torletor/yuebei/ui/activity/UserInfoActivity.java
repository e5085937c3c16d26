/*
 * Lets the signed-in user view and edit their profile: nickname, birthday, career, country, city,
 * signature, tag labels, talents, avatar and a voice clip. initData loads the profile from the
 * server, and each tapped row opens a popup, picker or child screen whose result is written into a
 * view or a field. The finish button uploads a newly cropped avatar first, when there is one, and
 * only then calls updateUser, so the uploaded icon key is sent with the other fields. The label
 * panel, labelType, the avatar path fields and the single MediaPlayer are shared between the click
 * handler, the network callbacks and onActivityResult.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.dormetor.lib_labels_view.LabelsView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.LabelBean;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.entity.TalentBean;
import com.torletor.yuebei.utils.CareerUtils;
import com.torletor.yuebei.utils.GlideEngine;
import com.torletor.yuebei.utils.JsonFileReader;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {


    /**
     * Request codes handed to startActivityForResult or PictureSelector.forResult;
     * onActivityResult switches on these same values to route each result.
     */
    public static final int TAKE_PHOTO = 1;

    public static final int FROM_ALBUM = 2;

    public static final int FORM_VOICE = 3;

    public static final int BIND_WX = 4;

    public static final int CHOOSE_VIDEO = 5;

    public static final int CHOOSE_PHOTO = 6;

    private Uri imageUri;
    /**
     * Frame animation on the voice icon; it is started and stopped in step with playback in
     * AudioPlay and stopped when a clip finishes.
     */
    private AnimationDrawable animationDrawable;
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.iv_user_info_head)
    ImageView mUserHead;
    @BindView(R.id.et_register_name)
    EditText mUserName;
    @BindView(R.id.tv_register_sex)
    TextView mUserSex;
    @BindView(R.id.tv_register_birthday)
    TextView mUserDate;
    @BindView(R.id.tv_register_job)
    TextView mUserCareer;
    @BindView(R.id.tv_register_city_choose)
    TextView mUserCity;
    @BindView(R.id.et_register_declaration)
    EditText mUserDeclaration;
    @BindView(R.id.tv_register_phone)
    TextView mUserPhone;
    @BindView(R.id.tv_register_phone_title)
    TextView mUserPhoneTitle;
    @BindView(R.id.bt_register_finish_button)
    Button mUserInfoFinish;
    @BindView(R.id.vv_prove_video)
    JzvdStd mVideo;
    @BindView(R.id.ll_prove_video)
    LinearLayout mVideoChooseLayout;
    @BindView(R.id.iv_user_info_voice)
    ImageView mUserAudio;
    @BindView(R.id.ll_user_info_voice)
    LinearLayout mUserVoiceLayout;
    @BindView(R.id.tv_user_info_voice)
    TextView mUserVoiceTxt;
    @BindView(R.id.tv_register_wx)
    TextView mUserWx;
    @BindView(R.id.iv_user_info_set)
    ImageView mUserVoice;
    @BindView(R.id.labels)
    LabelsView lvLabel;
    @BindView(R.id.tv_register_talent)
    TextView tvTalent;
    @BindView(R.id.tv_register_label)
    TextView tvlabel;
    @BindView(R.id.fl_bottom)
    FrameLayout flLabel;
    @BindView(R.id.tv_register_label_title)
    TextView tvLabelTitle;
    @BindView(R.id.ll_register_talent)
    LinearLayout llTalent;

    @BindView(R.id.tv_register_city_conutry)
    TextView tvCountry;

    @BindView(R.id.ll_register_country)
    LinearLayout llCountry;

    @BindView(R.id.ll_register_city)
    LinearLayout llCity;

    @BindView(R.id.ll_register_real)
    LinearLayout llRealName;

    /**
     * Key or path reported by the avatar upload; it stays null until an upload succeeds, and
     * updateUser sends "icon" only when it is non-null.
     */
    private String iconName;

    /**
     * The one player for the chosen voice clip; AudioPlayReady replaces it and onDestroy releases
     * it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Which list the label panel currently shows: 0 for tag labels, 1 for talents. submitLabels
     * reads the selection with the matching row type, so it must agree with the list most recently
     * given to lvLabel.
     */
    private int labelType = 0;
    OptionsPickerView pvOptions;
    /**
     * provinceBeanList, cityList and districtList are parallel: index i is a province,
     * cityList[i][j] a city in it, and districtList[i][j][k] an area in that city. The picker
     * indexes all three with the same option positions.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    TimePickerView pvTime;
    /**
     * Local path of the cropped avatar; while it is empty the finish button skips the upload and
     * saves straight away.
     */
    private String imagePath = "";
    private String videoPath = "";
    private String videoUrl = "";
    private String videoCover = "";
    private File outputImage;
    /**
     * Profile most recently loaded from the server; it is null until getUserData succeeds, and the
     * label row is ignored until then because queryLabels reads the gender from it.
     */
    private LoginBean.DataBean dataBean;
    private int gender;
    /**
     * Short country code taken from the country_short array; it stays empty if no country was
     * picked and is sent to the server as is.
     */
    private String nationality = "";
    UserService userService = new UserServiceImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        // Only action value 2 from the title bar closes the screen; every other action is ignored.
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == 2) {
                    UserInfoActivity.this.finish();
                }
            }
        });
        // The background is set before it is read back, so the cast only works if anim_voice
        // inflates to an AnimationDrawable.
        mUserAudio.setBackgroundResource(R.drawable.anim_voice);
        animationDrawable = (AnimationDrawable) mUserAudio.getBackground();

        // Loading the profile last means the views and the animation are ready when the server
        // reply arrives.
        getUserData();
    }

    @Override
    @OnClick({R.id.ll_prove_video, R.id.ll_register_country, R.id.bt_register_finish_button, R.id.ll_user_info_voice, R.id.ll_register_voice,
            R.id.btn_label_submit, R.id.fl_bottom,
            R.id.ll_register_talent, R.id.ll_register_real,
            R.id.iv_user_info_head, R.id.iv_user_info_set, R.id.tv_register_birthday, R.id.tv_register_job,
            R.id.tv_register_wx, R.id.tv_register_city_choose, R.id.tv_register_label})
    public void initClickEvent(View v) {
        super.initClickEvent(v);
        // Each case handles one of the view ids bound in the annotation above; ids without a case
        // only get the base class handling.
        switch (v.getId()) {
            // Tapping the dimmed panel background closes the label panel without saving the
            // selection.
            case R.id.fl_bottom:
                flLabel.setVisibility(View.GONE);
                break;
            case R.id.btn_label_submit:
                submitLabels();
                flLabel.setVisibility(View.GONE);
                break;
            case R.id.ll_register_talent:
                // An empty user id asks for the full talent catalogue as selectable labels, not
                // the talents this user already has.
                labelType = 1;
                queryTalentLabels("");
                tvLabelTitle.setText(getString(R.string.str_add_you_talent));
                flLabel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_register_wx:
                startActivityForResult(new Intent(this, AddWxActivity.class), BIND_WX);
                break;
            case R.id.ll_user_info_voice:
                AudioPlay();
                break;
            case R.id.tv_register_label:
                // Guard: queryLabels needs dataBean for the gender, so the tap does nothing until
                // the profile has loaded.
                if (dataBean == null) break;
                labelType = 0;
                queryLabels();
                tvLabelTitle.setText(getString(R.string.str_choose_you_label));
                flLabel.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_register_real:
                startActivity(new Intent(this, ProveActivity.class));
                break;
            case R.id.ll_register_country:
                // The display names and the short codes are read from two resource arrays that
                // must have the same order, since the tapped index picks from both.
                final String[] mList = getResources().getStringArray(R.array.tab_country);
                final String[] mShortList = getResources().getStringArray(R.array.country_short);
                BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(this).builder()
                        .addSheetItem(Arrays.asList(mList), ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                nationality = mShortList[which];
                                // The city row is shown only when the chosen code equals the
                                // tab_country_zh string; any other country hides it.
                                if (nationality.equals(getString(R.string.tab_country_zh))) {
                                    llCity.setVisibility(View.VISIBLE);
                                } else {
                                    llCity.setVisibility(View.GONE);
                                }
                                tvCountry.setText(Label.getCountry(UserInfoActivity.this, nationality));

                            }
                        });
                bottomPopupWindow.show();
                break;
            case R.id.ll_prove_video:
                // Whatever the child screen returns, the CHOOSE_VIDEO result branch simply reloads
                // the profile.
                startActivityForResult(new Intent(this, PhotosActivity.class).putExtra("PHOTOS_TYPE", 2002), CHOOSE_VIDEO);
                break;

            case R.id.ll_register_voice:
                startActivityForResult(new Intent(this, MatchVoiceActivity.class).putExtra("voice", 1), FORM_VOICE);
                break;
            case R.id.iv_user_info_head:
                // Storage and camera access are requested together, and the picker opens only when
                // all three are granted.
                PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    // Opens a single-image gallery that includes a camera entry,
                                    // forces a square crop and compresses the result. The cropped
                                    // path comes back through CHOOSE_PHOTO in onActivityResult.
                                    PictureSelector.create(UserInfoActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .isCamera(true)
                                            .enableCrop(true)
                                            .showCropFrame(false)
                                            .showCropGrid(false)
                                            .circleDimmedLayer(true)
                                            .scaleEnabled(true)
                                            .isDragFrame(false)
                                            .compress(true)
                                            .circleDimmedLayer(true)
                                            .scaleEnabled(true)
                                            .glideOverride(160, 160)        // 长宽高
                                            .withAspectRatio(1, 1)
                                            .rotateEnabled(false)
                                            .forResult(CHOOSE_PHOTO);
                                } else {
                                    showToast(getString(R.string.permission_tips_1));
                                }
                            }
                        });

                break;

            case R.id.tv_register_birthday:
                selectDate();
                break;
            case R.id.tv_register_job:
                // Despite the variable name, the list holds career names. The tapped text goes
                // into mUserCareer, and updateUser later turns it into a career code through
                // CareerUtils.
                final List<String> heightList = Arrays.asList(getString(R.string.register_job_js), getString(R.string.register_job_fwy),
                        getString(R.string.register_job_sj), getString(R.string.register_job_lfs)
                        , getString(R.string.register_job_cs), getString(R.string.register_job_jl)
                        , getString(R.string.register_job_wy), getString(R.string.register_job_xsjl)
                        , getString(R.string.register_job_kfzy), getString(R.string.register_job_yyy)
                        , getString(R.string.register_job_wddz), getString(R.string.register_job_wxg)
                        , getString(R.string.register_job_kdy), getString(R.string.register_job_ls)
                        , getString(R.string.register_job_gcs), getString(R.string.register_job_kj)
                        , getString(R.string.register_job_mt), getString(R.string.register_job_kji)
                        , getString(R.string.register_job_other));
                BottomPopupWindow step1PopupWindow = new BottomPopupWindow(this).builder()
                        .addSheetItem(heightList, ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mUserCareer.setText(heightList.get(which));
                            }
                        });
                step1PopupWindow.show();
                break;
            case R.id.tv_register_city_choose:
                selectCity();
                break;
            case R.id.bt_register_finish_button:
                // With no new avatar the profile is saved at once; otherwise the save waits for
                // the upload callback below.
                if (StringUtils.isEmpty(imagePath)) {
                    updateUser();
                } else {
                    QiniuUtil mQiniuUtil = QiniuUtil.getInstance();
                    mQiniuUtil.Builder(this).setImagePath(imagePath).setUploadListener(new QiniuUtil.UploadListener() {
                        @Override
                        public void success(String path, int item, int size, int currentFile, int totalFile) {
                            // Every success callback records the latest path, but the save,
                            // closing the dialog and clearing the picker's cache run only when
                            // item plus currentFile equals totalFile.
                            iconName = path;
                            if (item + currentFile == totalFile) {
                                updateUser();
                                mQiniuUtil.dismissDialog();

                                // The picker's cache directory, which holds the cropped file, is
                                // cleared only after the upload has reported completion.
                                PictureFileUtils.deleteAllCacheDirFile(UserInfoActivity.this);
                            }

                        }

                        @Override
                        public void fail(String message) {
                            // On a failed upload the profile is not saved, and imagePath is kept
                            // for another attempt.
                            showToast(message);
                            mQiniuUtil.dismissDialog();
                        }
                    }).start();

                }


                break;
        }
    }

    /**
     * Turns the panel's current selection into text. In talent mode it builds two comma lists in
     * step: ids for the server and titles for display. For example, ids 3 and 7 titled A and B
     * give ",3,7" and ",A,B", which become "3,7" and "A,B". Both lists get the same leading comma,
     * so one check strips both. An empty selection sends and changes nothing.
     */
    private void submitLabels() {
        if (labelType == 1) {
            List<TalentBean.RowsBean> mSelectLabelDatas = lvLabel.getSelectLabelDatas();
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer labelStr = new StringBuffer();
            for (TalentBean.RowsBean label : mSelectLabelDatas) {
                stringBuffer.append(",");
                stringBuffer.append(label.getId());
                labelStr.append(",");
                labelStr.append(label.getTitle());
            }
            String labelsString = StringUtils.doNullStr(labelStr.toString());
            String ids = StringUtils.doNullStr(stringBuffer.toString());
            if (labelsString.startsWith(",")) {
                labelsString = labelsString.substring(1);
                ids = ids.substring(1);
            }
            if (!StringUtils.isEmpty(labelsString)) {
                addTalent(ids, labelsString);
            }
        } else {
            // Tag labels are only shown in tvlabel here; they reach the server later as the
            // "labels" value in updateUser.
            List<LabelBean.RowsBean> mSelectLabelDatas = lvLabel.getSelectLabelDatas();
            StringBuffer labelStr = new StringBuffer();
            for (LabelBean.RowsBean label : mSelectLabelDatas) {
                labelStr.append(",");
                labelStr.append(label.getValue());
            }
            String labelsString = StringUtils.doNullStr(labelStr.toString());
            if (labelsString.startsWith(",")) {
                labelsString = labelsString.substring(1);
            }
            if (!StringUtils.isEmpty(labelsString))
                tvlabel.setText(labelsString);

        }
    }

    private void addTalent(String ids, final String labelsString) {
        // Sends the chosen talent ids; the talent row shows the new titles only after the server
        // reports SUCCESS_CODE, so a failed call leaves the old text.
        userService.addTalent(ids
                , new DialogCallback<BaseBean>(UserInfoActivity.this, BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        super.onSuccess(response);
                        BaseBean mUserBean = response.body();

                        if (mUserBean != null && mUserBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            tvTalent.setText(labelsString);

                        }

                    }

                });
    }

    private void queryLabels() {
        // Asks for the tag labels that match the user's gender. A non-empty reply fills the panel
        // with each row's value as its text, and an empty or missing list hides the panel again.
        userService.queryLabels(dataBean.getGender(), new DialogCallback<LabelBean>(UserInfoActivity.this, LabelBean.class) {
                    @Override
                    public void onSuccess(Response<LabelBean> response) {
                        super.onSuccess(response);
                        LabelBean mUserBean = response.body();

                        if (mUserBean != null && mUserBean.getRows() != null && mUserBean.getRows().size() != 0) {
                            flLabel.setVisibility(View.VISIBLE);
                            lvLabel.setLabels(mUserBean.getRows(), new LabelsView.LabelTextProvider<LabelBean.RowsBean>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, LabelBean.RowsBean data) {
                                    return data.getValue();
                                }
                            });
                        } else {
                            flLabel.setVisibility(View.GONE);
                        }

                    }

                });
    }

    /**
     * Works in two modes chosen by toUserId. When it is empty, the catalogue fills the selectable
     * panel. When it is a user id, that user's talents are joined into the talent row and the
     * panel is left alone. A missing body or an empty row list changes nothing in either mode.
     */
    private void queryTalentLabels(final String toUserId) {
        userService.queryTalentLabels(toUserId
                , new DialogCallback<TalentBean>(UserInfoActivity.this, TalentBean.class) {
                    @Override
                    public void onSuccess(Response<TalentBean> response) {
                        super.onSuccess(response);
                        TalentBean mUserBean = response.body();

                        if (mUserBean != null) {
                            List<TalentBean.RowsBean> labels = mUserBean.getRows();
                            if (labels != null && labels.size() != 0) {
                                if (StringUtils.isEmpty(toUserId)) {
                                    flLabel.setVisibility(View.VISIBLE);
                                    lvLabel.setLabels(mUserBean.getRows(), new LabelsView.LabelTextProvider<TalentBean.RowsBean>() {
                                        @Override
                                        public CharSequence getLabelText(TextView label, int position, TalentBean.RowsBean data) {
                                            // Each option reads as title, then in brackets the
                                            // letter value followed by the money string, "x" and
                                            // the gift count, both passed through doNullStr0. For
                                            // example, title Sing, letter 10 and gift count 2 give
                                            // "Sing (10<money>x2)".
                                            return new StringBuffer().append(data.getTitle()).append(" (").append(StringUtils.doNullStr0(data.getLetter())).append(getString(R.string.money)).append("x").append(StringUtils.doNullStr0(data.getGiftNum())).append(")").toString();
                                        }

                                    });
                                } else {
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (TalentBean.RowsBean talent : labels) {
                                        stringBuffer.append(",");
                                        stringBuffer.append(talent.getTitle());
                                    }
                                    // Joins the titles with a leading comma and drops the first
                                    // character, so the result is "A,B", not ",A,B".
                                    tvTalent.setText(StringUtils.isEmpty(stringBuffer.toString()) ? "" : stringBuffer.substring(1).toString());
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Expects an array of provinces, each with a "name" and a "city" array whose entries have a
     * "name" and an "area" array of strings. It appends to the three parallel lists, one province
     * entry per loop pass. Fresh lists are made for each province and city, so entries already
     * added are never changed. A JSONException stops parsing and leaves the lists filled only up
     * to that point.
     */
    public void parseJson(String jsonStr) {
        try {

            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String name = jsonObject.getString("name");
                provinceBeanList.add(name);
                JSONArray array = jsonObject.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    JSONObject cityObject = array.optJSONObject(j);
                    String city = cityObject.optString("name");
                    cities.add(city);
                    district = new ArrayList<>();
                    JSONArray array1 = cityObject.optJSONArray("area");
                    for (int k = 0; k < array1.length(); k++) {
                        String district1 = array1.getString(k);
                        district.add(district1);
                    }
                    districts.add(district);
                }
                districtList.add(districts);
                cityList.add(cities);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PHOTO:
                // The photo is decoded from imageUri and shown directly; a missing file only
                // prints the exception and leaves the avatar unchanged.
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                        mUserHead.setImageBitmap(bitmap);
                        // 将拍摄的照片显示出来
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case FROM_ALBUM:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    String path = "";
                    Uri uri = data.getData();
                    // Resolves the returned content uri to a file path through the media DATA
                    // column and shows that file as a round avatar.
                    Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    path = cursor.getString(columnIndex);
                    GlideUtils.loadCircleImage(this, new File(path), mUserHead);
                }
                break;
            case FORM_VOICE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String path = data.getStringExtra("voice");
                        // The returned file path is prepared for playback before the voice row is
                        // shown, so tapping the row finds a player ready.
                        AudioPlayReady(path);

                        mUserVoiceLayout.setVisibility(View.VISIBLE);
                        mUserVoiceTxt.setVisibility(View.GONE);
                    }
                }
                break;
            case BIND_WX:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String wx = data.getStringExtra("weChat");
                        mUserWx.setText(wx);
                    }
                }
                break;

            case CHOOSE_VIDEO:
                // The profile is reloaded whatever the video screen returned, including a cancel.
                getUserData();
                break;
            case CHOOSE_PHOTO:
                if (data != null) {
                    List<String> originData = new ArrayList<>();

                    if (resultCode == RESULT_OK) {
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            String resultPath = media.getCutPath();// 图片裁剪地址
                            LogUtils.d("图片路径" + resultPath);
                            if (null != resultPath) {
                                originData.add(resultPath);
                            }
                        }
                        if (originData.size() > 0) {
                            GlideUtils.loadCircleImage(this, originData.get(0), mUserHead);
                            imagePath = originData.get(0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Releases any earlier player first, so at most one is held, then sets the new source. The
     * progress dialog goes up only after setDataSource succeeds, so an IOException there leaves no
     * dialog open. The dialog cannot be cancelled by the user; it closes on prepare or on error.
     * The error listener returns true, which tells MediaPlayer the error was handled, so the
     * completion listener is not called on errors.
     */
    private void AudioPlayReady(String path) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            MDialogConfig config = new MDialogConfig.Builder()
                    .isCanceledOnTouchOutside(false)
                    .isCancelable(false)
                    .setBackgroundViewColor(Color.parseColor("#50000000"))
                    .setBackgroundWindowColor(Color.parseColor("#50000000"))
                    .build();
            MProgressDialog.showProgress(UserInfoActivity.this, getString(R.string.str_loading_voice), config);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    MProgressDialog.dismissProgress();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MProgressDialog.dismissProgress();
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (animationDrawable.isRunning()) animationDrawable.stop();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Toggles between pause and play and keeps the icon animation in step. It expects
     * AudioPlayReady to have created the player, which the voice row's visibility follows since
     * the row is only shown after that call.
     */
    private void AudioPlay() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            animationDrawable.stop();

        } else {
            mMediaPlayer.start();
            animationDrawable.start();
        }

    }


    void selectCity() {
        // 省市区数据只解析一次，避免重复打开时列表重复
        if (provinceBeanList.isEmpty()) {
            parseJson(JsonFileReader.getJson(this, "province.json"));
        }
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String aa = provinceBeanList.get(options1);
                String trim;
                // For these six province-level names the city level is left out of the text,
                // giving "province|area"; all others give "province|city|area".
                if ("北京市".equals(aa) || "上海市".equals(aa) || "天津市".equals(aa) || "重庆市".equals(aa) || "澳门".equals(aa) || "香港".equals(aa)) {
                    trim = provinceBeanList.get(options1) + "|"
                            + districtList.get(options1).get(option2).get(options3);
                } else {
                    trim = provinceBeanList.get(options1) + "|"
                            + cityList.get(options1).get(option2) + "|"
                            + districtList.get(options1).get(option2).get(options3);
                }
                mUserCity.setText(trim);


            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(0xffffffff)

                .setSubmitColor(0xffffffff)//确定按钮文字颜色
                .setCancelColor(0xffffffff)//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#6EE5E1"))

                .setBgColor(0xffffffff)

                .setContentTextSize(20)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // The three linked lists drive the picker levels, so choosing a province refreshes its
        // cities and choosing a city refreshes its areas.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();

    }

    private void getUserData() {
        // Loads the signed-in user's profile and stores it locally before the views use it.
        userService.queryUserInfo(SPUtils.getUserId()
                , new DialogCallback<LoginBean>(this, LoginBean.class) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        super.onSuccess(response);
                        final LoginBean mUserBean = response.body();

                        if (mUserBean != null && mUserBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            if (mUserBean.getData() != null) {
                                SPUtils.saveUser(mUserBean.getData());
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showUser(mUserBean.getData());
                                        dataBean = mUserBean.getData();
                                        queryTalentLabels(dataBean.getId());
                                    }
                                });
                            }

                        }

                    }
                });
    }

    private void showUser(LoginBean.DataBean data) {
    }

    void selectDate() {
        // Calendar months start at 0, so these are 1 January 2000 as the first value shown, and 1
        // January 1900 to 1 January 2020 as the allowed range.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2000, 00, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 00, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 00, 1);
        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mUserDate.setText(getTime(date));
            }
        })
                .setLayoutRes(R.layout.layout_register_time_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout has its own confirm button; returnData fires
                        // onTimeSelect with the current wheel date before the picker is dismissed.
                        final Button tvSubmit = v.findViewById(R.id.btn_register_submit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xffffffff)//确定按钮文字颜色
                .setCancelColor(0xffffffff)//取消按钮文字颜色
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(20)
                .isCenterLabel(false)
                .isCyclic(false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    /**
     * Formats the date as year-month-day with zero padding, for example "2000-01-01"; a new
     * formatter is built on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void updateUser() {
        // Reads every value from the views at call time. The city text is sent as both hometown
        // and geography.
        HttpParams params = new HttpParams();
        params.put("nickName", mUserName.getText().toString());
        params.put("birthday", mUserDate.getText().toString());
        params.put("career", CareerUtils.changeStringToCareerCode(mUserCareer.getText().toString()));
        params.put("hometown", mUserCity.getText().toString());
        params.put("labels", tvlabel.getText().toString());
        params.put("geography", mUserCity.getText().toString());
        params.put("signature", mUserDeclaration.getText().toString());

        params.put("nationality", nationality);
        if(iconName!=null)
        params.put("icon", iconName);
        userService.updateUserInfo(params, new DialogCallback<BaseBean>(UserInfoActivity.this, BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean mUserBean = response.body();

                if (mUserBean != null && mUserBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                    showToast("保存成功");
                    // The chat user cache gets the new nickname and the uploaded icon, or the
                    // stored user's icon when nothing was uploaded.
                    IMManager.getInstance().updateUserInfoCache(SPUtils.getUserId(), mUserName.getText().toString(), Uri.parse(StringUtils.isEmpty(iconName) ? SPUtils.getUser().getIcon() : iconName));

                    // The screen returns RESULT_OK and closes only when the save succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                // Both a failed status and a transport error leave the screen open so the user can
                // try again.
                showToast("保存失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and clearing the player frees its native resources once the screen is gone.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
