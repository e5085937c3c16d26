/*
 * Exposes a string-to-string map as data; the map is returned directly, not copied.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

import java.util.Map;

public class ImageUpBean extends BaseBean {

    private Map<String,String> data;

    public Map<String,String> getData() {
        return data;
    }
}
