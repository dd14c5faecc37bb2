/*
 * The QQ target for image sharing: it names the QQ package and label for BaseShare's install check
 * and messages. It fills the intent from the image bean's file path, and keeps the bean with its
 * concrete type so fill needs no cast.
 */
package com.jd.mrd.share.Impl.qq;

import android.content.Intent;

import com.jd.mrd.share.Impl.BaseShare;
import com.jd.mrd.share.Impl.ShareIntents;
import com.jd.mrd.share.bean.ImageShareBean;

/**
 * 分享到QQ（Image）。
 */
public class QQImageShare extends BaseShare {

    private final ImageShareBean imageBean;

    public QQImageShare(ImageShareBean bean) {
        super(bean);
        this.imageBean = bean;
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
        return ShareIntents.fillImage(intent, imageBean);
    }
}
