package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;

/**
 * BPLC页面格式配置。
 *
 */
public class CommondMethedBPLC$LabelFormatBPLC implements ILabelFormat
{
    final CommondMethedBPLC owner;

    /**
     * Holds the owning BPLC state; adds no format commands of its own.
     */
    public CommondMethedBPLC$LabelFormatBPLC(CommondMethedBPLC tsplPrint) {
        this.owner = tsplPrint;
    }


}
