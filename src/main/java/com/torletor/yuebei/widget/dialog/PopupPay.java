/*
 * A payment-method popup that shows an amount, a two-option radio group and a confirm button. The
 * chosen option is kept as a code string and handed to ClickCallback on confirm. It binds its
 * views and listeners in the constructor rather than in onViewCreated, so setMoney can be called
 * as soon as the object exists.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;

public class PopupPay extends BasePopupWindow {

    ClickCallback clickCallback;
    /**
     * Payment type code: "1" for the rbtn_pay_wx option and "2" for rbtn_pay_ali. It starts at
     * "1", so confirming without touching the group reports "1".
     */
    String payType = "1";
    private TextView tvMoney;


    public PopupPay(Context context) {
        super(context);
        tvMoney = findViewById(R.id.tv_pay_money);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RadioGroup rgp = findViewById(R.id.rgp_type);
        rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves payType as it was.
                if (i == R.id.rbtn_pay_wx) {
                    payType = "1";
                } else if (i == R.id.rbtn_pay_ali) {
                    payType = "2";
                }
            }
        });


        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // A missing callback is skipped, so confirm then only closes the popup.
                if (clickCallback != null) {
                    clickCallback.confirm(payType);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_pay);
        return view;

    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
    }

    public PopupPay setMoney(String money) {
        // Prefixes the yuan sign, so "12.50" becomes "￥12.50". The value is shown as given and is
        // never parsed.
        tvMoney.setText(String.format("￥%s", money));
        return this;
    }

    public PopupPay setClickCallback(ClickCallback callback) {
        clickCallback = callback;
        return this;
    }

    public interface ClickCallback {
        void confirm(String payType);

    }
}
