/*
 * Runnable that decodes the image at path, reads a barcode from it, and posts the text or null to
 * handler as what.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.util;

import android.graphics.Bitmap;
import android.os.Handler;

final class QrDecodeTask implements Runnable {
	Handler handler;
	int what;
	String path;

	@Override
	public void run() {
		Bitmap bitmap = Utils.decodeScaledBitmap(path);
		String result = Utils.decodeQrCode(bitmap);
		handler.sendMessage(handler.obtainMessage(what, result));
		bitmap.recycle();
	}
}
