/*
 * Encodes a Bitmap into an in-memory byte array in the requested format and quality.
 */
package utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap 工具类.
 */
public class BitmapUtil {

  private static String TAG = "BitmapUtil";

  /**
   * quality is passed straight to Bitmap.compress, and the method returns whatever compress wrote
   * to the stream.
   */
  public static byte[] compressToBytes(Bitmap image, Bitmap.CompressFormat format, int quality) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    image.compress(format, quality, stream);
    byte[] byteArray = stream.toByteArray();
    return byteArray;
  }
}
