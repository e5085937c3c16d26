package cn.bingoogolapple.bgabanner;

/** Stand-in for BGABanner's BGALocalImageSize: local banner images are decoded down to about the largest size (the smallest is not needed here). */
public class BGALocalImageSize {
    final int maxWidth, maxHeight;

    /**
     * minWidth and minHeight are ignored here, whereas BGABanner's class stores them.
     */
    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
