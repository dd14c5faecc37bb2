package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;

/**
 * 下载字库、下载位图。
 *
 */
public class CommondMethedBPLC$LabelImageAndFontBPLC implements ILabelImageAndFont
{
    final CommondMethedBPLC owner;

    /**
     * Holds the owning BPLC state; adds no font or bitmap commands.
     */
    public CommondMethedBPLC$LabelImageAndFontBPLC(CommondMethedBPLC bplc) {
        this.owner = bplc;
    }


}
