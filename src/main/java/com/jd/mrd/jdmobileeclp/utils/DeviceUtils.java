package com.jd.mrd.jdmobileeclp.utils;

/**
 * 本设备上的仓储移动端设置，同 com.jd.mrd.jdmobileeclp.util.DeviceUtils。
 */
public class DeviceUtils extends com.jd.mrd.jdmobileeclp.util.DeviceUtils {
}
