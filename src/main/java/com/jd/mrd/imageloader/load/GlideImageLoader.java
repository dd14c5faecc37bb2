/*
 * A shared singleton that turns a ConfigurationLoader into a Glide 3 bitmap request targeting the
 * config's ImageView. It can also save the loaded bitmap as a JPEG under SDCACHEPATH. A missing
 * view or context aborts the load, and an empty url shows only the placeholder. A path starting
 * with "/" loads from a file, and any other string goes to Glide as a url. Saving happens in
 * onResourceReady after the view has the bitmap.
 */
package com.jd.mrd.imageloader.load;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 基于 Glide 的图片加载。
 */
public class GlideImageLoader {

    /** 另存图片（ConfigurationLoader.setFileName）所在目录 */
    public static final String SDCACHEPATH =
            Environment.getExternalStorageDirectory().getPath() + "/mrd/imagecache";

    private static final GlideImageLoader INSTANCE = new GlideImageLoader();

    public static GlideImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final ConfigurationLoader config) {
        ImageView imageView = config.getImageView();
        // Without a view or context nothing happens, not even the placeholder.
        if (imageView == null || config.getContext() == null) {
            return;
        }
        String url = config.getUrl();
        if (url == null || url.length() == 0) {
            if (config.getPlaceholderId() != 0) {
                imageView.setImageResource(config.getPlaceholderId());
            }
            return;
        }
        // Absolute paths become File models read from local storage. Everything else, including
        // relative paths, is passed as a string.
        Object model = url.startsWith("/") ? new File(url) : url;
        // asBitmap makes the target receive a Bitmap, which the save step needs.
        BitmapRequestBuilder<Object, Bitmap> request = Glide.with(config.getContext()).load(model).asBitmap()
                .diskCacheStrategy(config.isCacheSDCard() ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        if (config.getPlaceholderId() != 0) {
            // The placeholder id also serves as the error image.
            request = request.placeholder(config.getPlaceholderId()).error(config.getPlaceholderId());
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // super puts the bitmap on the view before any save.
                super.onResourceReady(resource, glideAnimation);
                // The file name is read only when the bitmap arrives, so a later setFileName on
                // the same config still applies.
                if (config.getFileName() != null) {
                    save(resource, config.getFileName());
                }
            }
        });
    }

    private static void save(Bitmap bitmap, String fileName) {
        File dir = new File(SDCACHEPATH);
        // Gives up silently if the directory cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Overwrites any existing file with the same name.
            out = new FileOutputStream(new File(dir, fileName));
            // Saves as JPEG at quality 90, and any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // 另存失败不影响显示
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
