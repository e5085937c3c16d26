/*
 * Translates a server error for a given request path into the app's own error code. Each path maps
 * to a base that is a multiple of 10000. getApiErrorCode looks the base up by exact path in
 * FULL_PATH_PREFIX_MAP, or else by regex in QUERY_PATH_REG_PREFIX_MAP, then adds the server's code
 * and resolves the sum through ErrorCode. Paths with no base, and sums that ErrorCode reports as
 * UNKNOWN_ERROR, both yield API_ERR_OTHER.
 */
package com.torletor.yuebei.rongclound.common;

import com.torletor.yuebei.common.ConstUrl;

import java.util.HashMap;

public class ApiErrorCodeMap {

    /**
     * Exact request paths mapped to their error base. The lookup compares the whole url string, so
     * a path with extra segments finds nothing here and falls through to the regex table.
     */
    private static final HashMap<String, Integer> FULL_PATH_PREFIX_MAP = new HashMap<String, Integer>() {{
        put(ConstUrl.QUERY_USERINFO_SIMPLE, 10000);
        put("/user/login", 10000);
        put("/user/get_token", 20000);

        put("/user/send_code_yp", 40000);
        put("/user/verify_code_yp", 50000);
        put("/user/register", 60000);
        put("/user/regionlist", 70000);
        put("/user/check_phone_available", 80000);
        put("/user/reset_password", 90000);
        put("/user/get_image_token", 100000);

        // 群组相关
        put("/group/create", 110000);
        put("/group/add", 120000);
        put("/group/join", 130000);
        put("/group/kick", 140000);
        put("/group/quit", 150000);
        put("/group/dismiss", 160000);
        put("/group/transfer", 170000);
        put("/group/rename", 180000);
        put("/group/set_bulletin", 190000);
        put("/group/get_bulletin", 200000);
        put("/group/set_portrait_uri", 210000);
        put("/group/set_display_name", 220000);
        put("/group/fav", 250000);
        put("/user/favgroups", 260000);

        put("/friendship/all", 270000);
        put("/user/blacklist", 280000);
        put("/user/add_to_blacklist", 290000);
        put("/user/remove_from_blacklist", 300000);
        put("/user/set_nickname", 310000);
        put("/user/set_portrait_uri", 320000);

        put("/friendship/agree", 330000);
        put("/friendship/set_display_name", 350000);
        put("/friendship/invite", 360000);
        put("/friendship/delete", 370000);
        put("/misc/client_version", 380000);
        put("/user/change_password", 390000);

        put("/misc/demo_square", 400000);

        put("/group/remove_manager", 420000);
        put("/group/set_manager", 430000);

    }};

    /**
     * Regex patterns for paths that embed an id, tried only when the exact lookup misses.
     */
    public final static HashMap<String, Integer> QUERY_PATH_REG_PREFIX_MAP = new HashMap<String, Integer>() {{
        put("/user/[a-zA-Z0-9+=-_]*", 30000);
        put("/group/[a-zA-Z0-9+=-_]*", 230000);
        put("/group/[a-zA-Z0-9+=-_]*/members", 240000);
        put("/friendship/[a-zA-Z0-9+=-_]*/profile", 340000);
        put("/user/find/[a-zA-Z0-9+=-_]*/[a-zA-Z0-9+=-_]*", 410000);
    }};


    public static int getApiErrorCode(String url, int serverErrorCode) {
        int myErrorCode = ErrorCode.API_ERR_OTHER.getCode();

        Integer preCode = FULL_PATH_PREFIX_MAP.get(url);
        if (preCode == null) {
            preCode = getPrefixFromQueryPath(url);
        }
        if (preCode != null) {
            // For example, "/group/create" with server code 3 gives 110000 + 3 = 110003 before
            // ErrorCode resolves it.
            ErrorCode code = ErrorCode.fromCode(preCode + serverErrorCode);
            if (code == ErrorCode.UNKNOWN_ERROR) {
                code = ErrorCode.API_ERR_OTHER;
            }
            myErrorCode = code.getCode();
        }

        return myErrorCode;
    }

    private static Integer getPrefixFromQueryPath(String url) {
        // String.matches needs the whole url to match, so "/group/abc/members" hits only the
        // members pattern because '/' is not in the character class. HashMap iteration order is
        // unspecified, so which pattern is tried first is not fixed.
        for (String key : QUERY_PATH_REG_PREFIX_MAP.keySet()) {
            if (url.matches(key)) {
                return QUERY_PATH_REG_PREFIX_MAP.get(key);
            }
        }
        return null;
    }
}
