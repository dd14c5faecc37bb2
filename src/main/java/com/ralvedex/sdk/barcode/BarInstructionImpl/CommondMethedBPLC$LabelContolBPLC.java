package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;

import java.io.IOException;

/**
 * 标签控制。
 *
 */
public class CommondMethedBPLC$LabelContolBPLC implements ILabelControl
{
    final CommondMethedBPLC owner;

    public CommondMethedBPLC$LabelContolBPLC(CommondMethedBPLC bplc) {
        this.owner = bplc;
    }

    //标签打印控制
    @Override
    public void print(int amount, int sizeAndAmount) throws IOException {
        // Sends one PRINT for the whole page built so far, all columns included; amount and
        // sizeAndAmount are not sent.
        owner.connect.write(new String("PRINT\r\n"));

    }

}
