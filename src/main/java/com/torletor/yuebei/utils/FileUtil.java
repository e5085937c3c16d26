/*
 * Static helpers for local file work: building File objects from a directory and a name, creating
 * directories, checking for and deleting files, reading a whole file into memory, closing streams,
 * and saving a Bitmap as a JPEG on external storage. Failures are printed rather than thrown, so
 * callers get null, false or nothing instead of an exception.
 */
package com.torletor.yuebei.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtil {

    /**
     * 创建一个目录(不存在的)
     * @param dirDir  目录路径
     */
    public static void createDirDirectory(String dirDir) {
        File file = new File(dirDir);
        //判断文件或文件夹存不存在
        if (!file.exists()){
            // mkdirs also creates any missing parent directories; its boolean result is ignored,
            // so a failed create goes unnoticed here.
            file.mkdirs();
        }
    }

    /**
     * 创建rw文件
     *
     * @param dir 文件目录
     * @param fileName 文件名称
     */
    public static RandomAccessFile createRAFile(String dir, String fileName) {
        RandomAccessFile randomAccessFile = null;
        try {
            // Mode "rwd" opens for reading and writing and writes every content update straight to
            // the storage device; the file is created if absent, but if it cannot be opened the
            // FileNotFoundException is caught and null is returned.
            randomAccessFile = new RandomAccessFile(createFile(dir, fileName), "rwd");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return randomAccessFile;
    }

    /**
     * 创建文件
     *
     * @param dir 文件目录
     * @param fileName 文件名称
     */
    public static File createFile(String dir, String fileName) {
        // Only builds the path; nothing is created on disk until the File is opened for writing.
        return new File(dir, fileName);
    }



    /**
     * 文件是否存在
     * @param dir 目录
     * @param fileName  文件名称
     */
    public static boolean fileExists(String dir, String fileName){

        File directory = new File(dir, fileName);
        return  directory.exists();
    }


    /**
     * 删除操作
     * @param dir 目录
     * @param fileName  文件名称
     */
    public static boolean delete(String dir, String fileName){

        File directory = new File(dir, fileName);
        // File.delete returns false when nothing exists at the path or when the path names a
        // non-empty directory.
        return  directory.delete();
    }

    public static byte[] readFile(File file) {
        RandomAccessFile randomAccessFile = null;
        byte[] data = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // The buffer is sized to the full file length, so the whole file is held in memory; if
            // the file cannot be opened or sized, null is returned.
            data = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(randomAccessFile);
        }
        return data;
    }

    /**
     * 关闭流
     * @param closeable 要关闭的流
     */
    public static void closeQuietly(Closeable closeable) {
        // The null check lets callers pass a stream that was never opened, as readFile does when
        // opening fails.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmap(Context context, Bitmap bmp, String filename) {
        FileOutputStream out = null;
        File file;
        // Images go into a "qrcode" folder at the top of external storage, created on first use;
        // the filename is used as given, so no extension is added.
        String saveFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File baseDir = new File(saveFilePath, "qrcode");
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        file = new File(baseDir, filename);
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; FileOutputStream overwrites any existing
            // file with the same name.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // 最后利用广播保存到相册文件夹
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(file.getPath()))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out stays null when the stream could not be opened, so only an opened stream is
            // closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
