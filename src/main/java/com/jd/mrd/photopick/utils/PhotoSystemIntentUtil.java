/*
 * Constants naming the single broadcast action string for changes in the picked-photo count.
 */
package com.jd.mrd.photopick.utils;

/**
 * 图片选择组件发出的广播。已选图片数量变化时发送，三个名称是同一个动作。
 */
public class PhotoSystemIntentUtil {

    public static final String ACTION_PHOTO_CHANGED = "com.jd.mrd.photopick.action.PHOTO_CHANGED";
    /**
     * Pure aliases, so an intent filter built from any of the three names matches the same
     * broadcasts.
     */
    public static final String ACTION_PHOTO_UPDATE = ACTION_PHOTO_CHANGED;
    public static final String photoNumChangeAction = ACTION_PHOTO_CHANGED;
}
