/*
 * Scores how likely it is that the app is running on an emulator, using Build fields and the
 * existence of known emulator device files. An emulator hardware name or any listed file ends the
 * check at 10. Otherwise the matching checks add weights, and the total is capped at 10. Nothing
 * is cached, so each call reads the fields and files again.
 */
package info_get;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 模拟器检测：返回 0~10 的可疑度，9 及以上视为模拟器（见 DeviceID）
 */
public enum VirtualMachineDetect {
    INSTANT;

    /**
     * If any one of these paths exists, check returns 10 without looking at the weighted fields.
     */
    private static final String[] QEMU_FILES = {"/dev/qemu_pipe", "/dev/socket/qemud", "/system/bin/qemu-props",
            "/system/lib/libc_malloc_debug_qemu.so"};

    /**
     * 模拟器硬件名或 qemu 设备文件直接记 10 分；其余各项（构建指纹、型号、产品、厂商、品牌）按权重累加，最高 10 分
     */
    public int check(Context context) {
        // Build fields can be null, so they pass through lower, which turns null into "" so that
        // contains and startsWith never throw.
        String hardware = lower(Build.HARDWARE);
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")) {
            return 10;
        }
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) {
                return 10;
            }
        }
        // The weights add up to 21 at most, so several weak hints can reach the cap. Example:
        // fingerprint "generic/…" gives +5 and model "Android SDK built for x86" gives +4, for 9,
        // which counts as an emulator.
        int score = 0;
        String fingerprint = lower(Build.FINGERPRINT);
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator") || fingerprint.contains("sdk_gphone")) {
            score += 5;
        }
        String model = lower(Build.MODEL);
        if (model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for")) {
            score += 4;
        }
        String product = lower(Build.PRODUCT);
        if (product.equals("sdk") || product.contains("sdk_") || product.contains("_sdk") || product.contains("vbox86p")
                || product.contains("emulator")) {
            score += 3;
        }
        if (lower(Build.MANUFACTURER).contains("genymotion")) {
            score += 5;
        }
        // Both brand and device must start with "generic" to add 4; only one of them adds nothing.
        if (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic")) {
            score += 4;
        }
        // Example: fingerprint 5 + product 3 + manufacturer 5 = 13, capped to 10.
        return Math.min(score, 10);
    }

    /**
     * Null-safe lowercase; the empty result for null makes every check on that field fail.
     */
    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
