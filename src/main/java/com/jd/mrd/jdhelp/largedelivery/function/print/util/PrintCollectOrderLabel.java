/*
 * Lets the print library print a PrintRecipient on the given connection by delegating to
 * PrintUtil.printInfo. doPrint returns 0 whenever that call returns normally.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.util;

import com.jd.mrd.jdhelp.largedelivery.function.print.bean.PrintRecipient;
import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;

public class PrintCollectOrderLabel implements SNBCPrintLabel<PrintRecipient> {

    @Override
    public int doPrint(PrintRecipient collectOrderPrintInfo, SNBCConnectionInfo connectionInfo) {
        PrintUtil.printInfo(connectionInfo, collectOrderPrintInfo);
        return 0;
    }

}
