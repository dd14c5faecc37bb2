/*
 * Subclasses override filter to change a bitmap; null passes through.
 */
package com.quanotor.payment.generalflow.widget.image;

import android.graphics.Bitmap;

/**
 * 图片显示前的处理（如裁圆、置灰），默认原样返回
 */
public class BitmapFilter {
	public Bitmap filter(Bitmap bitmap) {
		return bitmap;
	}
}
