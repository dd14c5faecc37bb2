package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;

/**
 * Sends the print direction to the printer as a complete, self-contained ^XA…^XZ format.
 */
public class CommondMethedBPLZ$LabelConfigBPLZ implements ILabelConfig {
    final CommondMethedBPLZ outer;

    public CommondMethedBPLZ$LabelConfigBPLZ(CommondMethedBPLZ commondmethedbplz) {
        this.outer = commondmethedbplz;
    }

    @Override // com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig
    public void setPrintDirection(PrinterDirection printerDirection) throws IOException {
        // Only Normal and Rotation180 are accepted. A null or any other direction falls through
        // and throws IllegalArgumentException.
        if (printerDirection == PrinterDirection.Normal) {
            this.outer.connection.writeString(String.format("^XA^PON^XZ\r\n", new Object[0]));
        } else if (printerDirection == PrinterDirection.Rotation180) {
            this.outer.connection.writeString(String.format("^XA^POI^XZ\r\n", new Object[0]));
        } else {
            throw new IllegalArgumentException();
        }
    }
}
