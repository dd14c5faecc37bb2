// Stand-in for the label-printer side of the print library: this host has no Bluetooth label
// printer, so the printer is never ready and every print job fails with "no printer" through the
// callback. The label layouts (SNBCPrintLabel) are kept as they are.
package com.jd.mrd.printlib.printer;

import android.content.Context;
import android.widget.Toast;

import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;

import java.util.List;

public class PrintHelper {

    /** Reason reported when no printer is connected. */
    public static final String NO_PRINTER = "未连接打印机";

    /**
     * True when a printer is connected. There is none: tells the user and returns false.
     */
    public static boolean checkPrinter(Context context) {
        Toast.makeText(context, NO_PRINTER, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Same as checkPrinter. */
    public static boolean isPrinterReady(Context context) {
        return checkPrinter(context);
    }

    /** Same as checkPrinter. */
    public static boolean lI(Context context) {
        return checkPrinter(context);
    }

    /**
     * Prints data (a List prints one label per element) with the given layout. No printer is
     * connected, so the callback gets onPrePrint and then onPrintFailure with every label unprinted.
     */
    public static void print(Context context, SNBCPrintLabel label, Object data, PrintCallback callback) {
        if (callback == null) {
            return;
        }
        int count = data instanceof List ? ((List) data).size() : 1;
        callback.onPrePrint();
        callback.onPrintFailure(NO_PRINTER, count);
    }

    /** Same as print. */
    public static void startPrint(Context context, SNBCPrintLabel label, Object data, PrintCallback callback) {
        print(context, label, data, callback);
    }

    /** Same as print. */
    public static void lI(Context context, SNBCPrintLabel label, Object data, PrintCallback callback) {
        print(context, label, data, callback);
    }
}
