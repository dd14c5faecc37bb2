/*
 * Hashes prefix, contents and suffix joined together with MD5 and returns the digest formatted by
 * ByteFormatter, or null if MD5 or UTF-8 is unavailable.
 */
package com.quanotor.payment.generalflow.util.crypto;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public static String hash(String prefix, String contents, String suffix) {
        StringBuilder builder = new StringBuilder();
        // A null prefix or suffix counts as empty, but a null contents is appended as the text
        // null; for example hash(null, "ab", "c") digests "abc".
        builder.append(prefix == null ? "" : prefix).append(contents).append(suffix == null ? "" : suffix);
        try {
            byte[] md5Bytes = builder.toString().getBytes("UTF-8");
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(md5Bytes);
            String md5 = ByteFormatter.format(mDigest.digest());
            return md5;
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
