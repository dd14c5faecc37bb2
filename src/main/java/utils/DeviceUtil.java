/*
 * Logs the largest heap the runtime allows this app, in whole megabytes, through LogUtil.
 */
package utils;

/**
 * 设备工具类.
 */

public class DeviceUtil {

    public static void logMaxMemory() {
        // Integer division truncates, so 268435456 bytes logs as 256.
        long maxMemory = (long) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
        LogUtil.logLong("OS Max Memory For APP:", Long.toString(maxMemory));
    }
}
