/*
 * Uploads one or more local files to Qiniu cloud storage through one shared instance. A caller
 * calls Builder for the activity and progress dialog, sets paths and a listener, then calls start.
 * start makes one key per path, posts the comma-joined keys to the app server, and gets back a
 * host name plus one upload token per key. Each path is then put with its key and token by a fresh
 * UploadManager that uses custom DNS. Counters for succeeded, in-progress, failed and total files
 * are shared by all callbacks and reported to the listener after each file completes.
 */
package com.torletor.yuebei.qiniu;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressBarDialog;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.dns.Dns;
import com.qiniu.android.http.dns.IDnsNetworkAddress;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.GlobalConfiguration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.entity.ImageUpBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QiniuUtil {

    /**
     * Set from the token response and put in front of each completed key to form the reported URL.
     */
    private String hostName = null;

    private UploadListener uploadListener;
    private Activity mActivity;
    private static QiniuUtil instance;
    /**
     * Paths in the same order as the keys start generates; each setImagePath replaces the whole
     * list.
     */
    private List<String> mImagePaths = new ArrayList<>();
    private List<String> videoCovers = new ArrayList<>();
    private int succCount = 0;//成功的数量
    private int proCount = 0;//正在上传的数量
    private int failCount = 0;//失败的数量
    private int totalCount = 0;//总上传的数量
    private MProgressBarDialog mProgressBarDialog;
    private boolean isVideo;

    /**
     * Creates the single shared instance lazily; synchronized so two threads cannot create two
     * instances.
     */
    public synchronized static QiniuUtil getInstance() {
        if (instance == null) {
            instance = new QiniuUtil();
        }
        return instance;
    }

    /**
     * 结果的回调接口
     * 成功 或 失败
     */
    public interface UploadListener {
        /**
         * @param currImageUrl 当前的图片地址
         * @param succCount    成功的数量
         * @param proCount     处理中的数量
         * @param failCount    失败的数量
         * @param totalCount   队列的数量
         */
        void success(String currImageUrl, int succCount, int proCount, int failCount, int totalCount);

        /**
         * Called for a token-request failure, a missing path or token, and each failed file; only
         * success carries the counts.
         */
        void fail(String msg);
    }

    /**
     * Must run before start, because start's server callback needs the activity and progress
     * updates need the dialog. It also clears the image picker's current selection.
     */
    public QiniuUtil Builder(Activity mActivity) {
        SelectionManager.getInstance().removeAll();
        this.mActivity = mActivity;
        mProgressBarDialog = new MProgressBarDialog.Builder(mActivity)
                .setStyle(1)//样式
                .build();
        return this;
    }

    public QiniuUtil setImagePath(String imagePath) {
        mImagePaths.clear();
        mImagePaths.add(imagePath);
        return this;
    }

    public void dismissDialog() {
        mProgressBarDialog.dismiss();
    }

    public QiniuUtil setImagePath(List<String> imagepaths) {
        mImagePaths.clear();
        mImagePaths.addAll(imagepaths);
        return this;
    }

    public QiniuUtil setVideoCovers(List<String> videoCovers) {
        this.videoCovers.addAll(videoCovers);
        return this;
    }


    /* 设置回调 */
    public QiniuUtil setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        return this;
    }

    //上传管理对象
    private UploadManager getUploadManager() {

        // A new configuration and manager are built for every file, with one chunk task at a time
        // per upload.
        Configuration config = new Configuration.Builder()
                //连接超时时间
                .connectTimeout(90)
                //使用 https 上传
                .useHttps(true)
                //开启并发分片上传
                .useConcurrentResumeUpload(true)
                //分片上传的并发个数
                .concurrentTaskCount(1)
                .responseTimeout(90)
                .build();

        // Replaces the SDK-wide DNS on every call; if buildDefaultDns collects no resolver, this
        // sets it to null.
        GlobalConfiguration.getInstance().dns = buildDefaultDns() ;

        return new UploadManager(config);
    }


    /**
     * 根据单个图片 生成单个token 调用 上传到七牛的方法
     */
    public void start() {
        //清空计数器  否则会有少加的情况
        clearInfo();

        if (mImagePaths == null || mImagePaths.size() == 0) {
            LogUtils.d("请先设置上传的图片集合");
            return;
        }
        // Keys have the form F, then the index, then the current millis; with two paths and clock
        // readings 5000 and 5001, the trimmed result is F05000,F15001.
        final StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < mImagePaths.size(); i++) {
            buffer.append("F" + i + System.currentTimeMillis());
            buffer.append(",");
        }
        totalCount = mImagePaths.size();
        final String fileName = buffer.substring(0, buffer.length() - 1);


        HttpParams params = new HttpParams();
        params.put("file", fileName);
        // The reply is read as a map holding hostName plus one token under each submitted key.
        OkGo.<ImageUpBean>post(ConstUrl.USER_UP_IMAGE_TOKEN)
                .cacheMode(CacheMode.NO_CACHE)
                .params(params)
                .execute(new DialogCallback<ImageUpBean>(mActivity, ImageUpBean.class) {
                    @Override
                    public void onSuccess(Response<ImageUpBean> response) {

                        ImageUpBean beans = response.body();

                        if (beans == null || beans.getData() == null) {
                            uploadListener.fail("上传失败，请重试");
                            return;
                        }

                        // Splitting the same string gives back the keys in path order, so index i
                        // pairs key i with mImagePaths.get(i), even when an empty key is skipped.
                        String[] arrays = fileName.split(",");

                        hostName = beans.getData().get("hostName").toString();
                        for (int i = 0; i < arrays.length; i++) {
                            final String key = arrays[i];

                            if (StringUtils.isEmpty(key)) {
                                continue;
                            }
                            String uploadToken = beans.getData().get(key).toString();
                            // Uploads are started one after another without waiting; their
                            // completions arrive later and update the shared counters.
                            upImageToYun(mImagePaths.get(i), key, uploadToken);
                        }

                    }

                    @Override
                    public void onError(Response<ImageUpBean> response) {
                        super.onError(response);
                        // No upload starts here, so every counter except totalCount stays at zero.
                        uploadListener.fail("上传失败");
                    }
                });

    }

    private void clearInfo() {
        succCount = 0;//成功的数量
        proCount = 0;//正在上传的数量
        failCount = 0;//失败的数量
        totalCount = 0;//总上传的数量
    }

    /**
     * 上传到七牛云的方法
     */
    private void upImageToYun(String imagePath, String key, String token) {
        // Counted before validation, so the early return below leaves this file counted as in
        // progress.
        proCount++;

        if (imagePath == null || StringUtils.isEmpty(token)) {
            uploadListener.fail("出现了错误，请重试！");
            return;
        }
        //以 content:// 开头的需要先取得真实的文件路径
        if (imagePath.trim().startsWith("content://")) {
            // Get real file path from uri.
            try {
                // Only content URIs without a file extension are resolved. A non-empty resolved
                // path replaces the URI; otherwise, or on any exception, the original string is
                // passed to the SDK.
                if (!ReaderUtils.isFilePathWithExtension(imagePath)) {
                    // It is needed to get help from content provider.
                    String temp = ReaderUtils.getRealPathFromUri(mActivity, Uri.parse(imagePath));
                    LogUtils.d("七牛云 : Got real file path " + temp + " from uri " + Uri.parse(imagePath));
                    if (!TextUtils.isEmpty(temp)) {
                        imagePath = temp;
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        getUploadManager().put(imagePath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res 包含hash、key等信息，具体字段取决于上传策略的设置

                        proCount--;//处理中的数量减一

                        String imageUrl = null;

                        // On success the URL is hostName followed directly by the key, with
                        // nothing inserted between them; on failure it stays null.
                        if (info.isOK()) {
                            succCount++;//成功的数量
                            imageUrl = hostName + key;
                        } else {
                            // A failed file is reported twice: fail here, then success below with
                            // a null URL and the updated counts.
                            uploadListener.fail("上传失败");
                            failCount++;
                        }
                        // The batch is finished when succCount + failCount equals totalCount; for
                        // three files with one failure, the last call reports 2, 0, 1, 3.
                        uploadListener.success(imageUrl, succCount, proCount, failCount, totalCount);
                        LogUtils.d(String.format("七牛云上传完成信息:succCount=%d proCount=%d failCount=%d totalCount= %d", succCount, proCount, failCount, totalCount));
                    }
                },

                // 上传进度回调
                new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                try {
                                    if (mProgressBarDialog != null) {
                                        // percent is this file's fraction, so 0.42 shows 42, while
                                        // the label counts finished successes against the batch
                                        // total. Dialog exceptions are swallowed so that a display
                                        // problem cannot stop the upload.
                                        mProgressBarDialog.showProgress((int) (100 * percent),
                                                String.format("上传中,进度(%d/%d)", succCount, totalCount),
                                                true);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, null));
    }

    /**
     * Reads the DATA column of the first row that the given resolver returns for the URI, and
     * closes the cursor before returning.
     */
    public static String getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);

        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    public int getSuccCount() {
        return succCount;
    }

    public int getProCount() {
        return proCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Collects up to three resolvers: two fixed public servers and the device's default resolver.
     * Each one is added in its own try, so a single failure does not drop the others; with none
     * collected the method returns null.
     */
    public Dns buildDefaultDns() {
        final ArrayList<IResolver> resolvers = new ArrayList<>(3);

        try {
            resolvers.add(new Resolver(InetAddress.getByName("119.29.29.29")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            resolvers.add(new Resolver(InetAddress.getByName("114.114.114.114")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            resolvers.add(AndroidDnsServer.defaultResolver(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resolvers.size() == 0) {
            return null;
        }

        final DnsManager happlyDns = new DnsManager(NetworkInfo.normal,
                resolvers.toArray(new IResolver[resolvers.size()]));

        return new Dns() {
            @Override
            public List<IDnsNetworkAddress> lookup(String hostname) throws UnknownHostException {
                // Returns null when the query throws or finds no records; otherwise it gives one
                // address per record, carrying its value, ttl and timestamp, with the source tag
                // customized.
                Domain domain = new Domain(hostname);
                Record[] records = null;
                try {
                    records = happlyDns.queryRecords(domain);
                } catch (IOException e) {
                    return null;
                }
                if (records != null && records.length > 0) {
                    List<IDnsNetworkAddress> addresses = new ArrayList<>();

                    for (Record record : records) {
                        addresses.add(new DemoDnsNetworkAddress(hostname, record.value,
                                record.ttl, "customized", record.timeStamp));
                    }

                    return addresses;
                }
                return null;
            }
        };
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        this.isVideo = video;
    }
}
