/*
 * Unpacks GZIP-compressed byte arrays and passes anything else through unchanged, so callers need
 * not know whether the bytes were compressed.
 */
package com.jd.mrd.jdhelp.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * GZIP 解压。
 */
public class GzipUtil {

    /** 解压 GZIP 数据；不是 GZIP 格式或数据损坏时原样返回 */
    public static byte[] decompress(byte[] data) {
        // 0x1f 0x8b is the GZIP magic number; null, inputs shorter than two bytes and any other
        // prefix return the same array without reading it.
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return data;
        }
        GZIPInputStream in = null;
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            // Truncated or corrupt streams also land here, so any partly inflated bytes are
            // discarded and the original compressed array is returned.
            return data;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
