package com.ralvedex.sdk.barcode.enumeration;

/**
 * 出纸方式。
 */
public enum PrintMode {
    /** 撕纸 */
    TearOff
}
