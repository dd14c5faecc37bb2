// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its label drawing on the
// printer's command set.
package com.jd.mrd.printlib.printer.snbc;

import com.jd.mrd.printlib.printer.font.FontSpec;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws text, lines, boxes and barcodes on a label through the printer's ILabelEdit. Text without
 * a font uses the font last given to setFont (font "55" at level 0 until then).
 */
public class SNBCPaint {
    private static final int LINE_HEIGHT = 30;

    private final ILabelEdit labelEdit;
    private FontSpec font = new FontSpec("55", 0, 0);

    public SNBCPaint(ILabelEdit labelEdit) {
        this.labelEdit = labelEdit;
    }

    public void setFont(FontSpec font) {
        this.font = font;
    }

    public void drawText(String text, int x, int y) throws IOException {
        drawText(text, x, y, font);
    }

    public void drawText(String text, int x, int y, FontSpec fontSpec) throws IOException {
        if (text == null) {
            return;
        }
        labelEdit.printText(x, y, fontSpec.getName(), text, Rotation.Rotation0, fontSpec.getWidth(), fontSpec.getHeight(), 0);
    }

    public void drawTextWithFont(String text, int x, int y, FontSpec fontSpec) throws IOException {
        drawText(text, x, y, fontSpec);
    }

    /**
     * Draws text in up to maxLines lines of at most bytesPerLine GBK bytes (a Chinese character
     * counts 2), one line every 30 dots from y, with the current font. Text beyond the last line
     * is dropped. width is the block's width, kept for the layout's sake.
     */
    public void drawTextBlock(String text, int x, int y, int width, int maxLines, int bytesPerLine) throws IOException {
        if (text == null) {
            return;
        }
        List<String> lines = splitLines(text, bytesPerLine);
        for (int i = 0; i < lines.size() && i < maxLines; i++) {
            drawText(lines.get(i), x, y + i * LINE_HEIGHT, font);
        }
    }

    private static List<String> splitLines(String text, int bytesPerLine) {
        List<String> lines = new ArrayList<String>();
        StringBuilder line = new StringBuilder();
        int bytes = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int size = byteSize(c);
            if (bytes + size > bytesPerLine && line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
                bytes = 0;
            }
            line.append(c);
            bytes += size;
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }

    private static int byteSize(char c) {
        try {
            return String.valueOf(c).getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            return c < 0x80 ? 1 : 2;
        }
    }

    public void drawLine(int x1, int y1, int x2, int y2, int thickness) throws IOException {
        labelEdit.printDiagonalLine(x1, y1, x2, y2, thickness);
    }

    public void drawBox(int x, int y, int width, int height, int thickness) throws IOException {
        labelEdit.printBox(x, y, width, height, thickness);
    }

    public void drawBarcode(int x, int y, BarCodeType type, Rotation rotation, byte[] data, int height,
                            HRIPosition hriPosition, int narrowBarWidth, int wideBarWidth)
            throws BarFunctionNoSupportException, IOException {
        labelEdit.printBarcode(x, y, type, rotation, data, height, hriPosition, narrowBarWidth, wideBarWidth);
    }
}
