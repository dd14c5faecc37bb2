// Stand-in for the label-printer library (com.jd.mrd.printlib, not available here): PrintHelper prints on the
// host's label printer stand-in (com.jd.mrd.stub.printer.PrinterStub); this file is its printer connection info.
package com.jd.mrd.printlib.util;

import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

/**
 * A connected SNBC label printer: its command builder, the raw connection and the charset for text
 * and barcode data. getBarPrinter and getPrinter are the same; so are getCharset and
 * getCharsetName.
 */
public class SNBCConnectionInfo {
    private final BarPrinter barPrinter;
    private final DeviceConnect connection;
    private final String charset;

    public SNBCConnectionInfo(BarPrinter barPrinter, DeviceConnect connection, String charset) {
        this.barPrinter = barPrinter;
        this.connection = connection;
        this.charset = charset;
    }

    public BarPrinter getBarPrinter() {
        return barPrinter;
    }

    public BarPrinter getPrinter() {
        return barPrinter;
    }

    public String getCharset() {
        return charset;
    }

    public String getCharsetName() {
        return charset;
    }

    public DeviceConnect getConnection() {
        return connection;
    }
}
