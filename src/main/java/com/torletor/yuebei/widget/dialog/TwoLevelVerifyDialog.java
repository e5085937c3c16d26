/*
 * Two-field input dialog whose submit action and result handling belong to the caller.
 * builder(activity) must run first: it inflates the layout, sizes the window to 80% of the screen
 * width, and makes the back label dismiss the dialog. The caller then attaches a submit listener,
 * reads the two fields through the getters, and can limit the first field's numeric range.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetor.lib_updateapp.utils.ScreenUtil;
import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.InputFilterMinMax;

public class TwoLevelVerifyDialog {
    private Activity mContext;
    private Dialog dialog;
    private String key;
    private TextView mBack;
    private EditText mFirstEdt;
    private EditText mSecondEdt;
    private TextView mSubmit;

    /**
     * Every other method uses fields assigned here, so this call has to come first.
     */
    public TwoLevelVerifyDialog builder(Activity mActivity) {
        mContext = mActivity;
        View root = View.inflate(mContext, R.layout.layout_level_verify_dialog, null);
        mBack = root.findViewById(R.id.tv_two_verify_back);
        mFirstEdt = root.findViewById(R.id.edt_two_verify_first);
        mSecondEdt = root.findViewById(R.id.det_two_verify_second);
        mSubmit = root.findViewById(R.id.btn_two_verify_submit);
        dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (ScreenUtil.getWith(mContext) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setLayout(layoutParams.width, layoutParams.height);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_bottom);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Replaces any earlier listener. Submitting does not dismiss the dialog, so the listener has
     * to call dismiss() itself.
     */
    public void submitClickListener(View.OnClickListener onClickListener) {
        mSubmit.setOnClickListener(onClickListener);
    }

    /**
     * Raw text of the first field, which may be empty.
     */
    public String getExchangeNum() {
        return mFirstEdt.getText().toString();
    }

    public String getExchangePsw() {
        return mSecondEdt.getText().toString();
    }

    public TwoLevelVerifyDialog setExchangeNumHint(String num) {
        mFirstEdt.setHint(num);
        return this;
    }

    public TwoLevelVerifyDialog setMaxNum(int min, int max) {
        // setFilters replaces the whole filter array, so filters set earlier on this field,
        // including any from the layout, stop applying.
        mFirstEdt.setFilters(new InputFilter[]{new InputFilterMinMax(min, max)});
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
