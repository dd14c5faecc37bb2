package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;

/**
 * Adds no commands; only keeps the owner given to the constructor.
 */
public class CommondMethedBPLE$LabelImageAndFontBPLE implements ILabelImageAndFont {
  final CommondMethedBPLE owner;
  
  public CommondMethedBPLE$LabelImageAndFontBPLE(CommondMethedBPLE cmb) {
    this.owner = cmb;
  }
}
