/*
 * The two directions that setPrintDirection in ILabelConfig accepts.
 */
package com.ralvedex.sdk.barcode.enumeration;

/**
 * 打印方向。
 */
public enum PrinterDirection {
    Normal,
    Rotation180
}
