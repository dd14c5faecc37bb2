package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;

/**
 * Keeps a reference to the shared BPLT state passed at construction.
 */
public class CommondMethedBPLT$LabelQueryBPLT implements ILabelQuery {
    final CommondMethedBPLT bplt;

    public CommondMethedBPLT$LabelQueryBPLT(CommondMethedBPLT bplt) {

        this.bplt = bplt;

    }
}
