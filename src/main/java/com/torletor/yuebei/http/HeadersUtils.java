/*
 * Builds a User-Agent header value from the system http.agent property, escaping every character
 * outside printable ASCII; a missing property gives an empty result.
 */
package com.torletor.yuebei.http;

/**
 * 请求头
 */
public class HeadersUtils {

    /**
     * 系统的 User-Agent；请求头只能是 ASCII，其它字符转为 \\uXXXX
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent", "");
        StringBuilder sb = new StringBuilder();
        for (char c : agent.toCharArray()) {
            // Control characters up to 31, DEL (127) and everything above are escaped; é (233)
            // becomes a backslash followed by u00e9.
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
