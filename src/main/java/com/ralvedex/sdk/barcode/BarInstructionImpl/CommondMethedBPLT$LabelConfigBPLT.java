package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;

public class CommondMethedBPLT$LabelConfigBPLT implements ILabelConfig {
    final CommondMethedBPLT bplt;

    public CommondMethedBPLT$LabelConfigBPLT(CommondMethedBPLT bplt) {
      this.bplt = bplt;

    }

    /**
     * Normal sends DIRECTION 0,0. Any other value, including null, sends DIRECTION 1,0. The
     * command is written to the connection at once.
     */
    @Override
    public void setPrintDirection(PrinterDirection direction)
            throws IOException
    {
        String str;
        if (direction == PrinterDirection.Normal) {
            str = String.format("DIRECTION 0,0\r\n", new Object[0]);
        } else {
            str = String.format("DIRECTION 1,0\r\n", new Object[0]);
        }
        this.bplt.connection.writeString(str);
    }
}
