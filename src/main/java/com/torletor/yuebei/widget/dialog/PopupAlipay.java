/*
 * Fade-in popup that collects an account and a real name and hands both to a Callback on confirm.
 * The edit fields are assigned in onViewCreated, so setAccount and setRealName depend on the
 * content view already existing. The confirm button rejects empty input with a toast and otherwise
 * calls the callback and closes; the close icon only dismisses.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.maning.mndialoglibrary.MToast;
import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupAlipay extends BasePopupWindow {

    private EditText edtAccount,edtName;
    /**
     * Receives the entered values; it must be set through setCallback before confirm is pressed,
     * because the click handler calls it without a check.
     */
    Callback callback;

    public interface Callback {
         void confirm(String account,String realName);
    }

    public PopupAlipay(Context context) {
        super(context);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_alipay);
    }


    @Override
    public void onViewCreated(View contentView) {
        edtName = findViewById(R.id.edt_realname);
        edtAccount = findViewById(R.id.edt_account);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = edtAccount.getText().toString();
                String realName = edtName.getText().toString();
                // Both fields must be non-empty by StringUtils.isEmpty; otherwise the popup stays
                // open with a prompt toast.
                if (StringUtils.isEmpty(account) || StringUtils.isEmpty(realName)){
                    MToast.makeTextShort(getContext(),"请填写账号信息");
                    return;
                }

                // The callback runs before dismiss, so it gets the values while the popup is still
                // showing.
                callback.confirm(account,realName);
                dismiss();
            }
        });
    }

    /**
     * Prefills the account field; like the other setters, it returns this for chaining.
     */
    public PopupAlipay setAccount(String account){
        edtAccount.setText(account);
        return this;
    }

    public PopupAlipay setRealName(String realName){
        edtName.setText(realName);
        return this;
    }

    public PopupAlipay setCallback(Callback callback){
        this.callback = callback;
        return this;
    }

    /**
     * Show and dismiss both use a plain alpha fade.
     */
    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

}
