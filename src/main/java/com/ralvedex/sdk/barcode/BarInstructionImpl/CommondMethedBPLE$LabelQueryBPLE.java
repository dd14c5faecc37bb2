package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;

/**
 * Adds no commands; only keeps the owner given to the constructor.
 */
public class CommondMethedBPLE$LabelQueryBPLE implements ILabelQuery {
  final CommondMethedBPLE owner;
  
  public CommondMethedBPLE$LabelQueryBPLE(CommondMethedBPLE cmb) {
    this.owner = cmb;
  }
}
