package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;

/**
 * Holds the shared BPLZ state. It declares no image or font methods here.
 */
public class CommondMethedBPLZ$LabelImageAndFontBPLZ implements ILabelImageAndFont {
    final CommondMethedBPLZ outer;

    public CommondMethedBPLZ$LabelImageAndFontBPLZ(CommondMethedBPLZ commondmethedbplz) {
        this.outer = commondmethedbplz;
    }
}
