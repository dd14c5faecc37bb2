// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its printer font metrics.
package com.jd.mrd.printlib.printer.snbc;

import com.jd.mrd.printlib.printer.font.FontSpec;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;

/**
 * One printer font ("0", "8", "55" ...) and its scale levels. Also makes the SNBCPaint that draws
 * on a label. getFontMetrics and getMetrics are the same; so are getPaint and createPaint,
 * and getFont and getFontSpec.
 */
public class SNBCFontMetrics {
    private final String fontName;

    private SNBCFontMetrics(String fontName) {
        this.fontName = fontName;
    }

    public static SNBCFontMetrics getFontMetrics(String fontName) {
        return new SNBCFontMetrics(fontName);
    }

    public static SNBCFontMetrics getMetrics(String fontName) {
        return getFontMetrics(fontName);
    }

    public static SNBCPaint getPaint(ILabelEdit labelEdit) {
        return new SNBCPaint(labelEdit);
    }

    public static SNBCPaint createPaint(ILabelEdit labelEdit) {
        return getPaint(labelEdit);
    }

    /** This font at scale level (0 is the normal size). */
    public FontSpec getFontSpec(int level) {
        return new FontSpec(fontName, level, level);
    }

    public FontSpec getFont(int level) {
        return getFontSpec(level);
    }
}
