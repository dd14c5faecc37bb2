package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;

public class CommandMethodBPLA$LabelConfigBPLA implements ILabelConfig
{
    final CommandMethodBPLA owner;

    public CommandMethodBPLA$LabelConfigBPLA(CommandMethodBPLA owner)
    {
        this.owner = owner;
    }

    /**
     * Sends STX "u0" for Normal or STX "u1" for Rotation180. Any other value, including null,
     * throws IllegalArgumentException before anything is written.
     */
    @Override
    public void setDirection(PrinterDirection direction) throws IOException {
        if(direction == PrinterDirection.Normal) {
            owner.connection.write(String.format(new StringBuilder(String.valueOf(CommandMethodBPLA.escapeChar)).append("u0\r\n").toString()));
        }
        else if(direction == PrinterDirection.Rotation180) {
            this.owner.connection.write(String.format(new StringBuilder(String.valueOf(CommandMethodBPLA.escapeChar)).append("u1\r\n").toString()));
        }
        else {
            throw new IllegalArgumentException();
        }
    }
}
