package com.jd.mrd.jdmobileeclp.util;

/**
 * 屏幕尺寸和提示，同 ScreenUtils（共用同一组宽高）。
 */
public class UiUtils extends ScreenUtils {
}
