/*
 * Exposes two ImageOperationManager calls under new names: showPicker opens its pick dialog, and
 * handleGalleryResult passes a gallery Uri on and returns that call's result.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.helper;

import android.app.Activity;
import android.net.Uri;

import com.jd.mrd.image.ImageOperationManager;

/**
 * 选图片：弹框选拍照或相册（同 ImageOperationManager），结果图片存到 setImagePath 给的文件。
 */
public class ImagePicker extends ImageOperationManager {

	public ImagePicker(Activity activity) {
		super(activity);
	}

	public void showPicker() {
		showPickDialog();
	}

	public boolean handleGalleryResult(Uri uri) {
		return handleAlbumResult(uri);
	}
}
