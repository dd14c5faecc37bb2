/*
 * Gives each label drawing feature one caller-facing method, with a chain of alternative names as
 * default methods, so a command set implements only the name it uses. Each step passes its
 * arguments on unchanged and does no unit conversion or range check. The exception at a chain's
 * end always names the chain's head, not the method that threw.
 */
package com.ralvedex.sdk.barcode.IBarInstruction;

import android.graphics.Bitmap;

import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;

import java.io.IOException;

/**
 * 标签编辑指令：标签尺寸、多列、文字、条码、二维码、矩形、直线。
 * <p>
 * 各指令集的实现类给同一功能起了不同的方法名（如 printBox / printRectangle / drawRectangle）。
 * 每个功能的名字排成一条链：调用转给链上的下一个名字，直到实现类实现的那个；一个都没实现时
 * 抛 UnsupportedOperationException（条码抛 BarFunctionNoSupportException）。调用方用链首的名字。
 */
public interface ILabelEdit {

    // ---- 标签尺寸：setLabelSize -> printOffset

    /**
     * 开始一张标签并设置单个标签的宽和高（打印点）。多列时先调用 setColumns。
     */
    default void setLabelSize(int width, int height) throws IOException {
        // Overriding setLabelSize itself bypasses printOffset. Overriding only printOffset is
        // enough, because width and height arrive untouched.
        printOffset(width, height);
    }

    /**
     * With neither name overridden, setLabelSize(400, 240) ends here with
     * UnsupportedOperationException("setLabelSize").
     */
    default void printOffset(int width, int height) throws IOException {
        throw new UnsupportedOperationException("setLabelSize");
    }

    // ---- 多列：setColumns -> setColumn -> setCopies

    /**
     * 一行并排打印几张标签，以及相邻两张的间距；之后的绘制指令对每一列各写一次。
     */
    default void setColumns(int count, int gap) {
        // None of this chain declares IOException, so under Java rules an override of setColumns,
        // setColumn or setCopies cannot throw a checked IOException.
        setColumn(count, gap);
    }

    default void setColumn(int count, int gap) {
        setCopies(count, gap);
    }

    default void setCopies(int count, int gap) {
        throw new UnsupportedOperationException("setColumns");
    }

    // ---- 文字：printText -> printBarCode

    /**
     * 在 (x, y) 打印文字。width、height 为字体宽高或放大倍数，extra 的含义随指令集（粗体、反白、行距等）。
     */
    default void printText(int x, int y, String fontName, String text, Rotation rotation, int width, int height, int extra)
            throws IOException {
        // Text forwards to printBarCode, with a capital C and String text. The one-dimensional
        // chain uses printBarcode with BarCodeType and byte[] data, so only case and parameter
        // lists tell the two apart.
        printBarCode(x, y, fontName, text, rotation, width, height, extra);
    }

    default void printBarCode(int x, int y, String fontName, String text, Rotation rotation, int width, int height, int extra)
            throws IOException {
        throw new UnsupportedOperationException("printText");
    }

    // ---- 一维条码：printBarcode -> printBarcode1D -> printBarCodeBytes

    /**
     * 在 (x, y) 打印一维条码，data 为条码内容的字节，narrowWidth、wideWidth 为窄条、宽条宽度。
     */
    default void printBarcode(int x, int y, BarCodeType type, Rotation rotation, byte[] data, int height,
                              HRIPosition hriPosition, int narrowWidth, int wideWidth)
            throws BarFunctionNoSupportException, IOException {
        // For a command set overriding printBarcode1D, a call to printBarcode reaches it with all
        // nine arguments unchanged.
        printBarcode1D(x, y, type, rotation, data, height, hriPosition, narrowWidth, wideWidth);
    }

    default void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] data, int height,
                                HRIPosition hriPosition, int narrowWidth, int wideWidth)
            throws BarFunctionNoSupportException, IOException {
        printBarCodeBytes(x, y, type, rotation, data, height, hriPosition, narrowWidth, wideWidth);
    }

    default void printBarCodeBytes(int x, int y, BarCodeType type, Rotation rotation, byte[] data, int height,
                                   HRIPosition hriPosition, int narrowWidth, int wideWidth)
            throws BarFunctionNoSupportException, IOException {
        // This is the only chain ending in the checked BarFunctionNoSupportException, so every
        // caller of printBarcode must catch or declare it alongside IOException.
        throw new BarFunctionNoSupportException("No Support");
    }

    // ---- 二维码：printQRCode -> printBarcodeQR -> printSymbol

    /**
     * 在 (x, y) 打印二维码，errorLevel 为纠错级别字母，size、model 的含义随指令集（放大倍数、模式等）。
     */
    default void printQRCode(int x, int y, Rotation rotation, String data, String errorLevel, int size, int model)
            throws IOException {
        // errorLevel is a letter string, e.g. QRLevel.QR_LEVEL_H.getLevel() gives "H". model can
        // come from QRMode.QR_MODE_ENHANCED.getMode(), which is 2.
        printBarcodeQR(x, y, rotation, data, errorLevel, size, model);
    }

    default void printBarcodeQR(int x, int y, Rotation rotation, String data, String errorLevel, int size, int model)
            throws IOException {
        printSymbol(x, y, rotation, data, errorLevel, size, model);
    }

    default void printSymbol(int x, int y, Rotation rotation, String data, String errorLevel, int size, int model)
            throws IOException {
        throw new UnsupportedOperationException("printQRCode");
    }

    // ---- 矩形：printBox -> printRectangle -> drawRectangle

    /**
     * 以 (x, y) 为左上角、宽 width 高 height 画矩形框，thickness 为线宽。
     */
    default void printBox(int x, int y, int width, int height, int thickness) throws IOException {
        // For a command set overriding only drawRectangle, printBox(10, 20, 100, 50, 2) reaches it
        // through printRectangle with the same five values.
        printRectangle(x, y, width, height, thickness);
    }

    default void printRectangle(int x, int y, int width, int height, int thickness) throws IOException {
        drawRectangle(x, y, width, height, thickness);
    }

    default void drawRectangle(int x, int y, int width, int height, int thickness) throws IOException {
        throw new UnsupportedOperationException("printBox");
    }

    // ---- 直线：printDiagonalLine -> printDiagonal -> printLine -> drawLine -> printGraphicLine

    /**
     * 从 (x1, y1) 到 (x2, y2) 画直线（可以是斜线），thickness 为线宽。
     */
    default void printDiagonalLine(int x1, int y1, int x2, int y2, int thickness) throws IOException {
        // An override anywhere in this five-name chain serves calls to its own name and every name
        // above it. A call made directly to a lower name skips overrides placed higher up.
        printDiagonal(x1, y1, x2, y2, thickness);
    }

    default void printDiagonal(int x1, int y1, int x2, int y2, int thickness) throws IOException {
        printLine(x1, y1, x2, y2, thickness);
    }

    default void printLine(int x1, int y1, int x2, int y2, int thickness) throws IOException {
        drawLine(x1, y1, x2, y2, thickness);
    }

    default void drawLine(int x1, int y1, int x2, int y2, int thickness) throws IOException {
        printGraphicLine(x1, y1, x2, y2, thickness);
    }

    default void printGraphicLine(int x1, int y1, int x2, int y2, int thickness) throws IOException {
        throw new UnsupportedOperationException("printDiagonalLine");
    }

    // ---- 图片：printImage

    /**
     * 在 (x, y) 打印图片。现有指令集都没有图片指令，抛 IOException，标签其余部分照常打印。
     */
    default void printImage(int x, int y, Bitmap bitmap) throws IOException, InterruptedException {
        // Unlike the other features, this has no alias chain; a command set with an image command
        // overrides printImage directly.
        throw new IOException("image printing is not supported by this printer command set");
    }
}
