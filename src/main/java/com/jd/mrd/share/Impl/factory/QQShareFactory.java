/*
 * Wraps one share bean and turns it into a QQ image share or web share. The bean's type is not
 * checked up front, so calling the method that does not match it throws ClassCastException at the
 * cast.
 */
package com.jd.mrd.share.Impl.factory;

import com.jd.mrd.share.Impl.qq.QQImageShare;
import com.jd.mrd.share.Impl.qq.QQWebShare;
import com.jd.mrd.share.Interface.IShare;
import com.jd.mrd.share.bean.ImageShareBean;
import com.jd.mrd.share.bean.ShareBean;
import com.jd.mrd.share.bean.WebShareBean;

/**
 * 按分享内容创建QQ分享。
 */
public class QQShareFactory {

    private final ShareBean bean;

    public QQShareFactory(ShareBean bean) {
        this.bean = bean;
    }

    /** bean 须为 ImageShareBean */
    public IShare createImageShare() {
        return new QQImageShare((ImageShareBean) bean);
    }

    /** bean 须为 WebShareBean */
    public IShare createWebShare() {
        return new QQWebShare((WebShareBean) bean);
    }
}
