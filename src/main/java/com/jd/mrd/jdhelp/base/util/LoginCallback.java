/*
 * Folds both failure callbacks of the login library, onLoginFailure and onLoginError, into
 * onLoginFailed, so implementers handle rejection and service errors in one method.
 */
package com.jd.mrd.jdhelp.base.util;

import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;

/**
 * 账号密码登录（LoginUtils.login）的结果回调：登录被拒和登录服务出错都归入 onLoginFailed，
 * 参数为给用户看的原因。
 */
public interface LoginCallback extends LoginUtils.IProjectLoginCallBack {

    void onLoginFailed(String message);

    @Override
    default void onLoginFailure(String msg) {
        onLoginFailed(msg);
    }

    @Override
    default void onLoginError(String msg) {
        onLoginFailed(msg);
    }
}
