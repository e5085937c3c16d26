package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

/** Stand-in for IMKit's RongUserInfoManager: the kit's user info cache (kept in RongContext). */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        return RongContext.getInstance().getUserInfoFromCache(userId);
    }
}
