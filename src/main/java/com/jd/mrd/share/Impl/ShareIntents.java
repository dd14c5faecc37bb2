/*
 * Fills an ACTION_SEND intent for image or web content. Each method returns false when required
 * content is missing, so BaseShare can report an error instead of sending.
 */
package com.jd.mrd.share.Impl;

import android.content.Intent;
import android.net.Uri;

import com.jd.mrd.share.bean.ImageShareBean;
import com.jd.mrd.share.bean.WebShareBean;

import java.io.File;

/**
 * 填充系统分享 Intent 的内容。
 */
public class ShareIntents {

    public static boolean fillImage(Intent intent, ImageShareBean bean) {
        // The path must be set and the file must exist on disk.
        if (bean.getImagePath() == null || !new File(bean.getImagePath()).exists()) {
            return false;
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(bean.getImagePath())));
        if (bean.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        }
        return true;
    }

    public static boolean fillWeb(Intent intent, WebShareBean bean) {
        if (bean.getUrl() == null || bean.getUrl().length() == 0) {
            return false;
        }
        intent.setType("text/plain");
        // The title and URL share one text body: title "Order" with URL u gives "Order\nu", and no
        // title gives just u. The subject is still set, to null when there is no title.
        String title = bean.getTitle() == null ? "" : bean.getTitle() + "\n";
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, title + bean.getUrl());
        return true;
    }
}
