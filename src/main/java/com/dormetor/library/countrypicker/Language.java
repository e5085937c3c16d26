package com.dormetor.library.countrypicker;

/**
 * 国家名称的语言，key 为数据文件 res/raw/country_data.json 中名称字段的键
 */
public enum Language {
    SIMPLIFIED_CHINESE("zh"),
    ENGLISH("en");

    final String key;

    Language(String key) {
        this.key = key;
    }
}
