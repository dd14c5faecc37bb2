package com.landicorp.android.pub.util;

/***********************
 * <ul>
 * <li>JBig压缩与解压类</li>
 * </ul>
 **********************/
public class JBigCompress {

    static{
        // The native library loads when the class is first used. If the load fails, the first use
        // throws UnsatisfiedLinkError.
        System.loadLibrary("jbigcompress_jni");
    }

    /***********************
     * <ul>
     * <li>图片压缩</li>
     * </ul>
     * @param picArr
     * @return
     **********************/
    public static native byte[] compress(byte[] picArr);

    /***********************
     * <ul>
     * <li>图片恢复</li>
     * </ul>
     * @param picArr
     * @param destFile
     * @return
     **********************/
    public static native boolean decompress(byte[] picArr, String destFile);
}
