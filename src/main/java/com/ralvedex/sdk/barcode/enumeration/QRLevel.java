/*
 * Only level H exists, the highest of the four standard QR error correction levels.
 */
package com.ralvedex.sdk.barcode.enumeration;

/**
 * 二维码纠错级别；getLevel 为指令中的字母。
 */
public enum QRLevel {
    QR_LEVEL_H("H");

    private final String level;

    QRLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
