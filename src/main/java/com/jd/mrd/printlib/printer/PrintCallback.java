// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its print callback.
package com.jd.mrd.printlib.printer;

/**
 * What PrintHelper reports while printing: before the first label, after the last one, or on the
 * failure that stopped it (with the number of labels that were not printed).
 */
public interface PrintCallback {

    /** Before the first label; by default hands over to onPrintStart. */
    default void onPrePrint() {
        onPrintStart();
    }

    /** The same moment under the other name some callers implement; nothing to do by default. */
    default void onPrintStart() {
    }

    void onPrintSuccess();

    void onPrintFailure(String reason, int unprinted);
}
