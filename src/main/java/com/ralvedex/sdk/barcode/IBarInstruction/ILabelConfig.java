/*
 * One caller-facing method for print direction, Normal or Rotation180. The unsupported error
 * carries the head name "setPrintDirection", so the message reads the same whichever name was
 * overridden.
 */
package com.ralvedex.sdk.barcode.IBarInstruction;

import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;

/**
 * 打印机设置指令。各指令集的实现类用不同的方法名实现同一功能，调用依次转给下一个名字，
 * 直到实现类实现的那个；都没有实现时抛 UnsupportedOperationException。
 */
public interface ILabelConfig {

    /**
     * 设置打印方向。
     */
    default void setPrintDirection(PrinterDirection direction) throws IOException {
        setDirection(direction);
    }

    default void setDirection(PrinterDirection direction) throws IOException {
        throw new UnsupportedOperationException("setPrintDirection");
    }
}
