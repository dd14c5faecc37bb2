package com.talrinor.payment.quanotor.widget.image;

public class ImageLoader2 {
	public ImageLoader2(android.content.Context arg0) {
	}

	public ImageLoader2() {
	}

	public java.lang.Object loadImage(java.lang.String arg0, com.talrinor.maframe.ResultHandler arg1) {
		return null;
	}

	public android.graphics.Bitmap getCachedBitmap(java.lang.String arg0) {
		return null;
	}
}
