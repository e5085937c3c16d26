/*
 * Version-check response whose data gives version, apkUrl, a code, mes and url.
 */
package com.torletor.yuebei.ui.entity;

import com.google.gson.annotations.SerializedName;
import com.torletor.yuebei.ui.base.BaseBean;

public class CheckVersionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
        private String apkUrl;
        @SerializedName("code")
        private int codeX;
        private String mes;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public int getCodeX() {
            return codeX;
        }

        public String getMes() {
            return mes;
        }

        public String getUrl() {
            return url;
        }
    }
}
