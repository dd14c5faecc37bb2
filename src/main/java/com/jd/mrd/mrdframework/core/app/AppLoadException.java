/*
 * Checked exception that launchApplication declares when a light app cannot be created.
 */
package com.jd.mrd.mrdframework.core.app;

/**
 * 轻应用无法创建（类不存在、不是轻应用等）
 */
public class AppLoadException extends Exception {

    public AppLoadException(String message) {
        super(message);
    }
}
