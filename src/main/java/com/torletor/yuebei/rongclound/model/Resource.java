/*
 * Immutable pair of a Status and data, built only through success and error; error may still carry
 * data, and FriendTask passes null.
 */
package com.torletor.yuebei.rongclound.model;

/**
 * 一次数据加载的结果：状态与数据（出错时数据可为 null）。
 */
public class Resource<T> {
    public final Status status;
    public final T data;

    private Resource(Status status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data);
    }

    public static <T> Resource<T> error(T data) {
        return new Resource<>(Status.ERROR, data);
    }
}
