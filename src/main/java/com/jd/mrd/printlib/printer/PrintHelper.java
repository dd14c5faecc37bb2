// Stand-in for the printer side of the print library (com.jd.mrd.printlib, not available here), on the host's
// Bluetooth label printer (com.jd.mrd.stub.printer.PrinterStub): a job connects to it, builds the printer's
// command set the labels are written for (BPLC) and has the label draw each item through it. The label layouts
// (SNBCPrintLabel) are kept as they are.
package com.jd.mrd.printlib.printer;

import android.content.Context;
import android.widget.Toast;

import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;
import com.jd.mrd.stub.printer.PrinterStub;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class PrintHelper {

    /** Reason reported when no printer is connected. */
    public static final String NO_PRINTER = "未连接打印机";

    /**
     * True when the printer connects; otherwise tells the user and returns false.
     */
    public static boolean checkPrinter(Context context) {
        PrinterStub printer = connect();
        if (printer == null) {
            Toast.makeText(context, NO_PRINTER, Toast.LENGTH_SHORT).show();
            return false;
        }
        printer.close();
        return true;
    }

    /** Same as checkPrinter. */
    public static boolean isPrinterReady(Context context) {
        return checkPrinter(context);
    }

    /** The printer's connection, or null when it doesn't connect. */
    private static PrinterStub connect() {
        try {
            return new PrinterStub();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Prints data (a List prints one label per element, or the whole list as one job where the layout takes the list)
     * with the given layout. The callback gets onPrePrint, then
     * onPrintSuccess once every label is sent, or onPrintFailure with the reason and the number of labels not
     * printed: NO_PRINTER when the printer doesn't connect, else what stopped the label (its exception's message,
     * or the code it returned instead of 0).
     */
    public static void print(Context context, SNBCPrintLabel label, Object data, PrintCallback callback) {
        List<?> items = data instanceof List ? (List<?>) data : Collections.singletonList(data);
        callback.onPrePrint();
        PrinterStub printer = connect();
        if (printer == null) {
            callback.onPrintFailure(NO_PRINTER, items.size());
            return;
        }
        int printed = 0;
        try {
            BarPrinter.BarPrinterBuilder builder = new BarPrinter.BarPrinterBuilder();
            builder.setDeviceConnect(printer);
            builder.setInstructionType(InstructionType.BPLC);
            SNBCConnectionInfo info = new SNBCConnectionInfo(builder.build(), printer, "GB18030");
            for (; printed < items.size(); printed++) {
                int code;
                try {
                    code = label.doPrint(items.get(printed), info);
                } catch (ClassCastException wholeList) {
                    // a layout that takes the whole list as one job (the hall's receipt numbers its pages)
                    if (printed > 0 || items != data) {
                        throw wholeList;
                    }
                    code = label.doPrint(data, info);
                    printed = items.size() - 1;
                }
                if (code != 0) {
                    throw new IOException("标签打印失败(" + code + ")");
                }
            }
        } catch (Exception e) {
            callback.onPrintFailure(e.getMessage() != null ? e.getMessage() : e.toString(), items.size() - printed);
            return;
        } finally {
            printer.close();
        }
        callback.onPrintSuccess();
    }

    /** Same as print. */
    public static void startPrint(Context context, SNBCPrintLabel label, Object data, PrintCallback callback) {
        print(context, label, data, callback);
    }
}
