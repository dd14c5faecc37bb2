/*
 * Neither constructor keeps anything; loadImage and getCachedBitmap return null for any text, and
 * loadImage never calls the result handler.
 */
package com.talrinor.payment.quanotor.widget.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.talrinor.maframe.ResultHandler;

public class ImageLoader2 {
	public ImageLoader2(Context context) {
	}

	public ImageLoader2() {
	}

	public Object loadImage(String text, ResultHandler resultHandler) {
		return null;
	}

	public Bitmap getCachedBitmap(String text) {
		return null;
	}
}
