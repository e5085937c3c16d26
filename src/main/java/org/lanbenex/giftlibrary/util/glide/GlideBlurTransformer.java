/*
 * Passes the blur radius and down-sampling factor straight to the library's BlurTransformation,
 * for use as a Glide transform.
 */
package org.lanbenex.giftlibrary.util.glide;

import android.content.Context;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Glide 高斯模糊变换：radius 为模糊半径，sampling 为先缩小的倍数
 */
public class GlideBlurTransformer extends BlurTransformation {

    public GlideBlurTransformer(Context context, int radius, int sampling) {
        super(radius, sampling);
    }
}
