/*
 * Lets Glide load a local file whose path ends in ".sign" through SignFileInputStream. Every other
 * Uri, including one with a null path, goes to the default loader; the suffix match is
 * case-sensitive.
 */
package com.jd.mrd.jdhelp.deliveryfleet.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地签名文件读取：.sign 文件经 SignFileInputStream 还原后交给 Glide，其余 Uri 按普通本地文件读取
 */
public class SignStreamLocalUriFetcher extends StreamLocalUriFetcher {

    public SignStreamLocalUriFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    protected InputStream loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        String path = uri.getPath();
        if (path != null && path.endsWith(".sign")) {
            try {
                return new SignFileInputStream(path);
            } catch (IOException e) {
                // The overridden signature only allows FileNotFoundException, so other IO failures
                // are rethrown as one. The message is kept, but the original exception is not
                // attached as the cause.
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return super.loadResource(uri, contentResolver);
    }
}
