/*
 * Wraps a byte array in an in-memory ZIP archive with one entry and reads it back. compress always
 * names the entry "data". decompress reads only the first entry of any archive, so each reverses
 * the other.
 */
package com.jd.mrd.jdhelp.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * ZIP 压缩与解压（单个条目）。
 */
public class ZipUtil {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bos);
        zip.putNextEntry(new ZipEntry("data"));
        zip.write(data);
        zip.closeEntry();
        // Closing writes the archive's central directory; bos must be read only after this, or the
        // archive is incomplete.
        zip.close();
        return bos.toByteArray();
    }

    /** 解压第一个条目的内容 */
    public static byte[] decompress(byte[] data) throws IOException {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // An archive with no entries yields an empty array; entries after the first are never
            // read.
            if (zip.getNextEntry() != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = zip.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
            }
        } finally {
            zip.close();
        }
        return bos.toByteArray();
    }
}
