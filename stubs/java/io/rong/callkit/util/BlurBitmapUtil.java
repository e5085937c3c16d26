package io.rong.callkit.util;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for CallKit's BlurBitmapUtil: a box blur (radius 1..25 px) done in Java. */
public class BlurBitmapUtil {
    private static final BlurBitmapUtil INSTANCE = new BlurBitmapUtil();

    public static BlurBitmapUtil instance() {
        return INSTANCE;
    }

    /**
     * The context goes unused here. CallKit's version hands it to RenderScript for a Gaussian
     * blur, so the results look different.
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {
        int r = Math.max(1, Math.min(25, Math.round(blurRadius)));
        int w = image.getWidth(), h = image.getHeight();
        int[] a = new int[w * h], b = new int[w * h];
        image.getPixels(a, 0, w, 0, 0, w, h);
        pass(a, b, w, h, r, true);
        pass(b, a, w, h, r, false);
        return Bitmap.createBitmap(a, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void pass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0;
                int[] sum = new int[4];
                for (int k = -r; k <= r; k++) {
                    int xx = horizontal ? x + k : x, yy = horizontal ? y : y + k;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                    int c = src[yy * w + xx];
                    for (int i = 0; i < 4; i++) sum[i] += (c >>> (24 - 8 * i)) & 0xFF;
                    n++;
                }
                dst[y * w + x] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
            }
        }
    }
}
