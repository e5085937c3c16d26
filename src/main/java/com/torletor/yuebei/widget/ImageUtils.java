/*
 * Captures a view's current drawing into a bitmap of the same size.
 */
package com.torletor.yuebei.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 把控件当前的样子画成同样大小的 Bitmap
     */
    public static Bitmap loadBitmapFromView(View view) {
        // Each side is at least 1 pixel because createBitmap rejects zero sizes, such as those of
        // a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
