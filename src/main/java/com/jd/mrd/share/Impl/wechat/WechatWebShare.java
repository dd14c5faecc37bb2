/*
 * Specializes BaseShare for sharing a web page to a messaging app. It supplies the target app's
 * package id and display label, and fills the outgoing Intent from a WebShareBean through
 * ShareIntents.fillWeb.
 */
package com.jd.mrd.share.Impl.wechat;

import android.content.Intent;

import com.jd.mrd.share.Impl.BaseShare;
import com.jd.mrd.share.Impl.ShareIntents;
import com.jd.mrd.share.bean.WebShareBean;

/**
 * 分享到微信（Web）。
 */
public class WechatWebShare extends BaseShare {

    /**
     * A typed copy of the constructor argument, so fill can pass the web-specific subtype to
     * ShareIntents.fillWeb.
     */
    private final WebShareBean webBean;

    public WechatWebShare(WebShareBean bean) {
        super(bean);
        this.webBean = bean;
    }

    @Override
    protected String targetPackage() {
        return "com.tencent.mm";
    }

    @Override
    protected String targetName() {
        return "微信";
    }

    @Override
    protected boolean fill(Intent intent) {
        return ShareIntents.fillWeb(intent, webBean);
    }
}
