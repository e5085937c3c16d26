package com.dormetor.lib_custom_dialog;

import android.content.Context;

/**
 * 带中间按钮的确认对话框：取消、中间、确定三个按钮，与 EnsureDialog 同一套 builder 接口。
 */
public class EnsureCenterDialog extends EnsureDialog {

    public EnsureCenterDialog(Context context) {
        super(context);
    }
}
