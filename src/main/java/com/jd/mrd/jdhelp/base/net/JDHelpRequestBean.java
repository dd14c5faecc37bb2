/*
 * Gateway request base for this app's modules. It fills the pin header value from CommonBase and
 * falls back to the login user's pin when CommonBase's pin is empty.
 */
package com.jd.mrd.jdhelp.base.net;

import android.content.Context;

import com.jd.mrd.jdhelp.base.jdwg.JDWGPassportRequestBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;

/**
 * 本应用各模块的 LOP 请求基类，地址、头和解析见 JDWGPassportRequestBean，由 JDWGSendHttp.send 发送。
 */
public class JDHelpRequestBean extends JDWGPassportRequestBean {

    public JDHelpRequestBean(Context context, Class<?> clazz) {
        super(context, clazz);
        // 头里带登录用户的 pin（JDWGSendHttp 发送时读取）；未另存时取登录 SDK 的当前用户
        mPin = !CommonBase.getPin().isEmpty() ? CommonBase.getPin() : LoginUtils.getLoginUser(context).getPin();
    }

    public JDHelpRequestBean(Context context) {
        // Without a target class, the response data stays as fastjson parsed it.
        this(context, null);
    }
}
