/*
 * Nine symbologies, passed as the type argument of printBarcode.
 */
package com.ralvedex.sdk.barcode.enumeration;

/**
 * 一维条码类型。
 */
public enum BarCodeType {
    Code39,
    Code93,
    Code128,
    CodeEAN8,
    CodeEAN13,
    ITF25,
    CODABAR,
    UPCA,
    UPCE
}
