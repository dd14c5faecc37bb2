package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;

/**
 * Keeps only the shared CommandMethodBPLA and adds no queries of its own.
 */
public class CommandMethodBPLA$LabelQueryBPLA implements ILabelQuery
{
    final CommandMethodBPLA owner;

    public CommandMethodBPLA$LabelQueryBPLA(CommandMethodBPLA owner)
    {
        this.owner = owner;
    }
}
