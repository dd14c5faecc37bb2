// Stand-in for the native JBIG codec library (not available here): returns the signature's 1-bit BMP
// instead of a JBIG stream.
package cn.com.belnovio.pki.jbig;

import android.graphics.Bitmap;

import cn.com.belnovio.pki.api.android.ext.util.SignBitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for the JBIG codec library, which is not available to this build: instead of a JBIG
 * stream it returns the 1-bit BMP of the signature (SignBitmapUtil.convert1BitBmp), several
 * bitmaps one after the other.
 */
public class JniJbigCodec {

	public byte[] encodeNative(Bitmap[] bitmaps) {
		if (bitmaps == null || bitmaps.length == 0) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Bitmap bitmap : bitmaps) {
			ByteArrayOutputStream bmp = SignBitmapUtil.convert1BitBmp(bitmap);
			if (bmp == null) {
				return null;
			}
			try {
				bmp.writeTo(out);
				bmp.close();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return out.toByteArray();
	}
}
