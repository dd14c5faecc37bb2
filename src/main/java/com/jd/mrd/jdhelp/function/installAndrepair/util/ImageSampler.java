package com.jd.mrd.jdhelp.function.installAndrepair.util;

/**
 * 图片采样率：calculateInSampleSize（同 ImageUtil）。
 */
public class ImageSampler extends com.jd.mrd.jdhelp.site.utils.ImageUtil {
}
