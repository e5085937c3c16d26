/*
 * Runs the sign-in screen. On start it clears any earlier session, then lets the user sign in by
 * phone with a password or an SMS code, by one-tap carrier login, by Facebook or by Google. Every
 * route ends in loginByPhoneAndCode. That method adds device and locale fields, posts to the
 * chosen endpoint, stores the returned user and token, and makes the token a shared OkGo header.
 * It then connects to the IM service and leaves for registration or the main screen. The fields
 * loginByPhone and nationality are shared state: the tab listener and the country picker set them,
 * and each login request reads them.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.dormetor.library.countrypicker.Country;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.maning.mndialoglibrary.MProgressDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.BuildConfig;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ResultCallback;
import com.torletor.yuebei.rongclound.db.model.UserInfo;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.model.UserCacheInfo;
import com.torletor.yuebei.rongclound.sp.UserCache;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.entity.SendCodeBean;
import com.torletor.yuebei.ui.fragment.qjr.HomeFragment;
import com.torletor.yuebei.utils.AbScreenUtils;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.GoogleLoginManager;
import com.torletor.yuebei.utils.LanguageUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.MD5Util;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.SystemUtil;
import com.torletor.yuebei.widget.dialog.ServicePolicyDialog;

import io.rong.imkit.RongIM;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_login_account)
    EditText mPhoneEdit;

    @BindView(R.id.iv_login_bg)
    ImageView loginBg;

    @BindView(R.id.tv_login_getcode)
    TextView mLoginSend;

    @BindView(R.id.tv_login_country)
    TextView tvCountry;

    @BindView(R.id.lbtn_facebook)
    LoginButton fbLoginBtn;

    @BindView(R.id.btn_one_login)
    TextView btnOneLogin;

    @BindView(R.id.edt_login_psw)
    EditText edtPsw;

    @BindView(R.id.edt_login_code)
    EditText edtCode;

    @BindView(R.id.cb_xy)
    CheckBox checkBox;

    @BindView(R.id.tv_login_phone)
    TextView tvLogin;

    @BindView(R.id.ll_psw)
    LinearLayout llPsw;

    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @BindView(R.id.tv_login_language)
    TextView tvLanguage;

    @BindView(R.id.ll_language)
    LinearLayout llLanguage;

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;

    /**
     * Lower-case country code sent as "nationality" with every login request. loadDefaultCountry
     * sets it to "cn", and only an OK result from the country picker replaces it.
     */
    String nationality;
    /**
     * Created in initFaceBook. onActivityResult passes it every result that is neither the country
     * picker nor Google sign-in, which is how Facebook results reach the button's callback.
     */
    private CallbackManager mCallbackManager;
    private static final String EMAIL = "email";
    private static final String USER_POSTS = "user_posts";
    private static final String AUTH_TYPE = "rerequest";
    /**
     * Request code that onActivityResult matches, together with RESULT_OK, before it reads a
     * country from the returned intent.
     */
    private static final int REQ_COUNTRY = 0x3E9;
    /**
     * Passed to GoogleLoginManager.initGoogle. onActivityResult matches it to hand the returned
     * intent back to GoogleLoginManager.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * True while the SMS code tab is showing. It decides which input the login button checks and
     * which endpoint gets the request. It starts false, so the screen opens on the password form.
     */
    public boolean loginByPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Sixty-second cooldown for the send-code button, ticking once a second. Each tick disables
     * the button and shows the whole seconds left, truncated by integer division: 59400 ms left
     * shows "59s". onFinish restores the retry label and enables the button again.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mLoginSend.setText(millisUntilFinished / 1000 + "s");
            mLoginSend.setEnabled(false);
        }

        @Override
        public void onFinish() {
            mLoginSend.setText(getString(R.string.login_retry_send));
            mLoginSend.setEnabled(true);
        }
    };

    /**
     * Order matters here. The user is first marked logged out and the shared OkGo headers are
     * cleared, so no token from an earlier session goes out on later requests. Only after that are
     * the widgets, animation, default country, Facebook button and tabs set up.
     */
    @Override
    protected void initData() {
        SPUtils.put("COMMON_USER_IS_LOGIN", false);
        // If clearing the headers throws, the IM logout is skipped. Either failure is only
        // printed, so the screen still opens.
        try {
            OkGo.getInstance().init(App.getInstance()).getCommonHeaders().clear();
            IMManager.getInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The one-tap button stays only in builds where BuildConfig.ONE_LOGIN is true.
        if (!BuildConfig.ONE_LOGIN) {
            btnOneLogin.setVisibility(View.GONE);
        }
        if (LanguageUtils.isOpenLanguage()) {
            llLanguage.setVisibility(View.VISIBLE);
            // The language label comes from the stored "LANGUAGE" value, which defaults to "zh"
            // when nothing is saved.
            tvLanguage.setText(LanguageUtils.getLanguage(this, SPUtils.getDefault("LANGUAGE", "zh")));
        } else {
            llLanguage.setVisibility(View.GONE);
        }
        startBgAnimation();
        loadDefaultCountry();
        initFaceBook();
        initTabLayout();
        // The policy dialog appears on every visit until "IS_READ_SERVICE_POLICY" holds "1". The
        // click handler checks the same flag again before any login.
        if (!SPUtils.getDefault("IS_READ_SERVICE_POLICY", "0").equals("1")) {
            new ServicePolicyDialog(this).show();
        }
    }

    /**
     * Tab 0 is the password form and tab 1 the SMS code form. The listener is attached after both
     * tabs are added, so adding them never fires onTabSelected. That is why refreshView is called
     * at the end to lay out the starting form from loginByPhone.
     */
    private void initTabLayout() {

        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.str_login_tab_psw)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.str_login_tab_phone)));
        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Any tab other than position 1 shows the password form. The keyboard is hidden
                // after each switch so it does not stay over the changed layout.
                if (tab.getPosition() == 1) {
                    refreshView(true);
                } else {
                    refreshView(false);
                }
                hideSoftKeyboard();
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });
        refreshView(loginByPhone);
    }

    /**
     * Writes the mode into the field that the login button reads. It swaps the code and password
     * rows and relabels the button. Only one of the two rows is ever visible.
     */
    private void refreshView(boolean loginByPhone) {
        this.loginByPhone = loginByPhone;
        if (loginByPhone) {
            tvLogin.setText(getString(R.string.login_button));
            llCode.setVisibility(View.VISIBLE);
            llPsw.setVisibility(View.GONE);
            this.loginByPhone = true;
        } else {
            tvLogin.setText(getString(R.string.login_button_psw));
            llCode.setVisibility(View.GONE);
            llPsw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the email and user_posts permissions. The "rerequest" auth type has Facebook ask
     * again for permissions the user declined before. Login and logout text are the same string,
     * so the button always shows the "continue" label. Success hands the access token to
     * getUserProfile.
     */
    private void initFaceBook() {

        fbLoginBtn.setPermissions(Arrays.asList(EMAIL, USER_POSTS));
        fbLoginBtn.setAuthType(AUTH_TYPE);
        fbLoginBtn.setLoginText(getString(R.string.com_facebook_loginview_log_in_button_continue));
        fbLoginBtn.setLogoutText(getString(R.string.com_facebook_loginview_log_in_button_continue));
        mCallbackManager = CallbackManager.Factory.create();
        fbLoginBtn.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getUserProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                LogUtils.d("Facebook onCancel");
                // On cancel, all WebView cookies are removed and then flushed with sync. A later
                // Facebook attempt then starts without the cookies left from this one.
                CookieSyncManager.createInstance(LoginActivity.this);
                CookieManager cookieManager = CookieManager.getInstance();
                //清除所有的cookie
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.d("Facebook onError+" + error.toString());
                // A Facebook error only logs and shows a toast; no request is sent.
                showToast(getString(R.string.str_login_error_tips));
            }

        });

    }

    /**
     * Default region: "cn" goes into nationality and "+86" into the country label. getCode later
     * strips the "+" from that label.
     */
    private void loadDefaultCountry() {
        nationality = "cn";
        tvCountry.setText("+86");
    }

    /**
     * Sends a Graph "me" request that asks only for the email field. If the reply has no "email",
     * getString throws JSONException. That exception is printed and no login request is made.
     */
    private void getUserProfile(AccessToken currentAccessToken) {

        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.d("TAG", object.toString());
                        try {
                            String email = object.getString("email");
                            HttpParams params = new HttpParams();
                            params.put("email", email);
                            // Facebook sign-in goes through the same login routine as phone login,
                            // with only the email as its own parameter.
                            loginByPhoneAndCode(params, ConstUrl.USER_LOGIN_BY_FACEBOOK);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Loads the translate animation and starts it on the background image. It is started once,
     * from initData.
     */
    private void startBgAnimation() {
        Animation connectingAnimation;
        connectingAnimation = AnimationUtils.loadAnimation(this, R.anim.seal_login_bg_translate_anim);
        loginBg.startAnimation(connectingAnimation);
    }

    @OnClick({R.id.btn_login, R.id.ll_language, R.id.tv_login_getcode, R.id.btn_one_login, R.id.sign_in_button, R.id.tv_login_pro_pri, R.id.tv_login_pro_register, R.id.tv_login_country})
    @Override
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        if (ClickUtils.isFastClick())
            return;
        String policyRead = SPUtils.getDefault("IS_READ_SERVICE_POLICY", "");
        String phone = mPhoneEdit.getText().toString();
        String psw = edtPsw.getText().toString();
        String code = edtCode.getText().toString();
        switch (view.getId()) {
            case R.id.btn_login:
                // Login needs both the stored policy flag and the agreement checkbox. The policy
                // dialog is shown again instead of logging in while the flag is not "1".
                if (!policyRead.equals("1")) {
                    new ServicePolicyDialog(this).show();
                    return;
                }
                if (!checkBox.isChecked()) {
                    showToast("请先同意协议");
                    return;
                }
                // The phone must be non-empty and at least 6 characters. "12345" is rejected;
                // "123456" passes.
                if (StringUtils.isEmpty(phone) || phone.length() < 6) {
                    showToast(getString(R.string.login_input_number_tips));
                    return;
                }
                // Only the input for the current mode is checked: the code in SMS mode, the
                // password in password mode.
                if (loginByPhone) {
                    if (StringUtils.isEmpty(code)) {
                        showToast(getString(R.string.login_input_code_2));
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(psw)) {
                        showToast(getString(R.string.login_input_psw_tips));
                        return;
                    }
                }
                // The phone, the MD5 of the password and the code are always sent together.
                // loginByPhone picks only the endpoint.
                HttpParams params = new HttpParams();
                params.put("phone", phone);
                params.put("pwd", MD5Util.get_MD5(psw));
                params.put("code", code);
                if (loginByPhone) {
                    loginByPhoneAndCode(params, ConstUrl.USER_LOGIN_BY_PHONE);
                } else {
                    loginByPhoneAndCode(params, ConstUrl.USER_LOGIN_BY_PSW);
                }
                break;
            case R.id.ll_language:
                // Opens the language sheet in chooseCountry, not the country picker.
                chooseCountry();
                break;
            case R.id.tv_login_getcode:
                // TextUtils.isGraphic rejects a phone made only of spaces, which would pass the
                // length check.
                if (TextUtils.isEmpty(phone) ||
                        !TextUtils.isGraphic(phone) || phone.length() < 6) {
                    showToast(getString(R.string.login_input_number_tips));
                    return;
                }
                getCode(phone);
                // The cooldown starts as soon as the request is sent, not when the reply comes
                // back. The button stays locked for 60 seconds even if sending the code fails.
                timer.start();
                break;
            case R.id.btn_one_login:
                if (!policyRead.equals("1")) {
                    new ServicePolicyDialog(this).show();
                    return;
                }
                // One-tap login needs the policy flag and all four permissions. If any permission
                // is denied, the flow never starts and only a toast appears.
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted) {
                                    clickOneKeyLogin();
                                } else {
                                    showToast(getString(R.string.permission_tips_1));
                                }
                            }
                        });

                break;
            case R.id.sign_in_button:
                // Starts Google sign-in with the server client id. The result comes back through
                // onActivityResult under RC_SIGN_IN.
                GoogleLoginManager.initGoogle(this, getString(R.string.server_client_id), RC_SIGN_IN);
                break;
            case R.id.tv_login_pro_pri:
                // The privacy link opens the protocols screen with type 2 and the register link
                // with type 1.
                IntentUtil.toProtocolsActivity(this, 2);
                break;
            case R.id.tv_login_pro_register:
                IntentUtil.toProtocolsActivity(this, 1);
                break;
        }

    }

    /**
     * Asks the server to send an SMS code. It sends the phone, the stored language, the type
     * "login.check" and the country label without its leading character, so "+86" becomes "86". On
     * a SUCCESS_CODE status a success toast is shown; otherwise the server's message is shown,
     * with null turned into text by doNullStr.
     */
    private void getCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("languages", SPUtils.getDefault("LANGUAGE", "zh"));
        params.put("type", "login.check");
        params.put("countryCode", tvCountry.getText().toString().substring(1));
        PostRequest<SendCodeBean> request = OkGo.<SendCodeBean>post(ConstUrl.USER_LOGIN_SEND_CODE).params(params);
        request.cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<SendCodeBean>(this, SendCodeBean.class) {
                    @Override
                    public void onSuccess(Response<SendCodeBean> response) {
                        SendCodeBean sendCodeBean = response.body();
                        if (sendCodeBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            showToast(getString(R.string.str_msg_get_success));
                        } else {
                            showToast(StringUtils.doNullStr(sendCodeBean.getMessage()));
                        }
                    }
                });
    }

    /**
     * Shared ending for every login route. It adds os, the Android id, the language and the
     * current nationality to the caller's params, so the endpoint may receive fields that route
     * did not need. The progress dialog opened here is closed on every path: a bad reply, IM
     * success, IM failure and a network error.
     */
    private void loginByPhoneAndCode(HttpParams params, String loginInterface) {

        MProgressDialog.showProgress(this, getString(R.string.login_ing));
        params.put("os", "android");
        params.put("androidId", SystemUtil.getAndroidId(this));
        params.put("languages", SPUtils.getDefault("LANGUAGE", "zh"));
        params.put("nationality", nationality);
        PostRequest<LoginBean> request = OkGo.<LoginBean>post(loginInterface).params(params);
        request.cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<LoginBean>(LoginBean.class) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        LoginBean bean = response.body();
                        // A null body, a status other than SUCCESS_CODE or missing data all count
                        // as failure. The toast then adds the server message to the generic text;
                        // for a null body it adds nothing.
                        if (bean == null || bean.getStatus() != ReturnCode.SUCCESS_CODE || bean.getData() == null) {
                            showToast(getString(R.string.str_msg_login_fail) + (bean == null ? "" : StringUtils.doNullStr(bean.getMessage())));
                            if (MProgressDialog.isShowing())
                                MProgressDialog.dismissProgress();
                            return;
                        }
                        // Clears the static HomeFragment.uploadAddress flag before the new user's
                        // session is saved.
                        HomeFragment.uploadAddress = false;
                        final LoginBean.DataBean userData = bean.getData();
                        SPUtils.saveUser(userData);
                        final LoginBean.TokenBean tokenBean = bean.getToken();
                        // The token is saved to SharedPreferences and added as the common
                        // "X-Access-Token" header, so every later OkGo request carries it.
                        // initData removes this header again the next time this screen opens.
                        SPUtils.put("TOKEN", tokenBean.getToken());
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("X-Access-Token", tokenBean.getToken());
                        OkGo.getInstance().init(App.getInstance()).addCommonHeaders(headers);

                        // Connects to the IM service with the RC token from the same reply. The
                        // app session is already saved before this step, whichever way it ends.
                        IMManager.getInstance().connectIM(tokenBean.getRC_TOKEN(), 10, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                LogUtils.d("rongClound 登录成功");
                                // Caches the IM profile: the id s returned by the connect call,
                                // the phone, nickname and avatar from the login data, and the RC
                                // token. It then turns on attaching sender info to messages and
                                // sets the "USER_RE_LOGIN" flag.
                                UserInfo userInfo = new UserInfo();
                                UserCache userCache = new UserCache(App.getInstance());
                                UserCacheInfo info = new UserCacheInfo();
                                info.setId(s);
                                info.setPhoneNumber(userData.getPhone());
                                info.setLoginToken(tokenBean.getRC_TOKEN());
                                info.setName(userData.getNickName());
                                info.setPortraitUri(userData.getIcon());
                                info.setUserInfo(userInfo);
                                userCache.saveUserCache(info);
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                SPUtils.put("USER_RE_LOGIN", true);
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // Users with an empty gender or a gender equal to 3 go to
                                // registration; everyone else goes to the main screen. This screen
                                // finishes either way.
                                if (StringUtils.isEmpty(userData.getGender()) || userData.getGender() == 3) {
                                    IntentUtil.toRegisterActivity(LoginActivity.this);
                                } else {
                                    IntentUtil.toMainActivity(LoginActivity.this);
                                }
                                finish();
                            }

                            @Override
                            public void onFail(int i) {
                                LogUtils.d("rongClound connectionErrorCode:" + i);
                                if (MProgressDialog.isShowing())
                                    MProgressDialog.dismissProgress();
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onError(Response<LoginBean> response) {
                        super.onError(response);
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        try {
                            IMManager.getInstance().logout();
                            GoogleLoginManager.GoogleSingOut(LoginActivity.this, getString(R.string.server_client_id), null);
                            LoginManager.getInstance().logOut();
                        } catch (Exception exception) {

                        }

                    }
                });
    }

    /**
     * Builds a custom view for the carrier authorization page. It is placed 280 dp from the top
     * and centred horizontally, and tapping it closes the page. The logo and button background are
     * set before the page is opened, because setAuthThemeConfig must run before openLoginAuth to
     * have any effect.
     */
    private void clickOneKeyLogin() {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(LoginActivity.this).inflate(R.layout.relative_item_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AbScreenUtils.dp2px(LoginActivity.this, 280), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParams);
        RelativeLayout layout = relativeLayout.findViewById(R.id.relative);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
        //一键登录设置授权页面样式设置
        ShanYanUIConfig uiConfig = null;
        uiConfig = new ShanYanUIConfig.Builder()
                .setLogoImgPath(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
                .addCustomView(relativeLayout, false, false, null)
                .setLogBtnImgPath(ContextCompat.getDrawable(this, R.drawable.common_btn_bg))
                .build();
        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfig);
        MProgressDialog.showProgress(this);
        //获取预取号结果
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                LogUtils.d("预取号code=" + code + "result=" + result);
                // The authorization page is opened whatever code the prefetch returns, so a failed
                // prefetch is only logged.
                OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        LogUtils.d("qwh getAuthCode=" + code + "result=" + result);
                        // Any open status other than 1000 shows the one-tap failure toast. Both
                        // listeners close the progress dialog shown before the prefetch.
                        if (code != 1000) {
                            showToast(getString(R.string.login_one_tips));
                        }
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        LogUtils.d(" OneKeyLoginListener=" + code + "result=" + result);
                        // Only status 1000 closes the authorization page and sends the SDK's
                        // result string to the one-tap login endpoint. Other statuses only log.
                        if (code == 1000) {
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            HttpParams params = new HttpParams();
                            params.put("appKey", "YOUR_SHANYAN_APP_KEY");
                            params.put("syResult", result);
                            loginByPhoneAndCode(params, ConstUrl.USER_ONE_LOGIN);
                        }
                    }
                });

            }
        });

    }

    /**
     * Shows the display names from R.array.languages. The clicked index is looked up in
     * R.array.languages_short, so both arrays must list the same languages in the same order.
     */
    private void chooseCountry() {
        String[] languages = getResources().getStringArray(R.array.languages);
        final String[] s = getResources().getStringArray(R.array.languages_short);
        new BottomPopupWindow(this).builder().addSheetItem(
                Arrays.asList(languages), ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        LanguageUtils.changeLanguage(LoginActivity.this, s[which]);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_COUNTRY && resultCode == Activity.RESULT_OK) {
            // Country.fromJson reads the "country" extra. A null country returns early and keeps
            // the previous label and nationality.
            String jsonCountry = data.getStringExtra("country");
            Country country = Country.fromJson(jsonCountry);
            if (country == null) {
                return;
            }
            tvCountry.setText("+" + StringUtils.doNullStr(country.code));
            // The label gets "+" plus the dialing code, and nationality gets the locale in lower
            // case, so "US" is stored as "us".
            nationality = country.locale.toLowerCase();
        } else if (requestCode == RC_SIGN_IN) {
            // The Google id token goes to the Google endpoint through the same login routine; a
            // failure only shows a toast.
            GoogleLoginManager.onActivityResult(data, new GoogleLoginManager.OnLoginSuccessListener() {
                @Override
                public void onSuccessResult(String idToken) {
                    LogUtils.d("google result:" + idToken);
                    HttpParams params = new HttpParams();
                    params.put("idToken", idToken);
                    loginByPhoneAndCode(params, ConstUrl.USER_LOGIN_BY_GOOGLE);
                }

                @Override
                public void onFailResult(String msg) {
                    showToast(getString(R.string.str_login_error_tips));
                }
            });
        } else {
            // Every other request code is passed to the Facebook callback manager, which handles
            // the results of the Facebook login button.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hides the keyboard only when a view holds focus, using that view's window token. Without a
     * focused view nothing happens.
     */
    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


}
