/*
 * Status, message and total shared by every response type.
 */
package com.torletor.yuebei.ui.base;

/**
 * 接口返回的公共部分：status 为 200 时成功（ReturnCode.SUCCESS_CODE），message 为提示文字，
 * total 为列表接口的总条数。各接口的 data / rows / count 等由子类声明。
 */
public class BaseBean {

    /**
     * Boxed, so it stays null when the response has no status field.
     */
    private Integer status;
    private String message;
    /**
     * Defaults to 0 when absent; ShareRecordActivity uses it to stop paging.
     */
    private int total;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }
}
