package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;

/**
 * Keeps only the shared CommandMethodBPLA and adds no commands of its own.
 */
public class CommandMethodBPLA$LabelFormatBPLA implements ILabelFormat {
    final CommandMethodBPLA owner;

    public CommandMethodBPLA$LabelFormatBPLA(CommandMethodBPLA owner) {
        this.owner = owner;
    }
}
