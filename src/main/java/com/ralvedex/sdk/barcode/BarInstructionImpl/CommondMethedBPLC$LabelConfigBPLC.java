package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;

/**
 * 标签配置
 *
 */
public class CommondMethedBPLC$LabelConfigBPLC implements ILabelConfig
{
    final CommondMethedBPLC owner;

    public CommondMethedBPLC$LabelConfigBPLC(CommondMethedBPLC bplc) {
        this.owner = bplc;
    }

    //设置标签打印方向
    @Override
    public void setPrintDirection(PrinterDirection direction) throws IOException {
        String str;
        // Any value other than Normal, including null, sends the inverted orientation I.
        if (direction == PrinterDirection.Normal) {//正常打印方向
            str = new String("! U1 PRINT-ORIENT N\r\n");
        } else {//标签反向打印
            str = new String("! U1 PRINT-ORIENT I\r\n");
        }
        owner.connect.write(str);
    }
}
