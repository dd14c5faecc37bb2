package com.jd.mrd.printlib.printer.snbc;

import com.jd.mrd.printlib.printer.PrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;

/**
 * A label layout for SNBC label printers.
 */
public interface SNBCPrintLabel<T> extends PrintLabel<T, SNBCConnectionInfo> {
}
