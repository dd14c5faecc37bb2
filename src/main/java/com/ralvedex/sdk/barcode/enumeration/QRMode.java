/*
 * Only the enhanced mode exists; its value 2 feeds printQRCode's model argument.
 */
package com.ralvedex.sdk.barcode.enumeration;

/**
 * 二维码模式；getMode 为指令中的 model 值（2 为增强型）。
 */
public enum QRMode {
    QR_MODE_ENHANCED(2);

    private final int mode;

    QRMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
