/**
 * Stand-in for the SVGAPlayer library's SVGADrawable. Rendering SVGA vector frames is not rebuilt: the drawable shows
 * the file when it is a plain image, else a plain gift-coloured disc as placeholder.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity entity;
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVGADrawable(SVGAVideoEntity entity) {
        this.entity = entity;
        bitmap = BitmapFactory.decodeByteArray(entity.data, 0, entity.data.length);
        paint.setColor(0xFFFF6F91);
    }

    @Override
    public int getIntrinsicWidth() {
        return entity.frameWidth > 0 ? entity.frameWidth : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return entity.frameHeight > 0 ? entity.frameHeight : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, b, paint);
        } else {
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
