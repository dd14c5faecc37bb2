package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.imageproc.DataProcess;
import com.ralvedex.sdk.unit.PrnUnit;

/**
 * Shared state for the BPLT command set. The Label*BPLT classes read and write these fields
 * directly, so column settings persist between their calls.
 */
class CommondMethedBPLT {
    DeviceConnect connection = null;
    private int dpi = 203;
    private PrnUnit unit = PrnUnit.Dot;
    int labelWidth;
    /**
     * Defaults to a single column with no gap. setColumns changes both.
     */
    int columnCount = 1;
    int columnGap = 0;
    private boolean enabled = false;
    private BarPrintQuery query = new BarPrintQuery();
    private DataProcess dataProcess = new DataProcess();


    private CommondMethedBPLT(DeviceConnect connect) {
        this.connection = connect;
    }

    public static CommondMethedBPLT create(DeviceConnect connect) {
        return new CommondMethedBPLT(connect);
    }

    @Override
    public String toString() {
        return new String("BPLT");
    }
}
