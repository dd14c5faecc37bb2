/*
 * Share payload for an image: it adds an image path to the common ShareBean fields.
 * setShareToFriend and setShareToChat both set the same session flag, so the later call wins.
 */
package com.jd.mrd.share.bean;

import android.app.Activity;

/**
 * 图片分享内容。
 */
public class ImageShareBean extends ShareBean {

    private String imagePath;

    public ImageShareBean(Activity activity) {
        super(activity);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** 同 setShareToSession */
    public void setShareToFriend(boolean toFriend) {
        setShareToSession(toFriend);
    }

    /** 同 setShareToSession */
    public void setShareToChat(boolean toChat) {
        setShareToSession(toChat);
    }
}
