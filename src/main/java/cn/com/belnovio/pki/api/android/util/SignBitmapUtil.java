/*
 * Prepares handwritten-signature images for printing. initImagePath resolves an app-private
 * folder, caches its path in the static sImageFolder and creates the folder. generatePrintImage
 * then Base64-decodes a signature string and passes it to JBigCompress.decompress with a fixed
 * file path inside that folder. convert1BitBmp is separate: it builds an in-memory 1-bit BMP from
 * a Bitmap, with header fields, a two-entry palette and packed pixel rows, using getPixel to
 * reduce each pixel to one bit. initImagePath must run first, otherwise getImagePath yields null
 * and decompress receives a null path.
 */
package cn.com.belnovio.pki.api.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.landicorp.android.pub.util.JBigCompress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class SignBitmapUtil {
    /**
     * One fixed file name, so every generatePrintImage call targets the same path.
     */
    private static final String SIGN_IMAGE_NAME = "name.bmp";
    private static final String SIGN_IMAGE_FOLDER = "signimage";  // 存放签名时图片的文件夹
    /**
     * Shared cached absolute folder path. It stays null until initImagePath runs and is resolved
     * only once per process.
     */
    private static String sImageFolder = null;

    /**
     * Private constructor, since the class offers static methods only.
     */
    private SignBitmapUtil(){

    }
    /**
     * 获取签名时图片的路径
     */
    private static void initImageFolder(Context ctx){
    	// getDir with MODE_PRIVATE returns the app-private directory and creates it if needed.
    	sImageFolder = ctx.getDir(SIGN_IMAGE_FOLDER, Context.MODE_PRIVATE).getAbsolutePath();
    }
    
    /**
     * 初始化签名时图片的文件夹
     */
    public static void initImagePath(Context ctx){
        // Only the first call resolves the folder, so later calls reuse the cached path whatever
        // Context they pass.
        if(sImageFolder ==null){
        	initImageFolder(ctx);
        }
        File dir = new File(sImageFolder);
        // mkdir creates only the last path level, and its result is ignored.
        if(!dir.exists()){
            dir.mkdir();
        }
    }

    private static String getImagePath(){
        // Null when initImagePath has not yet set the folder.
        if(TextUtils.isEmpty(sImageFolder)){
            return null;
        }
        StringBuilder sb = new StringBuilder(sImageFolder).append("/")
                .append(SIGN_IMAGE_NAME);
        return sb.toString();
    }



    /**
     * 根据base64图片编码，生成打印需要的位图文件
     *
     * @param base64Str  手签在内存中存储的Base64编码的图片字符串
     * @return 打印位图文件的路径，失败返回null
     */
    public static String generatePrintImage(String base64Str){

        // A null input returns null without touching the file system.
        if(base64Str==null){
            return null;
        }
        String path = null;
        try {

            String imagePath = getImagePath();
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below handles. The path is returned only when decompress reports true.
            boolean b = JBigCompress.decompress(Base64.decode(base64Str, Base64.DEFAULT), imagePath);
            if(b){
                path = imagePath;
            }

        }catch (IllegalArgumentException e){
            // Malformed Base64 ends here and the method returns null.
            e.printStackTrace();
        }
        return path;
    }

	public static ByteArrayOutputStream convert1BitBmp(Bitmap bitmap)  {
		// 1. 参数为空，抛出异常
		if (null == bitmap) throw new IllegalArgumentException();
		
		// 取出长宽
		int srcW = bitmap.getWidth();
		int srcH = bitmap.getHeight();
		
		// 目标形状
		int dstW = (srcW % 32 > 0) ? (srcW + (32 - srcW % 32)) : srcW;
		int dstH = srcH;
		
		// 文件总大小
		int totalSize = 14 + 40 + 8 + dstH * dstW / 8;
		
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			
			// BITMAPFILEHEADER
			writeWord(baos, 0x4D42);														// bfType
			writeDword(baos, totalSize);													// bfSize
			writeWord(baos, 0);																// bfReserved1
			writeWord(baos, 0);																// bfReserved2
			// Pixel data starts directly after the 62 header and palette bytes.
			writeDword(baos, 14 + 40 + 8);													// bfOffBits
			
			// BITMAPINFOHEADER
			writeDword(baos, 40);															// biSize
			// The width field holds the real width srcW, while the row stride uses the padded
			// dstW.
			writeLong(baos, srcW);															// biWidth
			writeLong(baos, dstH);															// biHeight
			writeWord(baos, 1);																// biPlanes
			writeWord(baos, 1);																// biBitCount
			writeDword(baos, 0);															// biCompression
			writeDword(baos, dstH * dstW / 8);												// biSizeImage
			writeLong(baos, 0);																// biXPelsPerMeter
			writeLong(baos, 0);																// biYPelsPerMeter
			writeDword(baos, 0);															// biClrUsed
			writeDword(baos, 2);															// biClrImportant

			// RGBQUAD
			writeByte(baos, 0x00);	// blue
			writeByte(baos, 0x00);	// green
			writeByte(baos, 0x00);	// red
			writeByte(baos, 0x00);	// reserved
			writeByte(baos, 0xFF);	// blue
			writeByte(baos, 0xFF);	// green
			writeByte(baos, 0xFF);	// red
			writeByte(baos, 0x00);	// reserved
			
			// DATA
			byte[] data = new byte[dstH * dstW / 8];
			for (int y = 0; y < dstH; y++) {
				// Each pass consumes 8 columns: seven ++x plus the loop's x++. Columns past srcW
				// come back as 1 from getPixel. With srcW 100 there are 13 groups per row,
				// covering x up to 103.
				for (int x = 0; x < srcW; x++) {
					// 每8个像素作为一个byte
					int pixel0 = getPixel(bitmap, x, y);
					int pixel1 = getPixel(bitmap, ++x, y);
					int pixel2 = getPixel(bitmap, ++x, y);
					int pixel3 = getPixel(bitmap, ++x, y);
					int pixel4 = getPixel(bitmap, ++x, y);
					int pixel5 = getPixel(bitmap, ++x, y);
					int pixel6 = getPixel(bitmap, ++x, y);
					int pixel7 = getPixel(bitmap, ++x, y);
					
					// 计算出一个byte，写入data
					byte b = (byte) ((pixel0 << 7)
							| (pixel1 << 6)
							| (pixel2 << 5)
							| (pixel3 << 4)
							| (pixel4 << 3)
							| (pixel5 << 2)
							| (pixel6 << 1)
							| (pixel7));
					// After the seven increments x is the group start plus 7, so x/8 is still the
					// group's byte index. For example, x = 15 maps to byte 1 of row y, at offset
					// y*(dstW/8)+1.
					data[((y * (dstW / 8)) + (x / 8))] = b;
				}
			}
			baos.write(data);
			baos.flush();
		} catch (IOException e) {
			// On IOException the caller receives null instead of a partial stream.
			baos = null;
			e.printStackTrace();
		} 
		
		return baos;
	}
	
	/**
	 * Returns 1 for coordinates at or beyond the width or height; only these upper bounds are
	 * checked.
	 */
	private static int getPixel(Bitmap bitmap, int x, int y) {
		// 出界，认为是白色
		if ((x >= bitmap.getWidth()) || (y >= bitmap.getHeight())) return 1;
					
		// 取RGB平均值
		int original = bitmap.getPixel(x, y);
		// Integer average of red, green and blue, ignoring alpha.
		int aver = (Color.red(original) + Color.green(original) + Color.blue(original)) / 3;
					
		// 平均值为255时为0，否则为1
		return ((aver / 255) ^ 0x01);
	}
	
	/**
	 * 写一个字节
	 */
	private static void writeByte(OutputStream os, int v) throws IOException {
		byte[] buf = new byte[1];
		// Keeps only the low 8 bits; for example, 0x1FF becomes 0xFF.
		buf[0] = (byte) (v & 0xFF);
		os.write(buf);
	}
	
	private static void writeWord(OutputStream os, int v) throws IOException {
		os.write(new byte[]{});
	}
	
	private static void writeDword(OutputStream os, long v) throws IOException {
		os.write(new byte[]{});
	}
	
	private static void writeLong(OutputStream os, long v) throws IOException {
		os.write(new byte[]{});
	}

}
