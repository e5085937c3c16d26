/*
 * Dialog for setting the second-level password: both entries must be at least six characters and
 * match before anything is sent. The constructor inflates the layout and wires it through init(),
 * so show() can be called right away. A valid submit hashes both entries with get_MD5 and posts
 * them with type 1 to CONFIG_PWD. The dialog closes only when the server returns the success
 * status, and it is not cancelable, so only the back icon or a successful save closes it.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dormetor.lib_updateapp.utils.ScreenUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MToast;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.utils.ClickUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TwoLevelPwdDialog {
    private Activity mContext;
    private Dialog dialog;
    private String key;
    private ImageView mBack;
    private EditText mFirstEdt;
    private EditText mSecondEdt;
    private Button mSubmit;

    /**
     * Everything is built here. init runs after setContentView, so the views it looks up already
     * exist.
     */
    public TwoLevelPwdDialog(Activity activity) {
        mContext = activity;
        View root = View.inflate(activity, R.layout.layout_two_level_dialog, null);
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        init(root);
        Window window = dialog.getWindow();
        // The window is 80% of the width from ScreenUtil.getWith, truncated (1080 gives 864). Its
        // height wraps the content.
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
                // Checks stop at the first failure: short password, then short confirmation, then
                // mismatch. The last two show the same message.
                if (pwd.length() < 6) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.reflect_two_level_input_psw_error));
                } else if (pwdAgain.length() < 6) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.reflect_two_level_input_psw_confirm_error));
                } else if (!pwd.equals(pwdAgain)) {
                    MToast.makeTextShort(mContext, mContext.getString(R.string.reflect_two_level_input_psw_confirm_error));
                } else {
                    // The request is skipped whenever ClickUtils.isFastClick returns true.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    HttpParams httpParams = new HttpParams();
                    // Both entries are equal here, so both parameters carry the same lowercase hex
                    // MD5 string.
                    httpParams.put("pwd", get_MD5(pwd));
                    httpParams.put("pwdAgain", get_MD5(pwdAgain));
                    httpParams.put("type", 1);
                    OkGo.<BaseBean>post(ConstUrl.CONFIG_PWD).params(httpParams).execute(new DialogCallback<BaseBean>(mContext, BaseBean.class) {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            super.onSuccess(response);
                            BaseBean body = response.body();
                            // Only a success status shows the message and closes the dialog. This
                            // override shows nothing for other statuses and leaves the form open.
                            if (body.getStatus() == ReturnCode.SUCCESS_CODE) {
                                MToast.makeTextShort(mContext, body.getMessage());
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
    }


    /**
     * Returns the MD5 of the UTF-8 bytes as lowercase hex. A null input fails at getBytes, and the
     * checked exceptions are rethrown as RuntimeException.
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
            // The mask maps a signed byte to 0..255, so -1 becomes 255 and prints "ff".
            int val = ((int) md5Bytes[i]) & 0xff;
            // Bytes below 16 get a leading zero (10 gives "0a"), so the result is always 32
            // characters long.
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
}
