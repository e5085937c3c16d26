/*
 * Builds the popup's content in code: a white row holding a multi-line EditText that takes the
 * spare width, plus a send button. Pressing send trims the input. Empty text is ignored and the
 * popup stays open; otherwise the text goes to the listener, the field is cleared and the popup is
 * dismissed.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 评论输入框：输入框(id ed_input)和"发送"按钮；发送非空内容时交给 ClickListener，清空并关闭
 */
public class PopupInput extends BasePopupWindow {

    private ClickListener clickListener;

    public PopupInput(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        Context context = getContext();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        final EditText input = new EditText(context);
        // The resource id lets other code find this field within the content view.
        input.setId(R.id.ed_input);
        input.setHint("说点什么吧");
        // The field grows to at most four lines and then scrolls.
        input.setMaxLines(4);
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Without a listener, the text is still cleared and the popup closed, so the input
                // is dropped.
                if (clickListener != null) {
                    clickListener.send(content);
                }
                input.setText("");
                dismiss();
            }
        });
        layout.addView(send);
        return layout;
    }

    public void setOnCLickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void send(String content);
    }
}
