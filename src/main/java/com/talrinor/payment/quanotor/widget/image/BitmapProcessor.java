package com.talrinor.payment.quanotor.widget.image;

public class BitmapProcessor {
	public android.graphics.Bitmap process(android.graphics.Bitmap arg0) {
		return null;
	}
}
