/*
 * Holds the fields common to every share payload. The launching Activity is fixed at construction;
 * title, description, session flag and result callback stay mutable. Subclasses add their own
 * content and route alias setters through setShareToSession.
 */
package com.jd.mrd.share.bean;

import android.app.Activity;

import com.jd.mrd.share.Interface.IShareCallBack;

/**
 * 分享内容的公共部分。
 */
public class ShareBean {

    private final Activity activity;
    private String title;
    private String description;
    /**
     * Defaults to false, the non-session target described on the getter, until a setter or
     * subclass alias sets it.
     */
    private boolean shareToSession;
    /**
     * Null until setShareCallBack is called; the bean itself never checks it.
     */
    private IShareCallBack shareCallBack;

    public ShareBean(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** true 分享给好友（会话），false 分享到朋友圈/QQ 空间 */
    public boolean isShareToSession() {
        return shareToSession;
    }

    public void setShareToSession(boolean shareToSession) {
        this.shareToSession = shareToSession;
    }

    public IShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    public void setShareCallBack(IShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }
}
