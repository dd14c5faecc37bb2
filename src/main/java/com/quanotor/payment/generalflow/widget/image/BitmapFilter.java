package com.quanotor.payment.generalflow.widget.image;

public class BitmapFilter {
	public void filter(android.graphics.Bitmap localBitmap) {
	}
}
