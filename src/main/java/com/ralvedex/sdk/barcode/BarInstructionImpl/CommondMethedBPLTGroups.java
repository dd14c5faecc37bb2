package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

/**
 * The BPLT command groups are top-level classes named CommondMethedBPLT$Label*BPLT, each built on one
 * CommondMethedBPLT. The inner classes here bind a group to the CommondMethedBPLT they are created on, so that
 * BarPrinterBuilder can write commondMethedBPLT.new LabelConfigBPLT(). getInstance makes a new
 * CommondMethedBPLT on the given connection.
 */
abstract class CommondMethedBPLTGroups {

    static CommondMethedBPLT getInstance(DeviceConnect connect) {
        return CommondMethedBPLT.create(connect);
    }

    class LabelConfigBPLT extends CommondMethedBPLT$LabelConfigBPLT {
        LabelConfigBPLT() {
            super((CommondMethedBPLT) CommondMethedBPLTGroups.this);
        }
    }

    class LabelControlBPLT extends CommondMethedBPLT$LabelControlBPLT {
        LabelControlBPLT() {
            super((CommondMethedBPLT) CommondMethedBPLTGroups.this);
        }
    }

    class LabelEditBPLT extends CommondMethedBPLT$LabelEditBPLT {
        LabelEditBPLT() {
            super((CommondMethedBPLT) CommondMethedBPLTGroups.this);
        }
    }

    class LabelFormatBPLT extends CommondMethedBPLT$LabelFormatBPLT {
        LabelFormatBPLT() {
            super((CommondMethedBPLT) CommondMethedBPLTGroups.this);
        }
    }

    class LabelImageAndFontBPLT extends CommondMethedBPLT$LabelImageAndFontBPLT {
        LabelImageAndFontBPLT() {
            super((CommondMethedBPLT) CommondMethedBPLTGroups.this);
        }
    }

    class LabelQueryBPLT extends CommondMethedBPLT$LabelQueryBPLT {
        LabelQueryBPLT() {
            super((CommondMethedBPLT) CommondMethedBPLTGroups.this);
        }
    }
}
