/*
 * Bitmap cache for Volley's ImageLoader, keyed by string. Its capacity is counted in bytes, not
 * entries, because sizeOf reports each bitmap's pixel byte count. When the total passes maxSize,
 * LruCache evicts the least recently used bitmaps.
 */
package com.jd.mrd.jdmobileeclp.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 缓存管理
 * 基于LruCache实现Volley的ImageCache接口，提供getBitmap()和putBitmap()。
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements   ImageLoader.ImageCache  {  
      
    protected BitmapLruCache() {  
        super(0);
    }  

    /** 容量为 maxSize 字节的缓存（jdhelp.http.RequestManager 用） */
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * 这个方法用来返回每个条目的大小，这样LruCache就可以由此来进行容量的计算，
     * 而不是根据缓存对象的数目来进行计算。
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapByteCount(key, value);
    }
    protected int bitmapByteCount(String key, Bitmap value) {  
        // Row stride times height: for example, 100 rows of 400 bytes count 40000 toward maxSize.
        return value.getRowBytes() * value.getHeight();
    }  
  
    @Override  
    public Bitmap getBitmap(String key) {  
        // A hit also marks the entry as most recently used, which delays its eviction.
        return  get(key);
    }  
  
    @Override  
    public void putBitmap(String key, Bitmap bitmap) {  
        put(key, bitmap);  
    }  
}
