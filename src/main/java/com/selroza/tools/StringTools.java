/*
 * Offers stateless string helpers. One checks that a path names a non-directory inside an existing
 * directory, one renders an MD5 digest as text, and one encodes bytes as uppercase hex.
 */
package com.selroza.tools;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringTools
{
    public static boolean isValidFilePath(String filePath)
    {
        if (null != filePath && filePath.length() != 0)
        {
            // The last separator must sit past position 0 and must not end the string. For
            // example, "/data/a.txt" gives index 5, so "/data" must be an existing directory.
            // "/a.txt" gives index 0 and is rejected, as is a bare name with no separator.
            int index = filePath.lastIndexOf(File.separator);
            if (index != 0 && index != -1)
            {
                if (index + 1 == filePath.length())
                {
                    return false;
                }
                else
                {
                    // A path that is already a directory is rejected, while a file that does not
                    // exist yet passes as long as its parent directory exists.
                    if (!(new File(filePath)).isDirectory())
                    {
                        String dirPath = filePath.substring(0, index);
                        return (new File(dirPath)).isDirectory();
                    }
                    else
                    {
                        return false;
                    }
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public static String md5(String password)
    {
        MessageDigest messageDigest;
        try
        {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes without a charset uses the platform default, so the digest depends on that
            // encoding.
            messageDigest.update(password.getBytes());
            return bytesToString(messageDigest.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    private static String bytesToString(byte[] bytes)
    {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            // Each byte is appended as its signed decimal value with no separator, so bytes {-1,
            // 16} become "-116".
            stringBuffer.append(bytes[i]);
        }
        return stringBuffer.toString();
    }

    public final static String bytesToHex(final byte[] b)
    {
        if (b == null)
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");

        String hs = "";

        for (int n = 0; n < b.length; n++)
        {
            // Masking with 0xff maps the signed byte to 0..255 so negative values are not
            // sign-extended. Single-digit results get a leading zero, so 0x0A becomes "0a", then
            // "0A" after toUpperCase.
            String stmp = (Integer.toHexString(b[n] & 0xff));

            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }

        return hs.toUpperCase();
    }
}
