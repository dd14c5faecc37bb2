package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;

/**
 * Holds the shared BPLZ state. It declares no query methods here.
 */
public class CommondMethedBPLZ$LabelQueryBPLZ implements ILabelQuery {
    final CommondMethedBPLZ outer;

    public CommondMethedBPLZ$LabelQueryBPLZ(CommondMethedBPLZ commondmethedbplz) {
        this.outer = commondmethedbplz;
    }
}
