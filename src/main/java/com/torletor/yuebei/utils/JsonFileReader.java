/*
 * Reads a whole file from the app's assets into a String by copying it in 1024-byte chunks into an
 * in-memory buffer.
 */
package com.torletor.yuebei.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 asset 中 json 文件
 */


public class JsonFileReader {

    /**
     * 读取JSON文件
     */
    public static String getJson(Context context, String fileName) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            int len;
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] bytes = new byte[1024];
            while ((len = bis.read(bytes)) != -1) {
                stream.write(bytes, 0, len);
            }
        } catch (IOException error) {
            // If opening or reading fails, the exception is printed and whatever was read so far
            // is returned, so a missing asset yields an empty string.
            error.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decodes the collected bytes with the platform default charset.
        return stream.toString();
    }
}
