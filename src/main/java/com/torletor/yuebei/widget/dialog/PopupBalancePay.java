/*
 * Fade-in payment popup that shows an item name, a price and the user's stored coin balance, then
 * either pays or sends the user to recharge. setPayMoney compares the price with the balance from
 * SPUtils and sets toRecharge, which decides both the button label and what the button does. If
 * setPayMoney is never called, toRecharge stays false and the callback path is taken.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.SettingBar;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupBalancePay extends BasePopupWindow {

    private SettingBar sbPayName,sbPayMoney;
    private TextView tvBalance;
    Button btnConfirm;

    Callback callback;
    /**
     * True when the price given to setPayMoney is higher than the user's coin balance.
     */
    boolean toRecharge;

    public PopupBalancePay(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_balance_pay);
    }

    @Override
    public void onViewCreated(View contentView) {
        tvBalance=(TextView)findViewById(R.id.tv_user_balance);
        sbPayName=(SettingBar)findViewById(R.id.sb_pay_name);
        sbPayMoney=(SettingBar)findViewById(R.id.sb_pay_money);
        btnConfirm=(Button)findViewById(R.id.btn_confirm);
        // The balance label is filled once, from the stored user, when the view is created.
        tvBalance.setText(StringUtils.doNullStr0(SPUtils.getUser().getCoinNum()));

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the popup closes before the recharge screen opens or the
                // payment callback runs.
                dismiss();
                if (toRecharge){
                    IntentUtil.toRecharge(getContext());
                }else{
                    callback.confirm();
                }

            }
        });
    }

    public PopupBalancePay setPayName(String payName){
        sbPayName.setRightText(payName);
        return this;
    }

    public PopupBalancePay setPayMoney(String payMoney){
        sbPayMoney.setRightText(payMoney);
        // The text returned by StringUtils.getNumbers for payMoney is parsed as an int, and
        // parseInt throws NumberFormatException if that text is not a valid int. For example, a
        // price of 50 against a balance of 30 sets toRecharge, while 30 against 30 does not, since
        // only a strictly greater price needs recharging.
        int coin = Integer.parseInt(StringUtils.getNumbers(payMoney));
        if (coin>SPUtils.getUser().getCoinNum()){
            toRecharge=true;
        }else{
            toRecharge=false;
        }
        // The button label follows the mode: recharge when the user is short of coins, confirm
        // payment otherwise.
        btnConfirm.setText(toRecharge?"充值":"确认支付");
        return this;
    }


    public interface Callback {
        void confirm();
    }

    public PopupBalancePay setCallback(Callback callback){
        this.callback = callback;
        return this;
    }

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
