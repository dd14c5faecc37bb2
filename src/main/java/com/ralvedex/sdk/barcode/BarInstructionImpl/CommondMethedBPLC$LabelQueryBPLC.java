package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;

/**
 * 打印机状态查询
 *
 */
public class CommondMethedBPLC$LabelQueryBPLC implements ILabelQuery
{
    final CommondMethedBPLC owner;

    /**
     * Holds the owning BPLC state; sends no status queries itself.
     */
    public CommondMethedBPLC$LabelQueryBPLC(CommondMethedBPLC bplc) {
        this.owner = bplc;
    }
}
