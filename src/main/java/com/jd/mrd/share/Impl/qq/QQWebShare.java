/*
 * The QQ target for web sharing: it names the QQ package and label for BaseShare's install check
 * and messages. It fills the intent from the web bean's title and URL, and keeps the bean with its
 * concrete type so fill needs no cast.
 */
package com.jd.mrd.share.Impl.qq;

import android.content.Intent;

import com.jd.mrd.share.Impl.BaseShare;
import com.jd.mrd.share.Impl.ShareIntents;
import com.jd.mrd.share.bean.WebShareBean;

/**
 * 分享到QQ（Web）。
 */
public class QQWebShare extends BaseShare {

    private final WebShareBean webBean;

    public QQWebShare(WebShareBean bean) {
        super(bean);
        this.webBean = bean;
    }

    @Override
    protected String targetPackage() {
        return "com.tencent.mobileqq";
    }

    @Override
    protected String targetName() {
        return "QQ";
    }

    @Override
    protected boolean fill(Intent intent) {
        return ShareIntents.fillWeb(intent, webBean);
    }
}
