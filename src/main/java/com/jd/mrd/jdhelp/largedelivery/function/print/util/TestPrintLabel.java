/*
 * Ignores its string argument, prints PrintUtil.printTextFont output on the given connection, and
 * returns 0.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.util;

import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;

public class TestPrintLabel implements SNBCPrintLabel<String> {
    @Override
    public int doPrint(String s, SNBCConnectionInfo info) {
        PrintUtil.printTextFont(info);
        return 0;
    }

}
