/**
 * Stand-in for Qiniu's UploadManager: put() sends the file in one HTTP POST, multipart/form-data with the fields
 * token, key, the options' params and file, to the URL in system property qiniu.upload.url (the backend
 * replacement serves it), then hands the server's JSON answer to the completion handler on the main thread.
 * GlobalConfiguration's dns, when set, resolves a host name in that URL.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.dns.Dns;
import com.qiniu.android.http.dns.IDnsNetworkAddress;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String url = System.getProperty("qiniu.upload.url");
            File file = new File(filePath);
            JSONObject answer = null;
            ResponseInfo info;
            if (url == null) {
                info = new ResponseInfo(ResponseInfo.InvalidArgument, "no upload URL: system property qiniu.upload.url is unset");
            } else if (!file.isFile()) {
                info = new ResponseInfo(ResponseInfo.InvalidArgument, "no such file: " + filePath);
            } else if (opts.cancellationSignal != null && opts.cancellationSignal.isCancelled()) {
                info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled by the user");
            } else {
                // The token is posted as given; Qiniu's SDK first checks its form and answers a
                // malformed one with an invalid-token error.
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token).addFormDataPart("key", key);
                if (opts.params != null) {
                    for (Map.Entry<String, String> param : opts.params.entrySet()) {
                        body.addFormDataPart(param.getKey(), param.getValue());
                    }
                }
                body.addFormDataPart("file", file.getName(), fileBody(file, key, opts, main));
                OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(config.responseTimeout, TimeUnit.SECONDS);
                final Dns dns = GlobalConfiguration.getInstance().dns;
                if (dns != null) {
                    client.dns(host -> lookup(dns, host));
                }
                Request request = new Request.Builder().url(url).post(body.build()).build();
                try (Response response = client.build().newCall(request).execute()) {
                    try {
                        answer = new JSONObject(response.body().string());
                    } catch (JSONException e) {
                        answer = null;
                    }
                    String error = null;
                    if (!response.isSuccessful()) {
                        error = answer != null ? answer.optString("error", response.message()) : response.message();
                    } else if (answer == null) {
                        error = "the answer is not JSON";
                    }
                    info = new ResponseInfo(response.code(), error);
                } catch (IOException e) {
                    info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
                }
            }
            final ResponseInfo result = info;
            final JSONObject json = answer;
            main.post(() -> completionHandler.complete(key, result, json));
        }).start();
    }

    /** The file's bytes, reporting each further percent sent to the progress handler. */
    private static RequestBody fileBody(final File file, final String key, final UploadOptions opts, final Handler main) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(opts.mimeType);
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // An empty file is still posted here; Qiniu's UploadManager answers a zero-size
                // file with an error and sends nothing.
                long total = Math.max(1, file.length());
                long sent = 0;
                int lastPercent = -1;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.emit();
                        sent += n;
                        final int percent = (int) (100 * sent / total);
                        if (opts.progressHandler != null && percent != lastPercent) {
                            lastPercent = percent;
                            main.post(() -> opts.progressHandler.progress(key, percent / 100.0));
                        }
                    }
                }
            }
        };
    }

    /** A host name goes to the given Dns; IP addresses, and names it finds nothing for, to the system. */
    private static List<InetAddress> lookup(Dns dns, String host) throws UnknownHostException {
        if (!host.matches("[0-9.]+") && !host.contains(":")) {
            List<IDnsNetworkAddress> found = dns.lookup(host);
            if (found != null && !found.isEmpty()) {
                List<InetAddress> addresses = new ArrayList<>();
                for (IDnsNetworkAddress address : found) {
                    addresses.add(InetAddress.getByAddress(host, InetAddress.getByName(address.getIpValue()).getAddress()));
                }
                return addresses;
            }
        }
        return okhttp3.Dns.SYSTEM.lookup(host);
    }
}
