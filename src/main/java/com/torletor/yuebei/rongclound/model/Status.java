/*
 * The two outcomes a Resource can report; there is no loading state.
 */
package com.torletor.yuebei.rongclound.model;

/**
 * 数据加载结果的状态。
 */
public enum Status {
    SUCCESS,
    ERROR
}
