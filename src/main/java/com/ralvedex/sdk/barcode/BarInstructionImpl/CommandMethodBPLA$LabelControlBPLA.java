package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;

import java.io.IOException;

public class CommandMethodBPLA$LabelControlBPLA implements ILabelControl
{
    final CommandMethodBPLA owner;

    public CommandMethodBPLA$LabelControlBPLA(CommandMethodBPLA owner)
    {
        this.owner = owner;
    }

    /**
     * Sends Q with the count padded to four digits, then E, so 3 gives "Q0003". Zero is accepted,
     * and direction is not used.
     */
    @Override
    public void feedLabel(int labels, int direction) throws IOException {
        if(labels < 0) {
            throw new IllegalArgumentException();
        }
        String cmdString = String.format("Q%04d\r\nE\r\n",labels);
        this.owner.connection.write(cmdString);
    }
}
