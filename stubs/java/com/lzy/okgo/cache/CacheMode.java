package com.lzy.okgo.cache;

/** Stand-in for OkGo's CacheMode: the app only asks for NO_CACHE (every request goes to the network). */
public enum CacheMode { NO_CACHE }
