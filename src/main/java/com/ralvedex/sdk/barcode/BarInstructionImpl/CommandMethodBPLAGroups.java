package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

/**
 * The BPLA command groups are top-level classes named CommandMethodBPLA$Label*BPLA, each built on one
 * CommandMethodBPLA. The inner classes here bind a group to the CommandMethodBPLA they are created on, so that
 * BarPrinterBuilder can write commandMethodBPLA.new LabelConfigBPLA(). getInstance makes a new
 * CommandMethodBPLA on the given connection.
 */
abstract class CommandMethodBPLAGroups {

    static CommandMethodBPLA getInstance(DeviceConnect connect) {
        return CommandMethodBPLA.create(connect);
    }

    class LabelConfigBPLA extends CommandMethodBPLA$LabelConfigBPLA {
        LabelConfigBPLA() {
            super((CommandMethodBPLA) CommandMethodBPLAGroups.this);
        }
    }

    class LabelControlBPLA extends CommandMethodBPLA$LabelControlBPLA {
        LabelControlBPLA() {
            super((CommandMethodBPLA) CommandMethodBPLAGroups.this);
        }
    }

    class LabelEditBPLA extends CommandMethodBPLA$LabelEditBPLA {
        LabelEditBPLA() {
            super((CommandMethodBPLA) CommandMethodBPLAGroups.this);
        }
    }

    class LabelFormatBPLA extends CommandMethodBPLA$LabelFormatBPLA {
        LabelFormatBPLA() {
            super((CommandMethodBPLA) CommandMethodBPLAGroups.this);
        }
    }

    class LabelImageAndFontBPLA extends CommandMethodBPLA$LabelImageAndFontBPLA {
        LabelImageAndFontBPLA() {
            super((CommandMethodBPLA) CommandMethodBPLAGroups.this);
        }
    }

    class LabelQueryBPLA extends CommandMethodBPLA$LabelQueryBPLA {
        LabelQueryBPLA() {
            super((CommandMethodBPLA) CommandMethodBPLAGroups.this);
        }
    }
}
