package com.torletor.yuebei.common;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.utils.SPUtils;

import java.util.Map;

/**
 * 后台配置：进入主页时取全部配置 (APP_CONFIG 不带 key)，按键存进 SPUtils 的默认表，
 * 页面用 SPUtils.getDefault("app.config+...", ...) 读取（价格、开关、文案）
 */
public class AppConfig extends BaseBean {
    private Map<String, String> data;

    public static void load() {
        OkGo.<AppConfig>post(ConstUrl.APP_CONFIG).execute(new JsonCallback<AppConfig>(AppConfig.class) {
            @Override
            public void onSuccess(Response<AppConfig> response) {
                AppConfig body = response.body();
                if (body != null && body.data != null) {
                    for (Map.Entry<String, String> entry : body.data.entrySet()) {
                        SPUtils.putDefault(entry.getKey(), entry.getValue());
                    }
                }
            }
        });
    }
}
