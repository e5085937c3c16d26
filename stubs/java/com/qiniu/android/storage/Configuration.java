/** Stand-in for Qiniu's Configuration: an upload manager's timeouts. */
package com.qiniu.android.storage;

public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        /** Seconds. */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Seconds. */
        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        /** The scheme is the upload URL's own (UploadManager). */
        public Builder useHttps(boolean useHttps) {
            return this;
        }

        /** A file goes in one request: there are no blocks to upload concurrently. */
        public Builder useConcurrentResumeUpload(boolean concurrent) {
            return this;
        }

        /** A file goes in one request: there are no blocks to upload concurrently. */
        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
