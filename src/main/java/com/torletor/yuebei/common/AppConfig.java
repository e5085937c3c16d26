/*
 * Fetches the server configuration with one POST and copies every returned key and value into
 * SPUtils defaults, where pages read them later. Keys missing from an answer keep their earlier
 * stored values, and a failed call or a non-success status writes nothing.
 */
package com.torletor.yuebei.common;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.utils.SPUtils;

import java.util.Map;

/**
 * 服务端配置：启动时取回全部配置项，按原键（如 "system.config+android_community_price"）存入
 * SPUtils.putDefault，页面用 SPUtils.getDefault 读取。
 */
public class AppConfig {

    static class ConfigBean extends BaseBean {
        /**
         * Filled by JsonCallback's parsing into ConfigBean; when parsing leaves it null, the check
         * below treats the answer as having nothing to store.
         */
        Map<String, String> data;
    }

    public static void load() {
        OkGo.<ConfigBean>post(ConstUrl.APP_CONFIG).execute(new JsonCallback<ConfigBean>(ConfigBean.class) {
            @Override
            public void onSuccess(Response<ConfigBean> response) {
                ConfigBean bean = response.body();
                // getStatus() is null-checked first so that comparing it with the success code
                // cannot unbox a null.
                if (bean != null && bean.getStatus() != null && bean.getStatus() == ReturnCode.SUCCESS_CODE && bean.data != null) {
                    for (Map.Entry<String, String> e : bean.data.entrySet()) {
                        SPUtils.putDefault(e.getKey(), e.getValue());
                    }
                }
            }
        });
    }
}
