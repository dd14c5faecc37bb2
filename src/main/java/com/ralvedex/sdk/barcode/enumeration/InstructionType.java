/*
 * Five command set identifiers; the constants carry no data.
 */
package com.ralvedex.sdk.barcode.enumeration;

/**
 * 打印机指令集。
 */
public enum InstructionType {
    BPLZ,
    BPLE,
    BPLT,
    BPLC,
    BPLA
}
