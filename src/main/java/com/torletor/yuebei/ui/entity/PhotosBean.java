/*
 * Describes one media item with id, type, url, price, duration, status and cancel; only url and
 * cancel have setters, and it is Serializable so it can go through Java serialization on its own.
 */
package com.torletor.yuebei.ui.entity;

import java.io.Serializable;

public class PhotosBean implements Serializable {

    private int id;
    private int type;
    private String url;
    private int price;
    private int duration;
    private int status;
    private int cancel;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * One of two mutable fields; replacing url leaves id and type unchanged.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getPrice() {
        return price;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }
}
