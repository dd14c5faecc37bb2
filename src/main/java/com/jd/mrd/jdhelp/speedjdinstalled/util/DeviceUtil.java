package com.jd.mrd.jdhelp.speedjdinstalled.util;

public class DeviceUtil {
}
