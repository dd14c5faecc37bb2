/*
 * Share payload for a web page. It adds a URL to ShareBean, and setIsFriend is only an alias for
 * the session flag.
 */
package com.jd.mrd.share.bean;

import android.app.Activity;

/**
 * 网页分享内容。
 */
public class WebShareBean extends ShareBean {

    private String url;

    public WebShareBean(Activity activity) {
        super(activity);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 同 setShareToSession */
    public void setIsFriend(boolean isFriend) {
        setShareToSession(isFriend);
    }
}
