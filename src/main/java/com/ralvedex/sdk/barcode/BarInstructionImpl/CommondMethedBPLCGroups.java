package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

/**
 * The BPLC command groups are top-level classes named CommondMethedBPLC$Label*BPLC, each built on one
 * CommondMethedBPLC. The inner classes here bind a group to the CommondMethedBPLC they are created on, so that
 * BarPrinterBuilder can write commondMethedBPLC.new LabelConfigBPLC(). getInstance makes a new
 * CommondMethedBPLC on the given connection.
 */
abstract class CommondMethedBPLCGroups {

    static CommondMethedBPLC getInstance(DeviceConnect connect) {
        return CommondMethedBPLC.create(connect);
    }

    class LabelConfigBPLC extends CommondMethedBPLC$LabelConfigBPLC {
        LabelConfigBPLC() {
            super((CommondMethedBPLC) CommondMethedBPLCGroups.this);
        }
    }

    class LabelContolBPLC extends CommondMethedBPLC$LabelContolBPLC {
        LabelContolBPLC() {
            super((CommondMethedBPLC) CommondMethedBPLCGroups.this);
        }
    }

    class LabelEditBPLC extends CommondMethedBPLC$LabelEditBPLC {
        LabelEditBPLC() {
            super((CommondMethedBPLC) CommondMethedBPLCGroups.this);
        }
    }

    class LabelFormatBPLC extends CommondMethedBPLC$LabelFormatBPLC {
        LabelFormatBPLC() {
            super((CommondMethedBPLC) CommondMethedBPLCGroups.this);
        }
    }

    class LabelImageAndFontBPLC extends CommondMethedBPLC$LabelImageAndFontBPLC {
        LabelImageAndFontBPLC() {
            super((CommondMethedBPLC) CommondMethedBPLCGroups.this);
        }
    }

    class LabelQueryBPLC extends CommondMethedBPLC$LabelQueryBPLC {
        LabelQueryBPLC() {
            super((CommondMethedBPLC) CommondMethedBPLCGroups.this);
        }
    }
}
