/*
 * An empty class whose constructor takes a Context and keeps nothing from it.
 */
package com.torletor.yuebei.rongclound.task;

import android.content.Context;

/**
 * 用户数据任务。IMInfoProvider 初始化时创建；用户资料的获取与入库由 IMInfoProvider.updateUserInfo 完成。
 */
public class UserTask {

    public UserTask(Context context) {
    }
}
