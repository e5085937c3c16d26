/*
 * Wraps RoundedCornersTransformation so callers give a float radius and a local corner enum that
 * maps onto the library's corner types.
 */
package org.lanbenex.giftlibrary.util.glide;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide 圆角变换：只给 cornerType 指定的角加 radius(px) 的圆角
 */
public class GlideRoundedCornersTransform extends RoundedCornersTransformation {

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        // Rounds the radius to whole pixels with a fixed margin of 0; for example, 7.5f becomes 8
        // and 7.4f becomes 7.
        super(Math.round(radius), 0, cornerType.type);
    }

    public enum CornerType {
        /** 左上、右上两个角 */
        TOP_LEFT_TOP_RIGHT(RoundedCornersTransformation.CornerType.TOP);

        final RoundedCornersTransformation.CornerType type;

        CornerType(RoundedCornersTransformation.CornerType type) {
            this.type = type;
        }
    }
}
