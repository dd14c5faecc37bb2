/*
 * Only two positions exist, so the command value is always 0 or 2.
 */
package com.ralvedex.sdk.barcode.enumeration;

/**
 * 条码下方可读字符的位置；getType 为指令中的取值（0 不打印，2 居中）。
 */
public enum HRIPosition {
    None(0),
    AlignCenter(2);

    private final int type;

    HRIPosition(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
