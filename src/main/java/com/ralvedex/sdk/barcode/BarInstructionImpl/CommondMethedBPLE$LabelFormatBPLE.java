package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;

/**
 * Adds no commands; only keeps the owner given to the constructor.
 */
public class CommondMethedBPLE$LabelFormatBPLE implements ILabelFormat {
  final CommondMethedBPLE owner;
  
  public CommondMethedBPLE$LabelFormatBPLE(CommondMethedBPLE cmb) {
    this.owner = cmb;
  }
}
