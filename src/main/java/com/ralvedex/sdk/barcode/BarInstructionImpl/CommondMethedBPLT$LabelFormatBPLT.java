package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;

/**
 * Keeps a reference to the shared BPLT state passed at construction.
 */
public class CommondMethedBPLT$LabelFormatBPLT implements ILabelFormat {
    final CommondMethedBPLT bplt;

    public CommondMethedBPLT$LabelFormatBPLT(CommondMethedBPLT bplt) {

        this.bplt = bplt;

    }

}
