/*
 * Holds one immutable entry that app code builds rather than a parser fills: an int icon, a title
 * and content text, all fixed by the constructor.
 */
package com.torletor.yuebei.ui.entity;

public class VipPrivilege {

    private int icon;
    private String title;
    private String content;

    public VipPrivilege(int icon, String title, String content) {
        this.icon = icon;
        this.title = title;
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
