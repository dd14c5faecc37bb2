/*
 * Renders text as QR codes and CODE_128 barcodes into Android bitmaps using ZXing. Each method
 * encodes the text into a BitMatrix with MultiFormatWriter and copies it pixel by pixel into an
 * ARGB_8888 bitmap. The logo variant crops the matrix to its dark area with deleteWhite and pastes
 * a scaled logo over the centre. creatBarcode chains encodeAsBitmap, creatCodeBitmap and
 * mixtureBitmap to put the text under the bars. Calls share no state.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrevex.fido.ui.widget.DensityUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

public class QRCodeUtil {
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;

    public static Bitmap createQRCode(Context ctx, String text, Bitmap logo, float marginLR, float marginTB,
                                      int imagehalfLR, int imagehalfTB) throws WriterException {
        // The logo is scaled to exactly 2*imagehalfLR by 2*imagehalfTB pixels. For example, a
        // 100-pixel-wide logo with imagehalfLR 20 gets sx 0.4 and ends up 40 pixels wide, whatever
        // its source size.
        float sx = 2 * imagehalfLR / (float) logo.getWidth();
        float sy = 2 * imagehalfTB / (float) logo.getHeight();
        Matrix m = new Matrix();
        m.setScale(sx, sy);
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Error correction level H lets about 30 percent of the code be unreadable and still
        // decode, which the covering centre logo relies on.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        // marginLR and marginTB, converted from dp to pixels, are used as the requested width and
        // height of the code.
        com.google.zxing.common.BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE,
                DensityUtils.dp2px(ctx, marginLR), DensityUtils.dp2px(ctx, marginTB), hints);

        // Cropping to the dark area removes any white padding the writer leaves around the
        // modules. The bitmap can therefore be smaller than requested, and its size depends on the
        // text.
        matrix = deleteWhite(matrix);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The logo covers pixels strictly inside the centre box, so the offsets always
                // stay within the scaled logo. For width 200 and imagehalfLR 20, halfW is 100, and
                // columns 81 to 119 take logo columns 1 to 39. The logo's column 0 and row 0 are
                // never drawn.
                if (x > halfW - imagehalfLR && x < halfW + imagehalfLR && y > halfH - imagehalfTB && y < halfH + imagehalfTB) {
                    pixels[y * width + x] = logo.getPixel(x - halfW + imagehalfLR, y - halfH + imagehalfTB);
                } else {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = BLACK;
                    } else {
                        pixels[y * width + x] = WHITE;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static com.google.zxing.common.BitMatrix deleteWhite(com.google.zxing.common.BitMatrix matrix) {
        // getEnclosingRectangle returns the left, top, width and height of the set modules. The
        // copy shifts each set bit by left and top, so the result starts at 0,0.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

        com.google.zxing.common.BitMatrix resMatrix = new com.google.zxing.common.BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // ZXing reads the margin from its string form, and one module of quiet zone is kept around
        // the code.
        hints.put(EncodeHintType.MARGIN, "1");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only dark modules are written. The other entries stay 0, which in ARGB_8888 is
                // fully transparent, so the light parts show whatever lies behind the bitmap.
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * <h1>生成指定内容二维码位图</h1>
     *
     * @param contents     二维码指代字符串
     * @param characterSet 字符串编码集
     * @param format       编码格式
     * @param width        位图宽
     * @param height       位图高
     * @return 二维码位图
     */
    public static Bitmap encode(String contents, String characterSet, BarcodeFormat format, int width, int height) {
        if (contents == null) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            Map<com.google.zxing.EncodeHintType, Object> hints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
            // Missing settings fall back to UTF-8, QR_CODE and 230 by 230 pixels, and zero or
            // negative sizes also take 230.
            characterSet = TextUtils.isEmpty(characterSet) ? "UTF-8" : characterSet;
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, characterSet);
            hints.put(com.google.zxing.EncodeHintType.MARGIN, 0);
            format = null == format ? BarcodeFormat.QR_CODE : format;
            width = width > 0 ? width : 230;
            height = height > 0 ? height : 230;

            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int pixels[] = new int[matrixWidth * matrixHeight];

            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        } catch (Exception e) {
        }
        // bitmap is still null if anything in the try block threw, so any failure, including a
        // WriterException, returns null.
        return bitmap;
    }

    /**
     * 生成条形码图片，可在下方附带条形码文字
     */
    public static Bitmap creatBarcode(Context context, String barStr, int width,
                                      int height, boolean isShowText) {
        Bitmap bitmap = null, bitmap2 = null;
        // If encodeAsBitmap returns null, mixtureBitmap also returns null, so the text variant
        // fails in the same way.
        bitmap = encodeAsBitmap(barStr, BarcodeFormat.CODE_128, width, height);
        if (isShowText) {
            // The text image is 40 pixels wider than the bars and is drawn starting at y = height,
            // directly below them.
            bitmap2 = creatCodeBitmap(barStr, width + 40, height, context);
            bitmap = mixtureBitmap(bitmap, bitmap2, new PointF(0, height));
        }
        return bitmap;
    }

    /**
     * 条形码
     */
    protected static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {

            // Null hints make the writer use its default settings, including its default margin.
            matrix = writer.encode(contents, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        final int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            final int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 创建文字图片
     */
    protected static Bitmap creatCodeBitmap(String text, int text_width, int text_height, Context context) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setText(text);
        tv.setHeight(text_height);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(text_width);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        // setWidth and setHeight fix the size, so the unspecified measure yields text_width by
        // text_height. layout then places the view at 0,0 even though it has no parent.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        // The returned bitmap is the drawing cache of a view that is never attached to a window.
        Bitmap bitmapCode = tv.getDrawingCache();
        return bitmapCode;
    }

    /**
     * 合成条形码
     *
     * @param first  条形码
     * @param second 文字
     * @return 合成后的bitmap
     */
    protected static Bitmap mixtureBitmap(Bitmap first, Bitmap second, PointF fromPoint) {
        if (first == null || second == null || fromPoint == null) {
            return null;
        }

        // The canvas is the wider of the shifted bars and the text, and the sum of both heights. For
        // example, 300-pixel bars and 340-pixel text give 340. The bars are drawn shifted 20 pixels right.
        Bitmap newBitmap = Bitmap.createBitmap(Math.max(first.getWidth() + 20, second.getWidth()),
                first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(first, 20, 0, null);
        cv.drawBitmap(second, fromPoint.x, fromPoint.y, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();

        return newBitmap;
    }

}
