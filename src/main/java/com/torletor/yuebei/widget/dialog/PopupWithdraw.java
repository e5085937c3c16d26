/*
 * A withdrawal popup with a single amount field. Confirm first checks the field with
 * StringUtils.isEmpty; input it rejects shows a short toast and keeps the popup open. Otherwise
 * the raw text goes to Callback and the popup closes. The text is passed on unparsed, so any
 * number or range check is left to the callback.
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

public class PopupWithdraw extends BasePopupWindow {

    Callback callback;
    private EditText edtCoin;

    public PopupWithdraw(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_withdraw);
        return view;

    }

    @Override
    public void onViewCreated(View contentView) {
        edtCoin = findViewById(R.id.edt_coin);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is read only at the moment of the tap, so whatever the field holds then
                // is what gets validated and sent.
                String coin = edtCoin.getText().toString();
                if (StringUtils.isEmpty(coin)) {
                    MToast.makeTextShort(getContext(), "请输入提现友钻");
                    return;
                }

                // Here the callback runs before dismiss, so the popup is still showing while the
                // caller handles the amount. The callback must be set first, because it is called
                // without a null check.
                callback.confirm(coin);
                dismiss();
            }
        });
    }

    public PopupWithdraw setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }


    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    public interface Callback {

        void confirm(String coin);

    }

}
