/*
 * Collects the settings for one image load through chained setters and passes itself to
 * GlideImageLoader's shared instance on build(), which reads them back through the getters. The
 * context and ImageView are fixed at construction. The other settings are read when build runs,
 * except the file name, which is read again when the bitmap arrives.
 */
package com.jd.mrd.imageloader.bean;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.jd.mrd.imageloader.load.GlideImageLoader;

/**
 * 图片加载配置，链式设置后调用 build() 开始加载。
 */
public class ConfigurationLoader {

    private final Context context;
    private final ImageView imageView;
    private String url;
    private int placeholderId;
    private boolean cacheSDCard = true;
    private String fileName;

    public ConfigurationLoader(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    /** 在 Fragment 中加载，使用其所在的 Activity（须在 Fragment 附加后调用） */
    public ConfigurationLoader(Fragment fragment, ImageView imageView) {
        // getActivity returns null before the Fragment is attached, and GlideImageLoader.load then
        // does nothing.
        this(fragment.getActivity(), imageView);
    }

    /** 图片地址（网络地址或本地路径） */
    public ConfigurationLoader setUrl(String url) {
        // A value starting with "/" is loaded as a local File. A null or empty value shows only
        // the placeholder.
        this.url = url;
        return this;
    }

    /** 加载中与失败时显示的图片 */
    public ConfigurationLoader setPlaceholderId(int placeholderId) {
        // 0 means none, so neither a placeholder nor an error image is set.
        this.placeholderId = placeholderId;
        return this;
    }

    /** 是否使用磁盘缓存 */
    public ConfigurationLoader setCacheSDCard(boolean cacheSDCard) {
        // true selects DiskCacheStrategy.ALL and false selects NONE in GlideImageLoader.
        this.cacheSDCard = cacheSDCard;
        return this;
    }

    /** 设置后，加载成功的图片另存为 GlideImageLoader.SDCACHEPATH/fileName */
    public ConfigurationLoader setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public boolean isCacheSDCard() {
        return cacheSDCard;
    }

    public String getFileName() {
        return fileName;
    }

    /** 开始加载 */
    public void build() {
        // Returns at once, and Glide sets the image asynchronously.
        GlideImageLoader.getInstance().load(this);
    }
}
