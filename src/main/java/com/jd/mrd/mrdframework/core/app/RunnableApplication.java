package com.jd.mrd.mrdframework.core.app;

/**
 * 可由 ApplicationManager 创建并运行的轻应用。
 */
public abstract class RunnableApplication extends MicroApplication {
}
