package com.jd.mrd.jdmobileeclp.utils;

/**
 * 同 com.jd.mrd.jdmobileeclp.util.DeviceUtils（这里的页面用这个名字）
 */
public class DeviceUtils extends com.jd.mrd.jdmobileeclp.util.DeviceUtils {
}
