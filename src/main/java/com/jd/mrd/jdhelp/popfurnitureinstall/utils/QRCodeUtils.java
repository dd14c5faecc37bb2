/*
 * Encodes a text as a QR code with the ZXing writer and paints the resulting bit matrix into a
 * black-and-white Android bitmap. Empty input and any encoder or bitmap failure both end in null,
 * never in an exception.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QRCodeUtils {

    /**
     * 把内容编成边长为 size 像素的黑白二维码；内容为空或编码失败时返回 null
     */
    public static Bitmap createQRCode(String content, int size) {
        // Null or empty content and any size of zero or less return null before any encoding work,
        // the same result callers get when encoding fails below.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded, error-correction level M
            // restores roughly 15% of damaged modules, and margin 1 keeps a one-module white
            // border around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Width and height come from the matrix rather than from size, because the writer can
            // return a matrix larger than requested when the content needs more modules.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // The buffer is row-major, so pixel (x, y) sits at y * width + x, matching the stride
            // of width passed to setPixels. A 200-pixel code needs 40,000 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
