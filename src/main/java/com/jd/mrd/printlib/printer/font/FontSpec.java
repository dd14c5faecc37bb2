// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its printer font.
package com.jd.mrd.printlib.printer.font;

/**
 * A printer font: its name on the printer and its horizontal and vertical scale.
 */
public class FontSpec {
    private final String name;
    private final int width;
    private final int height;

    public FontSpec(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
