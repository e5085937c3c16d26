/** Stand-in for Qiniu's UpCancellationSignal: asked before an upload is sent whether it was cancelled. */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
