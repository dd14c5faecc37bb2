package com.jd.mrd.mrdframework.core.app;

/**
 * 以界面（Activity）为入口的轻应用，各模块的 XxxApp 继承它。
 */
public abstract class ActivityApplication extends RunnableApplication {
}
