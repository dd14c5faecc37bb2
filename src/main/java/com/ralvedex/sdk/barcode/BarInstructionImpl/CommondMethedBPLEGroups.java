package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

/**
 * The BPLE command groups are top-level classes named CommondMethedBPLE$Label*BPLE, each built on one
 * CommondMethedBPLE. The inner classes here bind a group to the CommondMethedBPLE they are created on, so that
 * BarPrinterBuilder can write commondMethedBPLE.new LabelConfigBPLE(). getInstance makes a new
 * CommondMethedBPLE on the given connection.
 */
abstract class CommondMethedBPLEGroups {

    static CommondMethedBPLE getInstance(DeviceConnect connect) {
        return CommondMethedBPLE.create(connect);
    }

    class LabelConfigBPLE extends CommondMethedBPLE$LabelConfigBPLE {
        LabelConfigBPLE() {
            super((CommondMethedBPLE) CommondMethedBPLEGroups.this);
        }
    }

    class LabelControlBPLE extends CommondMethedBPLE$LabelControlBPLE {
        LabelControlBPLE() {
            super((CommondMethedBPLE) CommondMethedBPLEGroups.this);
        }
    }

    class LabelEditBPLE extends CommondMethedBPLE$LabelEditBPLE {
        LabelEditBPLE() {
            super((CommondMethedBPLE) CommondMethedBPLEGroups.this);
        }
    }

    class LabelFormatBPLE extends CommondMethedBPLE$LabelFormatBPLE {
        LabelFormatBPLE() {
            super((CommondMethedBPLE) CommondMethedBPLEGroups.this);
        }
    }

    class LabelImageAndFontBPLE extends CommondMethedBPLE$LabelImageAndFontBPLE {
        LabelImageAndFontBPLE() {
            super((CommondMethedBPLE) CommondMethedBPLEGroups.this);
        }
    }

    class LabelQueryBPLE extends CommondMethedBPLE$LabelQueryBPLE {
        LabelQueryBPLE() {
            super((CommondMethedBPLE) CommondMethedBPLEGroups.this);
        }
    }
}
