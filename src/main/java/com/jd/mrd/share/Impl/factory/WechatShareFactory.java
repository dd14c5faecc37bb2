/*
 * Wraps one share bean and turns it into a WeChat image share or web share. The bean's type is not
 * checked up front, so calling the method that does not match it throws ClassCastException at the
 * cast.
 */
package com.jd.mrd.share.Impl.factory;

import com.jd.mrd.share.Impl.wechat.WechatImageShare;
import com.jd.mrd.share.Impl.wechat.WechatWebShare;
import com.jd.mrd.share.Interface.IShare;
import com.jd.mrd.share.bean.ImageShareBean;
import com.jd.mrd.share.bean.ShareBean;
import com.jd.mrd.share.bean.WebShareBean;

/**
 * 按分享内容创建Wechat分享。
 */
public class WechatShareFactory {

    private final ShareBean bean;

    public WechatShareFactory(ShareBean bean) {
        this.bean = bean;
    }

    /** bean 须为 ImageShareBean */
    public IShare createImageShare() {
        return new WechatImageShare((ImageShareBean) bean);
    }

    /** bean 须为 WebShareBean */
    public IShare createWebShare() {
        return new WechatWebShare((WebShareBean) bean);
    }
}
