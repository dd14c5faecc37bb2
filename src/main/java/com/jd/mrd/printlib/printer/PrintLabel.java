package com.jd.mrd.printlib.printer;

/**
 * A label layout: draws one item of print data through a printer connection. Returns 0 when the
 * label was sent.
 */
public interface PrintLabel<T, C> {

    int doPrint(T data, C connectionInfo) throws Exception;
}
