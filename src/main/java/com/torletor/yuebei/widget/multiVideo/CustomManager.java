/*
 * Keeps one playback manager per key in a static, insertion-ordered map so that several players
 * can run at once. getCustomManager creates managers on first request. The static helpers pause,
 * resume or release them through each manager's listener and skip any manager whose listener is
 * unset.
 */
package com.torletor.yuebei.widget.multiVideo;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 多个视频同时播放时，每个播放器(按 key 区分)各用一个播放管理；instance() 是全部 key 到管理的表
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> sManagers = new LinkedHashMap<>();

    /**
     * Returns the live map itself, so changes made by callers affect every later lookup.
     */
    public static Map<String, CustomManager> instance() {
        return sManagers;
    }

    static CustomManager getCustomManager(String key) {
        CustomManager manager = sManagers.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sManagers.put(key, manager);
        }
        return manager;
    }

    /**
     * 停止 key 对应的播放；管理仍留在表里
     */
    public static void releaseAllVideos(String key) {
        CustomManager manager = sManagers.get(key);
        if (manager != null && manager.listener() != null) {
            manager.listener().release();
        }
    }

    public static void onPauseAll() {
        // Managers are visited in the order their keys were first requested.
        for (CustomManager manager : sManagers.values()) {
            GSYVideoView player = manager.listener();
            if (player != null) {
                player.onVideoPause();
            }
        }
    }

    public static void onResumeAll() {
        for (CustomManager manager : sManagers.values()) {
            GSYVideoView player = manager.listener();
            if (player != null) {
                player.onVideoResume();
            }
        }
    }

    /**
     * 停止全部播放并清空表
     */
    public static void clearAllVideo() {
        // Every player is released first and then the map is emptied, so later lookups create
        // fresh managers.
        for (String key : sManagers.keySet().toArray(new String[0])) {
            releaseAllVideos(key);
        }
        sManagers.clear();
    }
}
