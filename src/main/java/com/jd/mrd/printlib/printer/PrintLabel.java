// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its label layout type.
package com.jd.mrd.printlib.printer;

/**
 * A label layout: draws one item of print data through a printer connection. Returns 0 when the
 * label was sent.
 */
public interface PrintLabel<T, C> {

    int doPrint(T data, C connectionInfo) throws Exception;
}
