/*
 * Loads and initializes a class by name through the given loader and calls its no-argument
 * constructor. Any failure is printed and yields null.
 */
package com.jd.mrd.nativeapk.engine;

/**
 * 通过指定的类加载器按类名创建对象，失败时返回null。
 */
public class ReflectUtils {

    public static Object newInstance(String className, ClassLoader loader) {
        try {
            Class<?> cls = Class.forName(className, true, loader);
            return cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
