/*
 * Pairs a title with two Result entries, one for members and one for non-members. The constructor
 * marks each Result with its side by setting its isVip flag, and stores a null entry as null
 * without marking it.
 */
package com.torletor.yuebei.ui.entity;

/**
 * 会员权益
 */

public class VipDiff {
    private String title;
    private Result vipResult;
    private Result noVipResult;

    /**
     * Parameter order is title, non-member, member; passing the same Result as both sets its flag
     * true, then false, so it ends false.
     */
    public VipDiff(String title, Result noVipResult, Result vipResult) {
        this.title = title;
        if (vipResult != null) {
            vipResult.setVip(true);
        }
        this.vipResult = vipResult;
        if (noVipResult != null) {
            noVipResult.setVip(false);
        }
        this.noVipResult = noVipResult;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Result getVipResult() {
        return vipResult;
    }

    /**
     * Does not touch the flag, so a Result set here keeps its current isVip value, which is false
     * by default.
     */
    public void setVipResult(Result vipResult) {
        this.vipResult = vipResult;
    }

    public Result getNoVipResult() {
        return noVipResult;
    }

    public void setNoVipResult(Result noVipResult) {
        this.noVipResult = noVipResult;
    }

    public static class Result {
        private int icon;
        private String content;

        private boolean isVip;

        public Result(int icon, String content) {
            this.icon = icon;
            this.content = content;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }
    }
}
