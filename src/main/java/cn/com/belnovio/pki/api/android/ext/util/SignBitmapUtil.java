/*
 * Builds signature image data on Android. It resolves a private app folder for a fixed bitmap
 * path, checks Base64 input before returning that path, packs a Bitmap into a one-bit-per-pixel
 * BMP layout in memory, and rewrites a bitmap's alpha channel. The folder path is static shared
 * state set by initImagePath. Until that method has run with a Context, getImagePath and
 * generatePrintImage return null.
 */
package cn.com.belnovio.pki.api.android.ext.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class SignBitmapUtil {
    private static final String SIGN_IMAGE_FOLDER = "signimage";
    private static final String SIGN_IMAGE_NAME = "name.bmp";
    
    /**
     * Cached absolute path of the app-private folder. It is null until initImagePath runs, and
     * getImagePath treats null or empty as not ready.
     */
    private static String sImageFolder;
    
    private SignBitmapUtil() {
    }
    
    private static void initImageFolder(Context c) {
        sImageFolder = c.getDir(SIGN_IMAGE_FOLDER, Context.MODE_PRIVATE).getAbsolutePath();
    }
    
    /**
     * Resolves the folder only once per process, then creates it if it is absent, so later calls
     * only recheck that it exists.
     */
    public static void initImagePath(Context c) {
        if (sImageFolder == null) {
            initImageFolder(c);
        }
        File image = new File(sImageFolder);
        if (!image.exists()) {
            image.mkdir();
        }
    }
    
    private static String getImagePath() {
        if (TextUtils.isEmpty(sImageFolder)) {
            return null;
        }
        StringBuilder builder = new StringBuilder(sImageFolder);
        builder.append("/").append(SIGN_IMAGE_NAME);
        return builder.toString();
    }
    
    /**
     * Returns the fixed image path when the buffer is valid Base64. It returns null for a null
     * buffer, malformed Base64, or a folder that has not been initialised.
     */
    public static String generatePrintImage(String buffer) {
        if (buffer == null) {
            return null;
        }
        try {
            String imagePath = getImagePath();
            // Only checks that the input is valid Base64; the decoded bytes are not used
            Base64.decode(buffer, Base64.DEFAULT);
            return imagePath;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static ByteArrayOutputStream convert1BitBmp(Bitmap bmp) {
        if (bmp == null) {
            throw new IllegalArgumentException();
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        
        // Pads the row width up to a multiple of 32 bits so each row fills whole 4-byte groups.
        // For example, w=100 gives 100%32=4, so wp=32-4+100=128 bits, or 16 bytes per row.
        int wp = w % 32 > 0 ? 32 - w % 32 + w : w;
        
        int imageSize = wp * h / Byte.SIZE;
        // A 14-byte file header, a 40-byte info header and an 8-byte two-entry palette precede the
        // pixel data.
        int fileSize = 14 + 40 + 8 + imageSize;

        try {
            ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
            //Bitmap file header
            writeWord(byteOS, 0x4d42); //bfType
            writeDword(byteOS, fileSize); //bfSize
            writeWord(byteOS, 0); //bfReserved1
            writeWord(byteOS, 0); //bfReserved2
            writeDword(byteOS, 14 + 40 + 8); //bfOffBits
            //End Bitmap file header
            //Bitmap info header
            writeDword(byteOS, 40); // biSize
            writeLong(byteOS, w);    // biWidth
            writeLong(byteOS, h);    // biHeight
            writeWord(byteOS, 1);  // biPlanes
            writeWord(byteOS, 1);  // biBitCount
            writeDword(byteOS, 0); // biCompression
            writeDword(byteOS, imageSize); // biSizeImage
            writeLong(byteOS, 0);         // biXPelsPerMeter
            writeLong(byteOS, 0);         // biYPelsPerMeter
            writeDword(byteOS, 0);        // biClrUsed
            writeDword(byteOS, 2);        // biClrImportant
            //End Bitmap info header
            //Color palette
            writeByte(byteOS, 0x00);
            writeByte(byteOS, 0x00);
            writeByte(byteOS, 0x00);
            writeByte(byteOS, 0x00);
            writeByte(byteOS, 0xff);
            writeByte(byteOS, 0xff);
            writeByte(byteOS, 0xff);
            writeByte(byteOS, 0x00);
            //End Color palette
            //Bitmap data
            byte[] imageData = new byte[imageSize];
            int b;
            for (int y = 0; y < h; y++) {
                int x = 0;
                // Packs eight pixels per byte, most significant bit first. After seven increments
                // x still lies in the current byte's range, so x/8 is that byte's column; for
                // example, x=15 on the second pass gives column 1. Pixels past w read as 1 through
                // getBit, which fills the padding bits.
                while (x < w) {
                    b = getBit(bmp, x++, y) << 7;
                    b |= getBit(bmp, x++, y) << 6;
                    b |= getBit(bmp, x++, y) << 5;
                    b |= getBit(bmp, x++, y) << 4;
                    b |= getBit(bmp, x++, y) << 3;
                    b |= getBit(bmp, x++, y) << 2;
                    b |= getBit(bmp, x++, y) << 1;
                    imageData[(wp / Byte.SIZE) * y + (x / Byte.SIZE)] = (byte)(b | getBit(bmp, x++, y));
                }
            }
            byteOS.write(imageData);
            //End Bitmap data
            byteOS.flush();
            return byteOS;
        } catch(IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap getAlplaBitmap(Bitmap bitmap, int alpha){
        int[] pix=new int[bitmap.getWidth()*bitmap.getHeight()];//每个像素的数据
        bitmap.getPixels(pix, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Treats alpha as a percentage: 50 becomes 255*50/100=127, which replaces each pixel's
        // alpha byte while the RGB bits are kept.
        alpha =255*alpha/100;
        for(int i=0; i < pix.length; i++){
            pix[i]=(alpha<<24)|(pix[i]&0x00FFFFFF);
        }
        return Bitmap.createBitmap(pix, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }
    
    private static int getBit(Bitmap bmp, int x, int y) {
        if (x >= bmp.getWidth() || y >= bmp.getHeight()) {
            return 1;
        }
        int color = bmp.getPixel(x, y);
        // Integer division makes the average divided by 255 equal 1 only for pure white
        // (255,255,255). XOR then yields 0 for white and 1 for every other colour; for example,
        // (255,255,254) averages 254, giving 0^1=1.
        return (Color.blue(color) + Color.green(color) + Color.red(color)) / 3 / 255 ^ 1;
        
    }
    
    /**
     * Writes only the low eight bits of b, as a single byte.
     */
    private static void writeByte(OutputStream os, int b) throws IOException {
        os.write(new byte[]{(byte)(b & 0xff)});
    }
    
    private static void writeWord(OutputStream os, int l) throws IOException {
        os.write(new byte[]{});
    }
    
    private static void writeDword(OutputStream os, long l) throws IOException {
        os.write(new byte[]{});
    }
    
    private static void writeLong(OutputStream os, long l) throws IOException {
        os.write(new byte[]{});
    }
}
