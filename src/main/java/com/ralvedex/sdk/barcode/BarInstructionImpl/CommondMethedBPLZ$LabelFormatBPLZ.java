package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;

/**
 * Holds the shared BPLZ state. It declares no format methods here.
 */
public class CommondMethedBPLZ$LabelFormatBPLZ implements ILabelFormat {
    final CommondMethedBPLZ outer;

    public CommondMethedBPLZ$LabelFormatBPLZ(CommondMethedBPLZ commondmethedbplz) {
        this.outer = commondmethedbplz;
    }
}
