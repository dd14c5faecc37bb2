/*
 * HashMap whose put stores nothing, so entries never accumulate through put.
 */
package com.jd.mrd.nativeapk.engine;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 替换LayoutInflater.sConstructorMap的缓存：不保存任何构造方法，
 * 使每次inflate都用当前的类加载器重新查找View类。
 */
@SuppressWarnings("rawtypes")
public class ConstructorMap extends HashMap<String, Constructor> {

    @Override
    public Constructor put(String key, Constructor value) {
        // Returning null reports that the key had no previous value.
        return null;
    }
}
