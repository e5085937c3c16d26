/*
 * Holds a set of filter choices that app code fills through setters and reads back. Unlike the
 * response beans, it does not extend BaseBean. The choices are two boxed bounds, four strings and
 * four boolean flags.
 */
package com.torletor.yuebei.ui.entity;

public class ScreenBean {

    /**
     * These are boxed, so min and max start null until they are set. Unboxing either into an int
     * without a null check throws a NullPointerException.
     */
    private Integer min;
    private Integer max;
    private String height;
    private String size;
    private String type;
    private String talent;
    /**
     * All four flags start false on a new instance, so a fresh filter has every one of these
     * options off until a setter turns it on.
     */
    private boolean unLine;
    private boolean single;
    private boolean prove;
    private boolean contact;

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTalent() {
        return talent;
    }

    public void setTalent(String talent) {
        this.talent = talent;
    }

    public boolean isUnLine() {
        return unLine;
    }

    public void setUnLine(boolean unLine) {
        this.unLine = unLine;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isProve() {
        return prove;
    }

    public void setProve(boolean prove) {
        this.prove = prove;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }
}
