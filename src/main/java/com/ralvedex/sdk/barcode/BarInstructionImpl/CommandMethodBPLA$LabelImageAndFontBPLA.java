package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;

/**
 * Keeps only the shared CommandMethodBPLA and adds no commands of its own.
 */
public class CommandMethodBPLA$LabelImageAndFontBPLA implements ILabelImageAndFont {
    final CommandMethodBPLA owner;

    public CommandMethodBPLA$LabelImageAndFontBPLA(CommandMethodBPLA owner) {
        this.owner = owner;
    }
}
