/*
 * Password-reset dialog for the second-level password. The user enters a phone number (prefilled
 * from the stored user), a verification code, and the new password twice. Tapping the send label
 * calls getCode(), which asks the server for a code and starts a 60-second countdown that keeps
 * the label disabled. Submit checks the fields in a fixed order, hashes both passwords with
 * get_MD5 and posts them with type 3; the dialog closes only when the server reports success.
 * Because the dialog is not cancelable, only the back icon or a successful reset closes it.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormetor.lib_updateapp.utils.ScreenUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MToast;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.SendCodeBean;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TwoLevelForgetDialog {
    private Activity mContext;
    private Dialog dialog;
    private String key;
    private ImageView mBack;
    private EditText mFirstEdt;
    private EditText mSecondEdt;
    private Button mSubmit;
    private EditText mPhone;
    private EditText mCode;
    private TextView mSendCode;
    /**
     * Counts down 60 s in 1 s steps and is started only from getCode(), after a successful
     * response.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        //1000ms执行一次onTick()方法，60*1000表示总执行时间
        @Override
        public void onTick(long millisUntilFinished) {
            //用于更新TextView上的剩余时间
            mSendCode.setText(millisUntilFinished / 1000 + "s");
            mSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // 计时服务停止后要做的事情
            mSendCode.setText(mContext.getString(R.string.login_retry_send));
            mSendCode.setEnabled(true);
        }
    };

    public TwoLevelForgetDialog(Activity activity) {
        mContext = activity;
        View root = View.inflate(activity, R.layout.layout_two_level_forget_dialog, null);
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        init(root);
        Window window = dialog.getWindow();
        // The window is 80% of the width from ScreenUtil.getWith, truncated; a width of 1080 gives
        // 864. Its height wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (ScreenUtil.getWith(activity) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setLayout(layoutParams.width, layoutParams.height);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_bottom);
    }

    private void init(View root) {
        mBack = root.findViewById(R.id.iv_back);
        mFirstEdt = root.findViewById(R.id.edt_two_level_first);
        mSecondEdt = root.findViewById(R.id.det_two_level_second);
        mSubmit = root.findViewById(R.id.btn_two_level_submit);
        mPhone = root.findViewById(R.id.edt_two_level_phone);
        mCode = root.findViewById(R.id.edt_two_level_code);
        mSendCode = root.findViewById(R.id.tv_two_level_send);
        // Prefilled from the stored user; the user can still edit it before submitting.
        String phone = SPUtils.getUser().getPhone();
        mPhone.setText(phone);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                String pwd = mFirstEdt.getText().toString();
                String pwdAgain = mSecondEdt.getText().toString();
                String phone1 = mPhone.getText().toString();
                String code = mCode.getText().toString();
                // The checks run in this order and stop at the first failure, each showing one
                // toast: empty phone, then a code that is empty or shorter than 6, then a short
                // password, a short confirmation, and finally a mismatch. The last two share one
                // message.
                if (StringUtils.isEmpty(phone1)) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.two_level_forget_phone));
                } else if (StringUtils.isEmpty(code) || code.length() < 6) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.two_level_forget_code));
                } else if (pwd.length() < 6) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.two_level_pwd_hint_1));
                } else if (pwdAgain.length() < 6) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.reflect_two_level_input_psw_confirm_error));
                } else if (!pwd.equals(pwdAgain)) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.reflect_two_level_input_psw_confirm_error));
                } else {
                    // isFastClick is consulted only after every check passes; when it returns
                    // true, the tap sends nothing.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    HttpParams httpParams = new HttpParams();
                    // Both fields are hashed separately. They are equal at this point, so both
                    // parameters carry the same 32-character hex string.
                    httpParams.put("pwd", get_MD5(pwd));
                    httpParams.put("pwdAgain", get_MD5(pwdAgain));
                    httpParams.put("type", 3);
                    httpParams.put("phone", phone1);
                    httpParams.put("code", code);
                    OkGo.<BaseBean>post(ConstUrl.CONFIG_PWD).params(httpParams).execute(new DialogCallback<BaseBean>(mContext, BaseBean.class) {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            super.onSuccess(response);
                            BaseBean body = response.body();
                            // The server message is shown whatever the status. The dialog closes
                            // only on ReturnCode.SUCCESS_CODE; otherwise the form stays filled for
                            // another attempt.
                            MToast.makeTextShort(mContext, StringUtils.doNullStr(body.getMessage()));
                            if (body.getStatus() == ReturnCode.SUCCESS_CODE) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<BaseBean> httpParams) {
                            super.onError(httpParams);
                        }

                    });
                }

            }
        });
        mSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send label runs only this click guard; it does not check the fields before
                // requesting a code.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                getCode();
            }
        });
    }


    /**
     * Returns the MD5 digest of the UTF-8 bytes as lowercase hex. A null input fails at getBytes.
     * Both checked exceptions are rethrown as RuntimeException, because MD5 and UTF-8 are standard
     * on the platform.
     */
    private String get_MD5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Hei, MD5 should be supported!Check it please!", e);
        }
        byte[] byteArray;
        try {
            byteArray = inStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Hei, UTF-8 should be supported!Check it please!", e);
        }
        byte[] md5Bytes = md5.digest(byteArray);

        StringBuilder hexValue = new StringBuilder(md5Bytes.length * 2);

        for (int i = 0; i < md5Bytes.length; i++) {
            // The mask turns a signed byte into 0..255; for example, -1 becomes 255 and prints
            // "ff" instead of "ffffffff".
            int val = ((int) md5Bytes[i]) & 0xff;
            // The padding keeps every byte at exactly two digits (10 gives "0a", not "a"), so the
            // 16 digest bytes always give 32 characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    private void getCode() {
        HttpParams httpParams = new HttpParams();
        // The code is requested for the stored user's phone with type "login.check", independent
        // of the text in mPhone.
        httpParams.put("phone", SPUtils.getUser().getPhone());
        httpParams.put("type", "login.check");
        OkGo.<SendCodeBean>post(ConstUrl.USER_LOGIN_SEND_CODE).params(httpParams)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<SendCodeBean>(mContext, SendCodeBean.class) {
                    @Override
                    public void onSuccess(Response<SendCodeBean> response) {
                        // Shows the server message and starts the countdown without reading the
                        // status in the body.
                        MToast.makeTextShort(mContext, response.body().getMessage());
                        timer.start();
                    }
                });
    }
}
