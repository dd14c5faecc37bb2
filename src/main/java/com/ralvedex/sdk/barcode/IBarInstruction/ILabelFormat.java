package com.ralvedex.sdk.barcode.IBarInstruction;

/**
 * 标签格式指令组（现有指令集没有定义其中的指令）。
 */
public interface ILabelFormat {
}
