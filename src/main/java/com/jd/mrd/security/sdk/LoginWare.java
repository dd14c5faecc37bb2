package com.jd.mrd.security.sdk;

import android.content.Context;

import com.jd.mrd.jdhelp.JdHelpApp;

/**
 * 登录组件持有的应用上下文。
 */
public class LoginWare {

    /** 应用上下文（取自 JdHelpApp，应用启动前为 null） */
    public static Context context = JdHelpApp.getInstance();
}
