package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;

import java.io.IOException;

public class CommondMethedBPLT$LabelControlBPLT implements ILabelControl {
    final CommondMethedBPLT bplt;

    public CommondMethedBPLT$LabelControlBPLT(CommondMethedBPLT bplt) {
        this.bplt = bplt;

    }
    /**
     * A negative count or sets is rejected before anything is written. A sets value of 0 omits the
     * second argument, so count 3 gives "PRINT 3".
     */
    @Override
    public void print(int count, int sets)
            throws IOException
    {
        if (count < 0) {
            throw new IllegalArgumentException();
        }
        if (sets < 0) {
            throw new IllegalArgumentException();
        }
        String str;
        if (sets == 0)
        {
            str = String.format("PRINT %d\r\n", new Object[] { Integer.valueOf(count) });
        }
        else
        {
            str = String.format("PRINT %d,%d\r\n", new Object[] {
                    Integer.valueOf(count), Integer.valueOf(sets) });
        }
        this.bplt.connection.writeString(str);
    }
}
