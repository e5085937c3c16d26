/*
 * A policy prompt that cannot be cancelled. It builds its message from three string resources and
 * makes two stretches of that message tappable. Each stretch starts at a "《" and calls
 * IntentUtil.toProtocolsActivity, with 1 for the first stretch and 2 for the last. Submit stores
 * "1" under IS_READ_SERVICE_POLICY and closes. Give up only closes, so the key keeps whatever
 * value it had. Because setCancelable is false, back does not close the dialog and one of the two
 * buttons must be used.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormetor.lib_updateapp.utils.ScreenUtil;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.utils.SPUtils;

public class ServicePolicyDialog {
    private Activity mContext;
    private Dialog dialog;
    TextView mClick;
    TextView mGiveUp;
    TextView mSubmit;

    public ServicePolicyDialog(final Activity context) {
        this.mContext = context;
        final View view = View.inflate(mContext, R.layout.layout_service_policy, null);
        dialog = new Dialog(mContext, R.style.bottom_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        init(view);
        Window window = dialog.getWindow();
        window.setLayout((int) (ScreenUtil.getWith(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_bottom);
    }

    private void init(View view) {
        mClick = view.findViewById(R.id.tv_service_policy_click);
        mGiveUp = view.findViewById(R.id.tv_service_policy_give_up);
        mSubmit = view.findViewById(R.id.tv_service_policy_submit);

        //设置点击事件
        mGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before dismissing. Give up skips this step entirely.
                SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
                dialog.dismiss();
            }
        });

        //动态设置显示内容和点击事件
        String item_invitation = mContext.getString(R.string.str_protocol_dialog);
        String string_my_registration_protocol = mContext.getString(R.string.str_register_protocol);
        String string_my_privacy_policy = mContext.getString(R.string.str_privacy_protocol);

        // The registration title and then the privacy title fill the format's placeholders, in
        // that order.
        String string = String.format(item_invitation, string_my_registration_protocol, string_my_privacy_policy);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(string);
        // The text must contain "《", because otherwise indexOf returns -1 and setSpan rejects the
        // range.
        int startIndex = string.indexOf("《");
        int flag = 0;

        // Each span covers a fixed eight characters from the bracket, so a bracket at index 12
        // links indexes 12 to 19. A longer title is only partly tappable.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtil.toProtocolsActivity(mContext, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super keeps the default link styling, and then the colour is replaced
                // with theme_color and the underline is turned off.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + 8, flag);

        // lastIndexOf finds the last "《". If the text has only one bracket, both spans cover the
        // same range.
        int strat = string.lastIndexOf("《");

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtil.toProtocolsActivity(mContext, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, strat, strat + 8, flag);

        // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it, the spans
        // are drawn but do not respond.
        mClick.setMovementMethod(LinkMovementMethod.getInstance());
        mClick.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
