package com.jd.mrd.jdhelp.base.net;

import android.content.Context;

import com.jd.mrd.jdhelp.base.jdwg.JDWGPassportRequestBean;

/**
 * 本应用各模块的 LOP 请求基类，地址、头和解析见 JDWGPassportRequestBean，由 JDWGSendHttp.send 发送。
 */
public class JDHelpRequestBean extends JDWGPassportRequestBean {

    public JDHelpRequestBean(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    public JDHelpRequestBean(Context context) {
        this(context, null);
    }
}
