/*
 * Loads images into ImageViews with Glide, accepting a URL string, Uri, drawable resource id, File
 * or any model. Most methods first build RequestOptions (scaling, placeholder and error drawables,
 * disk caching, rounding, grayscale or blur) and return early when the context is null or its
 * Activity is destroyed. They then run Glide.with(context).load(...).apply(...).into(img). The
 * class keeps no per-call state; only the shared drawable constants and the blur default are
 * shared. dip2px converts dp to pixels, and downloadImage fetches a file on a worker thread.
 */
package org.lanbenex.giftlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.lanbenex.giftlibrary.R;
import org.lanbenex.giftlibrary.util.glide.GlideBlurTransformer;
import org.lanbenex.giftlibrary.util.glide.GlideRoundedCornersTransform;

public class GlideUtils {
    /**
     * Drawable shown in the ImageView while a request is in flight; most option builders below
     * reuse it.
     */
    public static final int placeholderSoWhite = R.drawable.loading;
    /**
     * Drawable Glide shows when a load fails; most option builders below set it through error().
     */
    public static final int errorSoWhite = R.drawable.icon_error_bg ;
    /**
     * Blur value that callers can pass as the blur argument of loadBlurImage or loadBlurCover.
     */
    public static final int DEFAULT_BLUR = 30;

    /**
     * Generic overload for any model Glide accepts. A Uri, int or File argument binds to the more
     * specific overloads below, so this one runs for Strings and other objects.
     * DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk.
     */
    public static void loadImage(final Context context, Object url, ImageView img) {
        RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(placeholderSoWhite)
                    .error(errorSoWhite)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The guard casts context to Activity, so callers must pass an Activity; a
                    // null context skips the load silently.
                    if (context == null || ((Activity) context).isDestroyed()) {
                        return;
                    }
        Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
    }
    /**
     * Same options as the Object overload, chosen by the compiler when the argument is statically
     * a Uri.
     */
    public static void loadImage(final Context context, Uri url, ImageView img) {
        RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(placeholderSoWhite)
                    .error(errorSoWhite)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                    if (context == null || ((Activity) context).isDestroyed()) {
                        return;
                    }
        Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
    }

    /**
     * Loads a drawable resource id with the same fit-center, placeholder, error and caching
     * options.
     */
    public static void loadImage(final Context context, int url, ImageView img) {
        RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(placeholderSoWhite)
                    .error(errorSoWhite)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                    if (context == null || ((Activity) context).isDestroyed()) {
                                    return;
                                }
        Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
    }

    /**
     * load 图片 为文件
     *
     * @param context
     * @param file
     * @param img
     */
    public static void loadImage(final Context context, File file, ImageView img) {
                // This File overload applies no RequestOptions, so the image shows with no
                // placeholder or error drawable and uses Glide's default caching.
                if (context == null || ((Activity) context).isDestroyed()) {
                                           return;
                                       }
        Glide.with(context)
                .load(file)
                .into(img);
    }

    /**
     * 加载固定大小的图片
     *
     * @param privateImg 网络图片
     * @param img        显示Img
     * @param sideLength 宽高
     */
    public static void loadImageSize(final Context context, String privateImg, ImageView img, int sideLength, int sideLength2) {
        // override(sideLength, sideLength2) makes Glide decode to that width and height in pixels;
        // for example, 200 and 100 give a 200x100 bitmap, center-cropped to fill it.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .override(sideLength, sideLength2)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                                return;
                            }
        Glide.with(context)
                .load(privateImg)
                .apply(options)
                .into(img);
    }

    /**
     * skipMemoryCache(true) bypasses the in-memory cache, so each call reads again from the disk
     * cache or the network; the disk cache stays on.
     */
    public static void loadImageSizekipMemoryCache(final Context context, String privateImg, ImageView img) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
        Glide.with(context)
                .load(privateImg)
                .apply(options)
                .into(img);
    }

    /**
     * Crops the image into a circle, using the default placeholder and error drawables.
     */
    public static void loadCircleImage(final Context context, String privateImg, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
        Glide.with(context)
                .load(privateImg)
                .apply(options)
                .into(img);
    }

    /**
     * Same as the circle loader above, but the caller supplies the placeholder resource id.
     */
    public static void loadCircleImage(final Context context, String privateImg, ImageView img, int placeholder) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholder)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                                   return;
                               }
        Glide.with(context)
                .load(privateImg)
                .apply(options)
                .into(img);
    }


    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(final Context context, File file, ImageView img) {
        // Circle-crops an image read from a local File, with the default placeholder and caching.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
        Glide.with(context)
                .load(file)
                .apply(options)
                .into(img);
    }

    /**
     * 图片预加载
     */
    public static void preloadImage(Context context, String url) {
        // preload() fetches and caches the image without a target, so a later load of the same url
        // can be served from cache.
        if (context == null || ((Activity) context).isDestroyed()) {
                    return;
                }
        Glide.with(context)
                .load(url)
                .preload();
    }

    /**
     * Forces CENTER_CROP on the view itself, so the rounded bitmap fills the ImageView bounds.
     */
    public static void loadRoundCircleImage(final Context context, String privateImg, ImageView img) {
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // The request applies this transform: 16 px corner radius, zero margin, all four corners,
        // with full disk caching.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
        Glide.with(context)
                .load(privateImg)
                .apply(options1)
                .into(img);
    }

    /**
     * No placeholder or error drawable is set here, so the view keeps its previous content until
     * the load completes.
     */
    public static void loadRoundCircleImg(final Context context, String roundUrl, ImageView img) {
        if (context == null || ((Activity) context).isDestroyed()) {
                    return;
                }
        // CenterCrop runs before the 32 px rounding, so the corners are cut on the cropped bitmap
        // and sit at the view's edges.
        Glide.with(context)
                .load(roundUrl)
                .apply(RequestOptions.bitmapTransform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(32, 0, RoundedCornersTransformation.CornerType.ALL))))
                .into(img);
    }

    /**
     * Same pipeline as loadRoundCircleImg, but the rounding comes from
     * GlideRoundedCornersTransform with 32f and the caller's corner type.
     */
    public static void loadRoundCircleImgWithCorner(final Context context, String roundUrl, ImageView img, GlideRoundedCornersTransform.CornerType cornerType) {
        if (context == null || ((Activity) context).isDestroyed()) {
                    return;
                }
        Glide.with(context)
                .load(roundUrl)
                .apply(RequestOptions.bitmapTransform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new GlideRoundedCornersTransform(32f, cornerType))))
                .into(img);
    }

    public static void loadRoundCircleImage(final Context context, int privateImg, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // Rounds a drawable resource with a 16 px radius on all corners.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
        Glide.with(context)
                .load(privateImg)
                .apply(options1)
                .into(img);
    }

    public static void loadRoundCircleImage(final Context context, File file, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // File version of the rounded loader, using a larger 45 px radius.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                                    return;
                                }
        Glide.with(context)
                .load(file)
                .apply(options1)
                .into(img);
    }

    public static void loadCustRoundCircleImage(final Context context, String privateImg, ImageView img, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // Only the corners named by cornerType get the 45 px radius; the rest stay square.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, cornerType))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                                    return;
                                }
        Glide.with(context)
                .load(privateImg)
                .apply(options1)
                .into(img);
    }

    /**
     * No null or destroyed-Activity check runs here, so the caller must make sure mContext is
     * usable. thumbnail(0.1f) first shows a tenth-size version, and override(300, 400) decodes at
     * 300x400 px before blurring. DiskCacheStrategy.RESOURCE caches only the transformed result.
     */
    public static void loadBlurImage(final Context mContext, Object url, ImageView img,int blur) {
        Glide.with(mContext)
                .load(url)
                .placeholder(placeholderSoWhite)
                .thumbnail(0.1f)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .override(300, 400)
                .apply(RequestOptions.bitmapTransform(
                        new GlideBlurTransformer(mContext,
                                blur, 2)))
                .into(img);
    }


    public static void loadBlackImage(final Context context, String urlString, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // Converts the image to grayscale and caches both the source and the transformed result on
        // disk.
        RequestOptions options1 = RequestOptions.bitmapTransform(new GrayscaleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
        Glide.with(context)
                .load(urlString)
                .apply(options1)
                .into(img);
    }

    /**
     * Both callbacks return false, so Glide still does its default work: it sets the loaded
     * drawable, or shows the error drawable on failure.
     */
    private void loadGif(final Context context, String urlString, ImageView img) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

                if (context == null || ((Activity) context).isDestroyed()) {
                                              return;
                                          }
        Glide.with(context)
                .load(urlString)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    // Returning true here would stop Glide from showing the error drawable.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // Returning true here would stop Glide from setting the resource on the
                    // ImageView.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img);
    }

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dpValue dp 值
     * @return 对应的像素值
     */
    public static int dip2px(Context context, float dpValue){
        // density is the ratio of pixels to dp, for example 3.0 on an xxhdpi screen.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 2.5dp at
        // density 2.625 gives 6.5625 + 0.5 = 7.06, so 7 px.
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Instance method, so it needs a GlideUtils object; it returns at once and the download
     * finishes later on a separate thread.
     */
    public void downloadImage(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    FutureTarget<File> target = null;
                            // asFile().submit() starts a request whose result is the cached file
                            // itself rather than a decoded bitmap.
                            target=Glide.with(context).asFile().load(url).submit();

                    // get() blocks until the download finishes or fails, which is why this runs
                    // off the calling thread.
                    final File imageFile = target.get();
                    Log.d("logcat", "下载好的图片文件路径=" + imageFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void loadCover(Context context, String model, ImageView img) {

        // Intended for video models: frame() takes a time in microseconds and picks the frame
        // decoded as the still image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .frame(1000000)//1 秒
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                                return;
                            }
        Glide.with(context)
                .load(model)
                .apply(options)
                .into(img);
    }

    /**
     * The request uses options1: a 16 px rounded-corner bitmap transform with full disk caching.
     */
    public static void loadRoundCover(Context context, Object model, ImageView img) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .frame(4000000)
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // The rounding applies to whatever frame or image Glide decodes from the model.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                                return;
                            }
        Glide.with(context)
                .load(model)
                .apply(options1)
                .into(img);
    }

    /**
     * Blurs a cover image, using full disk caching instead of loadBlurImage's thumbnail and
     * override setup.
     */
    public static void loadBlurCover(Context context, Object model, ImageView img, int blur) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .frame(4000000)
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // GlideBlurTransformer receives the context, the caller's blur value and a fixed 2; the
        // request applies only this options object.
        RequestOptions options1 = RequestOptions.bitmapTransform(new GlideBlurTransformer(context, blur, 2))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
        Glide.with(context)
                .load(model)
                .apply(options1)
                .into(img);

    }
}
