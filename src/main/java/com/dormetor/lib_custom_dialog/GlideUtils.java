/*
 * Static helpers that build Glide request options and load an image from a URL string, drawable
 * resource id or File into an ImageView. Loads can be fitted, cropped, resized, made circular,
 * given rounded corners, blurred, turned grayscale, or taken as a frame of a video. Every method
 * that loads or preloads first checks that the context is not null and that its Activity is not
 * destroyed. The context is cast to Activity, so callers must pass an Activity. Apart from two
 * constant drawable ids there is no shared state. The class also converts dp to pixels and can
 * download an image to a file on a background thread.
 */
package com.dormetor.lib_custom_dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 通过GlideUtils进行图片多样化展示及缓存
 */
public class GlideUtils {
    /**
     * Both the placeholder and the error image use the platform white color resource, and most
     * loaders below pass these two ids.
     */
    public static final int errorSoWhite = android.R.color.white;
    public static final int placeholderSoWhite = android.R.color.white;

    /**
     * 加载正常图，磁盘缓存策略为 ALL
     */

    public static void loadImage(Context context, String uri, ImageView view) {
        // fitCenter scales the whole image to fit inside the view without cropping; ALL keeps both
        // the source data and the decoded, transformed result in the disk cache.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The cast throws ClassCastException for a context that is not an Activity. A null context
        // or a destroyed Activity skips the load, since Glide.with refuses to start a load for a
        // destroyed Activity.
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(options).into(view);
        }

    }

    /**
     * 直接加载本地图片资源
     */

    public static void loadImage(Context context, int id, ImageView view) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            // Loads the drawable resource with this id, using the same fit, placeholder and
            // caching options as the URL version.
            Glide.with(context).load(id).apply(options).into(view);
        }

    }

    /**
     * 直接加载本地图片文件
     */

    public static void loadImage(Context context, File file, ImageView view) {
        if (context != null && !((Activity) context).isDestroyed()) {
            // No RequestOptions are applied here, so Glide's defaults decide scaling and caching,
            // and no placeholder or error image is set.
            Glide.with(context).load(file).into(view);
        }

    }

    /**
     * 加载指定大小正常图，磁盘缓存策略为 ALL
     */

    public static void loadImageSize(Context context, String uri, ImageView view, int width, int height) {
        // override decodes to width by height pixels, and centerCrop fills that box and trims the
        // longer side. For example, a 400x200 image with 100x100 is scaled by 0.5 to 200x100, and
        // its middle 100 columns are kept.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(options).into(view);
        }
    }

    /**
     * 跳过内存缓存加载图片，磁盘缓存策略为 ALL
     */

    public static void loadImageSizekipMemoryCache(Context context, String uri, ImageView view) {
        // skipMemoryCache(true) keeps this result out of the memory cache, so each call reads from
        // the disk cache or the source again.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(options).into(view);
        }
    }

    /**
     * 圆形avatar 正常图，磁盘缓存策略为 ALL
     */

    public static void loadCircleImage(Context context, String uri, ImageView view) {
        // circleCrop cuts the loaded image to a circle; the white placeholder and error image are
        // shown as they are.
        RequestOptions options = new RequestOptions()
                .centerCrop().
                        circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(options).into(view);
        }
    }

    /**
     * 圆形avatar 正常图，使用指定的占位图
     */
    public static void loadCircleImage(Context context, String uri, ImageView view, int img_resource_err) {
        // img_resource_err is used as the placeholder shown while loading, and a failed load still
        // shows the white error image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(img_resource_err)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(options).into(view);
        }
    }

    /**
     * Same circular crop and caching as the URL version, reading the image from a local file.
     */
    public static void loadCircleImage(Context context, File file, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(file).apply(options).into(view);
        }
    }

    /**
     * 主动调用加载图片 并没有显示到ImageView上，用于提前缓存图片。
     */
    public static void preloadImage(Context context, String iconpath) {
        // preload fetches and decodes the image into Glide's caches without showing it in any
        // view.
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context)
                    .load(iconpath)
                    .preload();
        }
    }

    /**
     * 圆角 正常图
     */
    public static void loadRoundCircleImage(Context context, String uri, ImageView view) {
        // The view's scale type is set before the request so that the view also centers and crops
        // whatever drawable it ends up showing.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

        // The request applies optionsImg, which rounds every corner with radius 16 and margin 0
        // and uses ALL disk caching.
        RequestOptions optionsImg = new RequestOptions().bitmapTransform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(optionsImg).into(view);
        }
    }

    /**
     * 圆角 正常图
     */
    public static void loadRoundCircleImage(Context context, int img, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // Same radius-16 rounded corners as the URL version, applied to the resource with id img;
        // this version leaves the view's scale type unchanged.
        RequestOptions optionsImg = new RequestOptions().bitmapTransform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(img).apply(optionsImg).into(view);
        }
    }

    /**
     * 圆角 正常图
     */
    public static void loadRoundCircleImage(Context context, File file, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // The file version rounds every corner with a larger radius of 45 and margin 0.
        RequestOptions optionsImg = new RequestOptions().bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(file).apply(optionsImg).into(view);
        }
    }

    /**
     * 按指定的角类型加载圆角图
     */
    public static void loadCustRoundCircleImage(Context context, String uri, ImageView view, RoundedCornersTransformation.CornerType CORNER_ALL) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

        // Only the corners chosen by CORNER_ALL are rounded, with radius 45. For example,
        // CornerType.TOP rounds the two top corners and leaves the bottom ones square.
        RequestOptions optionsImg = new RequestOptions().bitmapTransform(new RoundedCornersTransformation(45, 0, CORNER_ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(optionsImg).into(view);
        }
    }

    /**
     * 模糊效果
     */
    public static void loadBlurImage(Context context, String uri, ImageView view, int blurSize) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

        // blurSize is passed to BlurTransformation as the blur radius, so larger values give a
        // stronger blur.
        RequestOptions optionsImg = new RequestOptions().bitmapTransform(new BlurTransformation(blurSize))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(optionsImg).into(view);
        }

    }

    /**
     * 黑白效果
     */
    public static void loadBlackImage(Context context, String uri, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

        // GrayscaleTransformation turns the decoded image black and white before it is cached and
        // shown.
        RequestOptions optionsImg = new RequestOptions().bitmapTransform(new GrayscaleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(optionsImg).into(view);
        }
    }

    /**
     * 加载GIF图
     */
    private void loadGif(Context context, String uri, ImageView view) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

        if (context != null && !((Activity) context).isDestroyed()) {
            // Both callbacks return false, so Glide goes on with its own handling: the drawable is
            // set on the view, or the error image is set when the load fails.
            Glide.with(context).load(uri).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(view);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // For example, density 2.75 and dpValue 16 give 44.0 + 0.5 = 44.5, which the int cast
        // truncates to 44. The added 0.5 rounds to the nearest pixel for non-negative input.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 下载图片，然后获取图片的路径
    public void downloadImage(Context context, final String gifUrl) {

        // The work runs on a new thread because submit().get() blocks until the download ends, and
        // Glide does not allow that wait on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // asFile yields the file that holds the downloaded data, and its path is only
                    // logged. Any failure is caught and printed, so the caller receives neither a
                    // result nor an error.
                    File file = (File) Glide.with(context)
                            .asFile()
                            .load(gifUrl)
                            .submit()
                            .get();
                    Log.d("logcat", "下载好的图片文件路径=" + file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 加载视频封面
     */

    public static void loadCover(Context context, String uri, ImageView view) {
        // Glide's frame takes a time in microseconds, so 4000000 picks the video frame at 4
        // seconds as the cover, which is center-cropped and cached.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .frame(4000000)
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(options).into(view);
        }
    }


    public static void loadRoundCover(Context context, String uri, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .frame(4000000)
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // The request applies optionsImg, which gives radius-16 rounded corners on all sides and
        // uses ALL disk caching.
        RequestOptions optionsImg = new RequestOptions().bitmapTransform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(uri).apply(optionsImg).into(view);
        }
    }


}
