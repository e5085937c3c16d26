/*
 * Encodes a bitmap as PNG bytes in memory.
 */
package com.torletor.yuebei.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public class BitmapUtil {

    /**
     * 转为 PNG 字节（如微信分享的缩略图）
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; the array grows with the bitmap's
        // pixel count.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
