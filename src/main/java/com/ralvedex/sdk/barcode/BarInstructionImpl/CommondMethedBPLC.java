package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.unit.PrnUnit;

/**
 * State shared by the BPLC command classes; copies and gap are set by setColumn.
 */
class CommondMethedBPLC
{
    // 单个标签宽度，多列打印时用于计算每列的X偏移
    int labelHeight;
    DeviceConnect connect = null;
    private int dpi = 203;
    private PrnUnit unit = PrnUnit.Dot;
    int copies = 1;
    int gap = 0;

    private BarPrintQuery query = new BarPrintQuery();

    private CommondMethedBPLC(DeviceConnect connect)
    {
        this.connect = connect;
    }

    @Override
    public String toString() {
        return new String("BPLC");
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static CommondMethedBPLC create(DeviceConnect connect) {
        return new CommondMethedBPLC(connect);
    }
}
