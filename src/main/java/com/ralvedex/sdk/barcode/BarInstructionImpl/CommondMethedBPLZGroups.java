package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

/**
 * The BPLZ command groups are top-level classes named CommondMethedBPLZ$Label*BPLZ, each built on one
 * CommondMethedBPLZ. The inner classes here bind a group to the CommondMethedBPLZ they are created on, so that
 * BarPrinterBuilder can write commondMethedBPLZ.new LabelConfigBPLZ(). getInstance makes a new
 * CommondMethedBPLZ on the given connection.
 */
abstract class CommondMethedBPLZGroups {

    static CommondMethedBPLZ getInstance(DeviceConnect connect) {
        return CommondMethedBPLZ.create(connect);
    }

    class LabelConfigBPLZ extends CommondMethedBPLZ$LabelConfigBPLZ {
        LabelConfigBPLZ() {
            super((CommondMethedBPLZ) CommondMethedBPLZGroups.this);
        }
    }

    class LabelControlBPLZ extends CommondMethedBPLZ$LabelControlBPLZ {
        LabelControlBPLZ() {
            super((CommondMethedBPLZ) CommondMethedBPLZGroups.this);
        }
    }

    class LabelEditBPLZ extends CommondMethedBPLZ$LabelEditBPLZ {
        LabelEditBPLZ() {
            super((CommondMethedBPLZ) CommondMethedBPLZGroups.this);
        }
    }

    class LabelFormatBPLZ extends CommondMethedBPLZ$LabelFormatBPLZ {
        LabelFormatBPLZ() {
            super((CommondMethedBPLZ) CommondMethedBPLZGroups.this);
        }
    }

    class LabelImageAndFontBPLZ extends CommondMethedBPLZ$LabelImageAndFontBPLZ {
        LabelImageAndFontBPLZ() {
            super((CommondMethedBPLZ) CommondMethedBPLZGroups.this);
        }
    }

    class LabelQueryBPLZ extends CommondMethedBPLZ$LabelQueryBPLZ {
        LabelQueryBPLZ() {
            super((CommondMethedBPLZ) CommondMethedBPLZGroups.this);
        }
    }
}
