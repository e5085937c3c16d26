/*
 * Two static helpers for upload paths: one tests whether a string already ends in a file name with
 * an extension, and the other resolves a file or content Uri to a path on disk.
 */
package com.torletor.yuebei.qiniu;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 上传前把相册返回的 content:// 地址换成文件路径
 */
public class ReaderUtils {

    /**
     * 最后一段带扩展名（如 /sdcard/DCIM/a.jpg），即已是文件路径
     */
    public static boolean isFilePathWithExtension(String path) {
        if (path == null) {
            return false;
        }
        // With no slash lastIndexOf gives -1, so the whole string is taken as the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // The dot needs text on both sides: ".nomedia" (dot at 0) and "photo." (dot last) give
        // false, and "img.png" gives true.
        return dot > 0 && dot < name.length() - 1;
    }

    /**
     * file:// 取路径，content:// 从媒体库取文件路径；取不到时为 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources accepts a null cursor and closes a real one on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // Any failure, such as getColumnIndexOrThrow finding no DATA column, gives null.
            return null;
        }
        return null;
    }
}
