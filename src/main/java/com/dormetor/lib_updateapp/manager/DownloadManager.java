package com.dormetor.lib_updateapp.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本 apk：通知栏显示进度，下载完成后通过 FileProvider 打开安装界面。
 * 更新方式为 1(强制更新)时另外显示一个不可取消的进度对话框。
 */
public class DownloadManager {

    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static DownloadManager manager;

    private Context context;
    private String apkName;
    private String apkUrl;
    private String apkVersionName;
    private String apkDescription;
    private String authorities;
    private int updateMode;
    private int smallIcon;
    private boolean downloading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = context;
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    /**
     * 1 为强制更新
     */
    public DownloadManager setUpadteMode(int updateMode) {
        this.updateMode = updateMode;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /**
     * 开始下载；正在下载时不重复下载
     */
    public void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(apkName + " " + apkVersionName)
                .setContentText(apkDescription)
                .setOngoing(true)
                .setProgress(100, 0, false);
        nm.notify(NOTIFY_ID, builder.build());
        final ProgressDialog dialog;
        if (updateMode == 1) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle(apkVersionName);
            dialog.setMessage(apkDescription);
            dialog.setMax(100);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
        }
        final File apk = new File(context.getCacheDir(), apkName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        long total = body.contentLength();
                        long done = 0;
                        int shown = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                                if (progress != shown) {
                                    shown = progress;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            nm.notify(NOTIFY_ID, builder.setProgress(100, progress, false).build());
                                            if (dialog != null) {
                                                dialog.setProgress(progress);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        ok = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        nm.cancel(NOTIFY_ID);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (success) {
                            install(apk);
                        } else {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, authorities, apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
