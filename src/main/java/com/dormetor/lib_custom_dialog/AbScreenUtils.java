package com.dormetor.lib_custom_dialog;

import android.view.View;
import android.view.ViewGroup;

/**
 * 弹窗尺寸
 */
public class AbScreenUtils {

    /**
     * 设置 View 的宽高（像素或 LayoutParams 的 MATCH_PARENT / WRAP_CONTENT）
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
