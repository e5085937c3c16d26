/** Stand-in for Qiniu's UploadOptions: extra form fields, the file's MIME type, and the progress and cancellation hooks. */
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    /** checkCrc: no checksum is sent; the single request carries the whole file. */
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        // Every param is posted here; Qiniu's UploadOptions keeps only keys starting with "x:"
        // that have non-empty values.
        this.params = params;
        this.mimeType = mimeType != null ? mimeType : "application/octet-stream";
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
