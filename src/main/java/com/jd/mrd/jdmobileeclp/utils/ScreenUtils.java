package com.jd.mrd.jdmobileeclp.utils;

/**
 * 同 com.jd.mrd.jdmobileeclp.util.ScreenUtils（这里的页面用这个名字）
 */
public class ScreenUtils extends com.jd.mrd.jdmobileeclp.util.ScreenUtils {
}
