/*
 * Lets the print library print a pickup order. doPrint hands the OrderPkgPrintInfo and the
 * connection to PrintUtil.printRec2, then returns 0 whenever that call returns normally.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.util;

import com.jd.mrd.jdhelp.largedelivery.function.print.bean.OrderPkgPrintInfo;
import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;

/**
 * 功能：打印机标签实现类,给打印库使用
 */
public class PrintPickUpOrderLabel implements SNBCPrintLabel<OrderPkgPrintInfo> {

    @Override
    public int doPrint(OrderPkgPrintInfo orderPkgPrintInfo, SNBCConnectionInfo connectionInfo) {
        PrintUtil.printRec2(connectionInfo, orderPkgPrintInfo);
        return 0;
    }
}
