// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its empty print callback.
package com.jd.mrd.printlib.printer;

/**
 * A PrintCallback that does nothing by default; callers override only the outcomes they need.
 */
public abstract class SimplePrintCallback implements PrintCallback {

    @Override
    public void onPrePrint() {
    }

    @Override
    public void onPrintSuccess() {
    }

    @Override
    public void onPrintFailure(String reason, int unprinted) {
    }
}
