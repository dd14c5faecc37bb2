/*
 * Holds the latest login user id in one volatile static, so every thread reads the newest value. A
 * null id is stored as an empty string, so readers never get null.
 */
package com.jd.mrd.security.sdk;

/**
 * 记录最近一次登录的用户标识。请求前各模块读取它，并把“用户：权限”等信息写回。
 */
public class LoginKit {

    private static volatile String lastLoginUserId = "";

    /** 最近一次登录的用户标识，未设置时为空串 */
    public static String getLatestLoginUserId() {
        return lastLoginUserId;
    }

    public static void setLastLoginUserId(String userId) {
        lastLoginUserId = userId == null ? "" : userId;
    }
}
