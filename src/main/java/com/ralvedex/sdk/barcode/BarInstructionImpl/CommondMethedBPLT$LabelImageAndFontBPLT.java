package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;

/**
 * Keeps a reference to the shared BPLT state passed at construction.
 */
public class CommondMethedBPLT$LabelImageAndFontBPLT implements ILabelImageAndFont {
    final CommondMethedBPLT bplt;

    public CommondMethedBPLT$LabelImageAndFontBPLT(CommondMethedBPLT bplt) {

        this.bplt = bplt;

    }
}
