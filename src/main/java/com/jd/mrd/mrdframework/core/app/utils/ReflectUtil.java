/*
 * Creates objects from class names through the public no-argument constructor. For light apps that
 * do not extend RunnableApplication, it returns a MicroApplicationRunner wrapping the instance, so
 * callers can treat every light app the same way.
 */
package com.jd.mrd.mrdframework.core.app.utils;

import com.jd.mrd.mrdframework.core.app.MicroApplication;
import com.jd.mrd.mrdframework.core.app.MicroApplicationRunner;
import com.jd.mrd.mrdframework.core.app.RunnableApplication;

/**
 * 反射工具
 */
public class ReflectUtil {

    /**
     * 以无参构造方法创建 className 的实例；直接继承 MicroApplication 的轻应用交给 MicroApplicationRunner 运行
     */
    public static Object newInstance(String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // A null name is reported as ClassNotFoundException, so callers handle it like an unknown
        // class.
        if (className == null) {
            throw new ClassNotFoundException("className is null");
        }
        Object instance = Class.forName(className).newInstance();
        // Objects that are not MicroApplication at all, and RunnableApplication instances, are
        // returned unwrapped.
        if (instance instanceof MicroApplication && !(instance instanceof RunnableApplication)) {
            return new MicroApplicationRunner((MicroApplication) instance);
        }
        return instance;
    }
}
