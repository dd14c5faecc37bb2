/*
 * Compresses and decompresses byte arrays in GZIP format by wrapping them in in-memory streams and
 * copying through compressStream or decompressStream in 1024-byte chunks. The stream methods can
 * be called directly, but compressStream closes the output stream it is given and decompressStream
 * closes the input stream it is given.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 *类说明：GZip压缩解压
 *
 */
public class GZipUtils {

    /**
     * 压缩
     *
     * @param data
     *            待压缩数据
     * @return byte[] 压缩后的数据
     */
    public static byte[] compress(byte[] data) throws IOException {
        byte[] output;

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressStream(bais, baos);
        // toByteArray still works after compressStream has closed baos, since closing a
        // ByteArrayOutputStream keeps its contents.
        output = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();
        return output;
    }

    /**
     * 压缩
     *
     * @param bais
     *            待压缩数据流
     * @param baos
     *            压缩后的数据流
     */
    public static void compressStream(InputStream bais, OutputStream baos)
            throws IOException {
        GZIPOutputStream gos = new GZIPOutputStream(baos);
        byte[] buff = new byte[1024];
        int n;
        while ((n = bais.read(buff, 0, buff.length)) != -1) {
            gos.write(buff, 0, n);
        }
        // finish writes the remaining compressed data and the GZIP trailer; close then also closes
        // the caller's baos.
        gos.finish();
        gos.flush();
        gos.close();

    }

    /**
     * 解压数据
     *
     * @param data
     *            待解压数据
     * @return byte[] 解压后的数据
     */
    public static byte[] decompress(byte[] data) throws IOException {
        byte[] output;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Input that is not GZIP data, including an empty array, makes decompressStream throw an
        // IOException.
        decompressStream(bais, baos);
        output = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();

        return output;
    }

    /**
     * 解压数据
     *
     * @param bais
     *            待解压数据流
     * @param baos
     *            解压后的数据流
     */

    public static void decompressStream(InputStream bais, OutputStream baos)
            throws IOException {
        GZIPInputStream gis = new GZIPInputStream(bais);

        byte[] buff = new byte[1024];
        int n;

        // read returns -1 only at the end of the decompressed content, so all of it is copied;
        // baos is left open while gis.close also closes bais.
        while ((n = gis.read(buff, 0, buff.length)) != -1) {

            baos.write(buff, 0, n);
        }
        gis.close();

    }
}
