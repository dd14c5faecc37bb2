package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;

import java.io.IOException;

public class CommondMethedBPLE$LabelControlBPLE implements ILabelControl {
	final CommondMethedBPLE owner;

	public CommondMethedBPLE$LabelControlBPLE(CommondMethedBPLE cmb) {
		this.owner = cmb;
	}

	@Override
	public void print(int x, int y) throws IOException {
		String comm = "";
		if (x < 0) {
			throw new IllegalArgumentException();
		}
		if (y < 0) {
			throw new IllegalArgumentException();
		}
		comm = String.format("P%d,%d\r\n", new Object[] { Integer.valueOf(x), Integer.valueOf(y) });
		this.owner.connect.write(comm);
	}
}
