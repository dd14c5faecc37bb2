package com.jd.mrd.jdmobileeclp.utils;

/**
 * 应用信息，与 com.jd.mrd.jdmobileeclp.util.AppInfo 相同。
 */
public class AppInfo extends com.jd.mrd.jdmobileeclp.util.AppInfo {
}
