/*
 * Detects screenshots by watching the internal and external image tables of the media store. On
 * each change notification it reads the newest image row and checks three things: the path
 * contains a screenshot keyword, the image was added after startListen and no more than 10 seconds
 * ago, and the same path was not just reported. A hit is passed to the listener on the main
 * thread. startListen and stopListen work as a pair around one listening period.
 */
package com.torletor.yuebei.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：监听媒体库的新图片，路径像截屏且是开始监听后 10 秒内加入的，就把路径交给监听者。
 */
public class ScreenShotListenManager {
    /**
     * Matched against the lowercased path, so every entry is lowercase; the Chinese entry has no
     * case.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /**
     * DATA is the file path; DATE_ADDED is in seconds.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context mContext;
    private OnScreenShotListener mListener;
    private long mStartListenTime;
    private String mLastPath;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // Holding the application context lets the manager outlive the screen that created it
        // without keeping that screen.
        mContext = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // This time is the floor in isScreenShot, so images already in the gallery before this
        // call are ignored.
        mStartListenTime = System.currentTimeMillis();
        // Observers post to the main looper, so onChange and the cursor query below run on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call creates and registers a new pair and overwrites these fields, so stopListen
        // can only unregister the pair from the latest call.
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        ContentResolver resolver = mContext.getContentResolver();
        // Descendant notifications are on, so a change to any single image URI under the table
        // also triggers a check.
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = mContext.getContentResolver();
        if (mInternalObserver != null) {
            resolver.unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            resolver.unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
        // Resetting the start time and last path makes a later startListen begin fresh, so an
        // image with the same path can be reported again.
        mStartListenTime = 0;
        mLastPath = null;
    }

    /**
     * 取媒体库中最新的一张图片，判断是否为截屏
     */
    private void handleMediaContentChange(Uri contentUri) {
        try (Cursor cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            // Multiplying the seconds by 1000 gives milliseconds, comparable with
            // currentTimeMillis.
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            // The same newest image can raise several notifications; remembering its path means it
            // is reported once.
            if (isScreenShot(path, dateAdded) && !path.equals(mLastPath)) {
                mLastPath = path;
                if (mListener != null) {
                    mListener.onShot(path);
                }
            }
        } catch (Exception e) {
            // Failures such as a missing storage permission or a missing column are logged, and
            // the change is dropped.
            LogUtils.e(e.getMessage());
        }
    }

    private boolean isScreenShot(String path, long dateAdded) {
        // The start time is cut to whole seconds because DATE_ADDED is in seconds: listening from
        // 12,345,678 ms gives a floor of 12,345,000, so an image stamped in that same second still
        // counts. An image more than 10 s old at query time is rejected, even if it was added
        // after the start.
        if (path == null || dateAdded < mStartListenTime / 1000 * 1000 || System.currentTimeMillis() - dateAdded > 10 * 1000) {
            return false;
        }
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaObserver(Uri contentUri, Handler handler) {
            super(handler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Runs for every notification on the observed table, whatever kind of change it was.
            handleMediaContentChange(mContentUri);
        }
    }
}
