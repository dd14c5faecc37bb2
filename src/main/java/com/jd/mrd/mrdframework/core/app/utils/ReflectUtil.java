package com.jd.mrd.mrdframework.core.app.utils;

/**
 * 反射工具
 */
public class ReflectUtil {

    /**
     * 以无参构造方法创建 className 的实例
     */
    public static Object newInstance(String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (className == null) {
            throw new ClassNotFoundException("className is null");
        }
        return Class.forName(className).newInstance();
    }
}
