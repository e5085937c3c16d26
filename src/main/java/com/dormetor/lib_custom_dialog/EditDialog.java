package com.dormetor.lib_custom_dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入对话框：在确认对话框的标题下加一个输入框，getMsg() 取输入的文字。
 */
public class EditDialog extends EnsureDialog {

    private EditText mEtMsg;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    public EditDialog builder() {
        super.builder();
        mEtMsg = new EditText(context);
        mEtMsg.setSingleLine(true);
        int margin = GlideUtils.dip2px(context, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        // 标题、副标题之后
        mBaseLayout.addView(mEtMsg, 2, params);
        return this;
    }

    @Override
    public EditDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public EditDialog setEditInputType(int inputType) {
        mEtMsg.setInputType(inputType);
        return this;
    }

    public EditDialog setMaxLength(int maxLength) {
        mEtMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    @Override
    public EditDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public EditDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    public String getMsg() {
        return mEtMsg.getText().toString().trim();
    }
}
