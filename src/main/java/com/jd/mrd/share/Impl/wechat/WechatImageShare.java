/*
 * The WeChat target for image sharing: it names the WeChat package and label for BaseShare's
 * install check and messages. It fills the intent from the image bean's file path, and keeps the
 * bean with its concrete type so fill needs no cast.
 */
package com.jd.mrd.share.Impl.wechat;

import android.content.Intent;

import com.jd.mrd.share.Impl.BaseShare;
import com.jd.mrd.share.Impl.ShareIntents;
import com.jd.mrd.share.bean.ImageShareBean;

/**
 * 分享到微信（Image）。
 */
public class WechatImageShare extends BaseShare {

    private final ImageShareBean imageBean;

    public WechatImageShare(ImageShareBean bean) {
        super(bean);
        this.imageBean = bean;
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
        return ShareIntents.fillImage(intent, imageBean);
    }
}
