/*
 * BitmapProcessor's process method returns null for any bitmap passed in.
 */
package com.talrinor.payment.quanotor.widget.image;

import android.graphics.Bitmap;

public class BitmapProcessor {
	public Bitmap process(Bitmap bitmap) {
		return null;
	}
}
