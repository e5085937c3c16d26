package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.Map;

/**
 * 应用配置（APP_CONFIG）：data 为配置键（如 app.config+screen.warn）到值的表
 */
public class ConfigBean extends BaseBean {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
