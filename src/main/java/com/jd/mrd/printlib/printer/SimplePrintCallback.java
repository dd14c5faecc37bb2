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
