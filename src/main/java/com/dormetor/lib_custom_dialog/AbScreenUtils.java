package com.dormetor.lib_custom_dialog;

import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕/控件尺寸工具
 */
public class AbScreenUtils {

    /**
     * 设置控件宽高(px)，控件没有 LayoutParams 时新建一个
     */
    public static void setViewWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
