/*
 * Draws a 120-pixel circle with the first character of the name and saves it as a PNG under the
 * cache's "avatar" directory, named by user id; it returns the file's URI. An existing file is
 * reused as is, so the colour and letter are fixed on the first call even if the name changes
 * later.
 */
package com.torletor.yuebei.rongclound.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 默认头像：没有头像的用户用名字首字生成一张圆形图（底色由用户 id 决定），存在缓存目录。
 */
public class RongGenerate {
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC};

    /**
     * The file URI of the avatar, made on first use (if the file cannot be written, loading it later
     * fails like any missing image).
     */
    public static String generateDefaultAvatar(Context context, String userId, String name) {
        File file = new File(new File(context.getCacheDir(), "avatar"), userId + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Applying abs after the remainder keeps the index between 0 and 5 even for a negative
            // hash code, because the remainder then lies between -5 and 5.
            paint.setColor(COLORS[Math.abs(userId.hashCode() % COLORS.length)]);
            canvas.drawCircle(60, 60, 60, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(56);
            paint.setTextAlign(Paint.Align.CENTER);
            // Taking one code point keeps a character outside the basic plane whole instead of
            // cutting a surrogate pair in half. A null or empty name shows "?".
            String letter = TextUtils.isEmpty(name) ? "?" : name.substring(0, name.offsetByCodePoints(0, 1));
            // Shifting the baseline by half of ascent plus descent centres the glyph vertically on
            // the circle's middle.
            canvas.drawText(letter, 60, 60 - (paint.descent() + paint.ascent()) / 2, paint);
            // The directory must exist before writing. If writing fails, no file is left behind,
            // so the next call tries again.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException ignored) {
            }
        }
        return Uri.fromFile(file).toString();
    }
}
