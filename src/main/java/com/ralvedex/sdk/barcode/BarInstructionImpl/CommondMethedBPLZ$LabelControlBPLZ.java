package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;

import java.io.IOException;

/**
 * Closes the label format that setLabelSize opened with ^XA.
 */
public class CommondMethedBPLZ$LabelControlBPLZ implements ILabelControl {
    final CommondMethedBPLZ outer;

    public CommondMethedBPLZ$LabelControlBPLZ(CommondMethedBPLZ commondmethedbplz) {
        this.outer = commondmethedbplz;
    }

    @Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl
    public void print(int totalQuantity, int pauseCount) throws IOException {
        // Zero is accepted for both counts. Only negative values are rejected.
        if (totalQuantity < 0) {
            throw new IllegalArgumentException();
        } else if (pauseCount < 0) {
            throw new IllegalArgumentException();
        } else {
            // ^XZ ends the format, so a new setLabelSize call is needed before the next label.
            this.outer.connection.writeString(String.format("^PQ%d,%d^XZ\r\n", Integer.valueOf(totalQuantity), Integer.valueOf(pauseCount)));
        }
    }
}
