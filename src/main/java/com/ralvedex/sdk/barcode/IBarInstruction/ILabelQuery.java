package com.ralvedex.sdk.barcode.IBarInstruction;

/**
 * 打印机状态查询指令组（现有指令集没有定义其中的指令）。
 */
public interface ILabelQuery {
}
