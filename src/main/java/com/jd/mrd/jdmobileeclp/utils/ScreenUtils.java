package com.jd.mrd.jdmobileeclp.utils;

/**
 * 屏幕尺寸和提示，同 com.jd.mrd.jdmobileeclp.util.ScreenUtils（共用同一组宽高）。
 */
public class ScreenUtils extends com.jd.mrd.jdmobileeclp.util.ScreenUtils {
}
