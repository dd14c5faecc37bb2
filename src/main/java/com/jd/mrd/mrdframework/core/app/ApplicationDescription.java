/*
 * Value object whose setters return this. setAppCode and setBundle also overwrite appId and may
 * move earlier values between name, className and entry, so the order of calls in a chain changes
 * the result.
 */
package com.jd.mrd.mrdframework.core.app;

/**
 * 轻应用描述：名称、实现类名和 appId，框架按 appId 找到描述并以类名创建轻应用。
 * 各 setter 返回自身，便于链式书写。
 */
public class ApplicationDescription {

    private String name;
    private String className;
    private String appId;
    private String appCode;
    private String entry;
    private String bundle;

    public String getName() {
        return name;
    }

    public ApplicationDescription setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 同 setName
     */
    public ApplicationDescription setAppName(String name) {
        return setName(name);
    }

    public String getClassName() {
        return className;
    }

    public ApplicationDescription setClassName(String className) {
        this.className = className;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public ApplicationDescription setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * 菜单按 appCode 找到这个轻应用，它就是 appId。车队模块的写法先用 setAppId 给名称：
     * 没有另用 setName 给名称时，之前的 appId 就是名称
     */
    public ApplicationDescription setAppCode(String appCode) {
        // Example: setAppId("A").setAppCode("B") gives name "A" and appId "B"; with setName("N")
        // called first, name stays "N". Calling setAppCode before setAppId leaves name null.
        if (name == null) {
            name = appId;
        }
        this.appCode = appCode;
        // appId is always overwritten here, so an earlier setAppId value survives only as the
        // name.
        this.appId = appCode;
        return this;
    }

    public String getEntry() {
        return entry;
    }

    public ApplicationDescription setEntry(String entry) {
        this.entry = entry;
        return this;
    }

    public String getBundle() {
        return bundle;
    }

    /**
     * 菜单按 bundle 找到这个轻应用，它就是 appId。这种写法用 setEntry 给名称、setName 给类名：
     * 写了 entry 而没有用 setClassName 给类名时，之前的 name 是类名，entry 是名称
     */
    public ApplicationDescription setBundle(String bundle) {
        // Example: setName("com.x.Foo").setEntry("Foo").setBundle("b") gives className
        // "com.x.Foo", name "Foo" and appId "b". The swap needs setEntry before setBundle, and it
        // is skipped once setClassName has been called.
        if (className == null && entry != null) {
            className = name;
            name = entry;
        }
        this.bundle = bundle;
        this.appId = bundle;
        return this;
    }

    @Override
    public String toString() {
        return "ApplicationDescription{name=" + name + ", className=" + className + ", appId=" + appId + "}";
    }
}
