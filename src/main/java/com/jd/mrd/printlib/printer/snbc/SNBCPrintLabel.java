// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its SNBC label layout type.
package com.jd.mrd.printlib.printer.snbc;

import com.jd.mrd.printlib.printer.PrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;

/**
 * A label layout for SNBC label printers.
 */
public interface SNBCPrintLabel<T> extends PrintLabel<T, SNBCConnectionInfo> {
}
