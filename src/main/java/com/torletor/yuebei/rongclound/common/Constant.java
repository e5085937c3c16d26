/*
 * Length limits for group names, including a separate emoji minimum, and for group notices.
 */
package com.torletor.yuebei.rongclound.common;

public class Constant {

    public final static int GROUP_NAME_MAX_LENGTH = 10;

    public final static int GROUP_NAME_EMOJI_MIN_LENGTH = 4;

    public final static int GROUP_NAME_MIN_LENGTH = 2;

    public final static int GROUP_NOTICE_MAX_LENGTH = 100;

}
