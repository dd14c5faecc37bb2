package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;

public class CommondMethedBPLE$LabelConfigBPLE implements ILabelConfig {
  final CommondMethedBPLE owner;
  
  public CommondMethedBPLE$LabelConfigBPLE(CommondMethedBPLE cmb) {
    this.owner = cmb;
  }
  
  @Override
  public void setPrintDirection(PrinterDirection direction) throws IOException {
    String comm = "";
    comm = (direction == PrinterDirection.Normal) ? String.format("ZT\r\n", new Object[0]) : String.format("ZB\r\n", new Object[0]);
    this.owner.connect.write(comm);
  }
}
