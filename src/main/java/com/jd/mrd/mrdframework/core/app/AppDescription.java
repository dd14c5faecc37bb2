package com.jd.mrd.mrdframework.core.app;

/**
 * ApplicationDescription 的另一名称，用法相同。
 */
public class AppDescription extends ApplicationDescription {
}
