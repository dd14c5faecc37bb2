/*
 * Builds label layouts through the printer SDK's label editor and prints them on the printer
 * reached through an SNBCConnectionInfo: per-package tags, per-package tags with an order barcode,
 * two-copy pickup handover sheets with or without a QR code, and a font sample sheet. Every print
 * method follows the same order: take the BarPrinter from the connection info, set columns and
 * label size, draw boxes, text, barcodes or images at dot coordinates, write a fixed command
 * string to the raw connection, then call print(1, 0). Each returns an empty string when it
 * finishes and an error message when it catches an exception, and the package methods stop at the
 * first package that fails. The helpers splitString, printText, printTextLeft, getPhone and
 * formatStrNull shape field values so they fit the fixed cells.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.util;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.OrderPkgPrintInfo;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.PickupPrintItem;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.PrintRecipient;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.WaybillPackageTagNodeItemDTO;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.QRLevel;
import com.ralvedex.sdk.barcode.enumeration.QRMode;
import com.ralvedex.sdk.barcode.enumeration.Rotation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and no fields, so calls share nothing except the printer reached
 * through the connection-info argument.
 */
public class PrintUtil {

    /**
     * 逐个打印包裹标签
     */
    public static String printRec(SNBCConnectionInfo ci, OrderPkgPrintInfo printRecItem) {

        // Prints one label per entry of the print info list, in list order. An exception on any
        // package returns its message at once, so packages after it are not printed; the empty
        // string at the end means every package went through.
        for(int index = 0;index<printRecItem.getPrintInfoList().size();index++){
            PickupPrintItem printRec = printRecItem.getPrintInfoList().get(index);
            try {
                // Direction, columns and the 560 by 1020 dot size are applied again for every
                // package, so each label starts from the same setup before any drawing.
                BarPrinter printer = ci.getBarPrinter();
                printer.getLabelConfig().setPrintDirection(PrinterDirection.Normal);
                ILabelEdit labelEdit = printer.getLabelEdit();
                labelEdit.setColumns(1, 0);
                int labelWidth = 560;//标签宽度 单位：点
                int labelHeight = 1020;//标签长度 单位：点
                labelEdit.setLabelSize(labelWidth, labelHeight);// 打印纸纸宽 纸高

                //初始化table
                labelEdit.printBox(0, 0, 560, 640, 2);
                //顶部
                labelEdit.printBox(0, 0, 400, 160, 1);
                // The top band is 160 dots high: the left 400 dots hold the big barcode and its
                // caption, and the right 160-dot column is split into rows 0-40, 40-80 and 80-160.
                labelEdit.printBox(400, 0, 160, 40, 1);
                labelEdit.printBox(400, 40, 160, 40, 1);
                labelEdit.printBox(400, 80, 160, 80, 1);
                //站点/包裹序号/预计送达日期/特殊标记
                labelEdit.printBox(0,160, 200, 40, 1);
                // Three rows of three cells at y 160, 200 and 240, each 40 high, with widths 200 +
                // 200 + 160 = 560 to fill the label width.
                labelEdit.printBox(200, 160, 200, 40, 1);
                labelEdit.printBox(400, 160, 160, 40, 1);
                labelEdit.printBox(0, 200, 200, 40, 1);
                labelEdit.printBox(200, 200, 200, 40, 1);
                labelEdit.printBox(400, 200, 160, 40, 1);
                labelEdit.printBox(0, 240, 200, 40, 1);
                labelEdit.printBox(200, 240, 200, 40, 1);
                labelEdit.printBox(400, 240, 160, 40, 1);
                //节点信息
                List<WaybillPackageTagNodeItemDTO> nodeList = printRec.getNodeList();
                // The node band (y 280 to 460) is cut into as many columns as there are nodes,
                // capped at five, and every split sums to 560: 80+80+130+130+140, 80+160+160+160,
                // 160+200+200 or 280+280. With zero or one node no columns are drawn and the band
                // stays an empty area inside the outer frame.
                if (nodeList.size() >= 5) {
                    labelEdit.printBox(0, 280, 80, 180, 1);
                    labelEdit.printBox(80, 280, 80, 180, 1);
                    labelEdit.printBox(160, 280, 130, 180, 1);
                    labelEdit.printBox(290, 280, 130, 180, 1);
                    labelEdit.printBox(420, 280, 140, 180, 1);
                } else if (nodeList.size() == 4) {
                    labelEdit.printBox(0, 280, 80, 180, 1);
                    labelEdit.printBox(80, 280, 160, 180, 1);
                    labelEdit.printBox(240, 280, 160, 180, 1);
                    labelEdit.printBox(400, 280, 160, 180, 1);
                } else if (nodeList.size() == 3) {
                    labelEdit.printBox(0, 280, 160, 180, 1);
                    labelEdit.printBox(160, 280, 200, 180, 1);
                    labelEdit.printBox(360, 280, 200, 180, 1);
                } else if (nodeList.size() == 2) {
                    labelEdit.printBox(0, 280, 280, 180, 1);
                    labelEdit.printBox(280, 280, 280, 180, 1);
                }
                //收货人
                labelEdit.printBox(0, 460, 40, 100, 1);
                // The customer row is 40 dots of caption column, 360 dots of address and 160 dots
                // for the receivable amount; the line below splits the amount cell at y 490 into a
                // header part and a value part.
                labelEdit.printBox(40, 460, 360, 100, 1);
                labelEdit.printBox(400, 460, 160, 100, 1);
                labelEdit.printDiagonalLine(400,490,552,490,2);
                //物流商/客户签字
                labelEdit.printBox(0, 560, 280, 80, 1);
                // The signature row has a 280-dot logistics/site cell, a 40-dot cell for the
                // stacked caption characters and a 240-dot blank area for the signature.
                labelEdit.printBox(280, 560, 40, 80, 1);
                labelEdit.printBox(320, 560, 240, 80, 1);
                //条码
                labelEdit.printBox(0, 670, 560, 80, 1);
                //商家信息
                labelEdit.printBox(0, 750, 560, 80, 1);
                //商品
                labelEdit.printBox(0, 830, 560, 80, 1);
                //备注验视
                labelEdit.printBox(0, 910, 560, 70, 1);
                //温馨提示
                labelEdit.printBox(0, 980, 560, 40, 1);

                //打印条码
                labelEdit.printBarcode(20, 10, BarCodeType.Code128, Rotation.Rotation0,
                        printRec.getPackageNo().getBytes("GB18030"), 100, HRIPosition.None, 1, 2);
                // Caption under the top barcode: package number, then volume followed by "m3" and
                // weight followed by "kg", separated by two spaces.
                labelEdit.printText(20, 115, "55", printRec.getPackageNo() + "  " + printRec.getPackageVolume() + "m3  " + printRec.getPackageWeight() + "kg", Rotation.Rotation0, 0, 2, 0);
                //打印箱号
                labelEdit.printText(410, 5, "55", printRecItem.getBoxNo(), Rotation.Rotation0, 0, 2, 0);
                // The second right-hand cell gets an empty text, so only the box number row above
                // carries content.
                labelEdit.printText(410, 45, "55", "", Rotation.Rotation0, 0, 2, 0);

                // The road number goes into the 80-dot-high right cell with a y scale of 6, larger
                // than the other texts.
                labelEdit.printText(440, 90, "56", printRec.getRoadNo(), Rotation.Rotation0, 0, 6, 0);

                labelEdit.printText(10, 170, "8", printRec.getSiteShortName(), Rotation.Rotation0, 0, 0, 0);
                // Takes everything after the first dash and turns remaining dashes into slashes;
                // for example "P123-2-5" gives indexOf 4, substring "2-5", printed as "2/5". With
                // no dash, indexOf is -1 and the whole number is printed unchanged.
                labelEdit.printText(210, 170, "8", printRec.getPackageNo().substring(printRec.getPackageNo().indexOf("-")+1).replace("-","/"), Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(410, 170, "8", printRec.getPredictDeliverDate(), Rotation.Rotation0, 0, 0, 0);
                // Tags are comma-separated and mapped by position to the remaining grid cells:
                // index 0 and 1 to the second row, 2 to 4 to the third row. The left cell of the
                // second row stays empty, and tags past the fifth are dropped because the switch
                // has no case for them.
                String[] spicalTags = printRec.getSpicalTag().split(",");
                for (int i = 0; i < spicalTags.length; i++) {
                    switch (i) {
                        case 0:
                            labelEdit.printText(210, 210, "8", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                        case 1:
                            labelEdit.printText(410, 210, "8", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                        case 2:
                            labelEdit.printText(10, 250, "8", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                        case 3:
                            labelEdit.printText(210, 250, "8", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                        case 4:
                            labelEdit.printText(410, 250, "85", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                    }
                }

                // Text placement mirrors the box splits drawn above. With five or more nodes only
                // indexes 0 to 4 are used; the two narrow 80-dot columns use printText so names
                // longer than four characters wrap onto a second line.
                if (nodeList.size() >= 5) {
                    printText(labelEdit, 10, 290, "55", formatStrNull(nodeList.get(0).getNodeName()), Rotation.Rotation0, 3, 0, 0);
                    printText(labelEdit, 90, 290, "55", formatStrNull(nodeList.get(1).getNodeName()), Rotation.Rotation0, 3, 0, 0);
                    printText(labelEdit, 170, 290, "8", formatStrNull(nodeList.get(2).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                    printText(labelEdit, 300, 290, "8", formatStrNull(nodeList.get(3).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                    printText(labelEdit, 430, 290, "8", formatStrNull(nodeList.get(4).getNodeName()), Rotation.Rotation0, 0, 0, 0);

                    // Node numbers go under the names; the narrow columns use the "8" argument
                    // with y scale 3, the wider ones "56" with y scale 6.
                    labelEdit.printText(5, 360, "8", formatStrNull(nodeList.get(0).getNodeNo()), Rotation.Rotation0, 0, 3, 0);
                    labelEdit.printText(85, 360, "8", formatStrNull(nodeList.get(1).getNodeNo()), Rotation.Rotation0, 0, 3, 0);
                    labelEdit.printText(175, 350, "56", formatStrNull(nodeList.get(2).getNodeNo()), Rotation.Rotation0, 0, 6, 0);
                    labelEdit.printText(305, 350, "56", formatStrNull(nodeList.get(3).getNodeNo()), Rotation.Rotation0, 0, 6, 0);
                    labelEdit.printText(435, 350, "56", formatStrNull(nodeList.get(4).getNodeNo()), Rotation.Rotation0, 0, 6, 0);
                } else if (nodeList.size() == 4) {
                    // Four nodes: the first, narrow column wraps through printText, the wider
                    // three use printTextLeft, which moves names longer than four characters 15
                    // dots left instead of wrapping.
                    printText(labelEdit, 10, 290, "55", formatStrNull(nodeList.get(0).getNodeName()), Rotation.Rotation0, 3, 0, 0);
                    printTextLeft(labelEdit, 100, 290, "8", formatStrNull(nodeList.get(1).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                    printTextLeft(labelEdit, 260, 290, "8", formatStrNull(nodeList.get(2).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                    printTextLeft(labelEdit, 420, 290, "8", formatStrNull(nodeList.get(3).getNodeName()), Rotation.Rotation0, 0, 0, 0);

                    labelEdit.printText(5, 360, "8", formatStrNull(nodeList.get(0).getNodeNo()), Rotation.Rotation0, 0, 3, 0);
                    // The last column uses "24" with y scale 8, unlike the middle two.
                    labelEdit.printText(105, 340, "56", formatStrNull(nodeList.get(1).getNodeNo()), Rotation.Rotation0, 0, 6, 0);
                    labelEdit.printText(265, 340, "56", formatStrNull(nodeList.get(2).getNodeNo()), Rotation.Rotation0, 0, 6, 0);
                    labelEdit.printText(410, 340, "24", formatStrNull(nodeList.get(3).getNodeNo()), Rotation.Rotation0, 0, 8, 0);
                } else if (nodeList.size() == 3) {
                    // Three nodes: only the first name goes through printTextLeft; the others are
                    // placed directly at fixed x positions.
                    printTextLeft(labelEdit, 30, 290, "8", formatStrNull(nodeList.get(0).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(200, 290, "8", formatStrNull(nodeList.get(1).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(400, 290, "8", formatStrNull(nodeList.get(2).getNodeName()), Rotation.Rotation0, 0, 0, 0);

                    labelEdit.printText(40, 350, "56", formatStrNull(nodeList.get(0).getNodeNo()), Rotation.Rotation0, 0, 3, 0);
                    labelEdit.printText(200, 340, "56", formatStrNull(nodeList.get(1).getNodeNo()), Rotation.Rotation0, 0, 6, 0);
                    labelEdit.printText(390, 340, "24", formatStrNull(nodeList.get(2).getNodeNo()), Rotation.Rotation0, 0, 8, 0);
                } else if (nodeList.size() == 2) {
                    // Two nodes: each name and number sits near the middle of a 280-dot half.
                    labelEdit.printText(80, 290, "8", formatStrNull(nodeList.get(0).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(360, 290, "8", formatStrNull(nodeList.get(1).getNodeName()), Rotation.Rotation0, 0, 0, 0);

                    labelEdit.printText(75, 350, "56", formatStrNull(nodeList.get(0).getNodeNo()), Rotation.Rotation0, 0, 6, 0);
                    labelEdit.printText(345, 340, "24", formatStrNull(nodeList.get(1).getNodeNo()), Rotation.Rotation0, 0, 8, 0);
                }

                //收货人
                labelEdit.printText(10, 480, "8", "客", Rotation.Rotation0, 0, 0, 0);
                // The two-character caption is stacked vertically, one character per printText
                // call, 50 dots apart inside the 40-dot-wide column.
                labelEdit.printText(10, 530, "8", "户", Rotation.Rotation0, 0, 0, 0);
                // splitString always returns one to three entries, so get(0) in every branch below
                // has an element. A 50-character address with block size 22 becomes lines of 22,
                // 22 and 6 characters.
                List<String> receivedAddressList = splitString(22, printRec.getToAddress());
                if (receivedAddressList.size() > 2) {
                    labelEdit.printText(50, 470, "55", receivedAddressList.get(0), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(50, 490, "55", receivedAddressList.get(1), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(50, 510, "55", receivedAddressList.get(2), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(50, 530, "55", printRec.getToName() + ":" + printRec.getToMobile(), Rotation.Rotation0, 0, 0, 0);
                } else if (receivedAddressList.size() > 1) {
                    labelEdit.printText(50, 470, "55", receivedAddressList.get(0), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(50, 500, "55", receivedAddressList.get(1), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(50, 530, "55", printRec.getToName() + ":" + printRec.getToMobile(), Rotation.Rotation0, 0, 0, 0);
                } else {
                    labelEdit.printText(50, 490, "55", receivedAddressList.get(0), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(50, 520, "55", printRec.getToName() + ":" + printRec.getToMobile(), Rotation.Rotation0, 0, 0, 0);
                }
                labelEdit.printText(420, 465, "8", "应收金额", Rotation.Rotation0, 0, 0, 0);
                // The amount is printed with y scale 1 in the lower half of the split amount cell.
                labelEdit.printText(420, 500, "8", printRec.getReceivableNum(), Rotation.Rotation0, 0, 1, 0);
                //物流商/客户签字
                if (TextUtils.isEmpty(printRec.getLogisticsShortName())) {
                    // When the logistics short name is null or empty, a fixed literal is printed
                    // in its place.
                    labelEdit.printText(70, 570, "8", "示例快运", Rotation.Rotation0, 0, 0, 0);
                } else {
                    labelEdit.printText(70, 570, "8", printRec.getLogisticsShortName(), Rotation.Rotation0, 0, 0, 0);
                }
                // The site short name goes under the logistics name in the same 280-dot cell, with
                // y scale 2.
                labelEdit.printText(75, 610, "8", printRec.getSiteShortName(), Rotation.Rotation0, 0, 2, 0);
                // Four characters stacked 20 dots apart fill the 40-wide, 80-high caption cell
                // between x 280 and 320.
                labelEdit.printText(290, 565, "55", "客", Rotation.Rotation0, 3, 0, 0);
                labelEdit.printText(290, 585, "55", "户", Rotation.Rotation0, 3, 0, 0);
                labelEdit.printText(290, 605, "55", "签", Rotation.Rotation0, 3, 0, 0);
                labelEdit.printText(290, 625, "55", "字", Rotation.Rotation0, 3, 0, 0);
                //条码
                labelEdit.printBarcode(10, 680, BarCodeType.Code128, Rotation.Rotation0,
                        printRec.getPackageNo().getBytes("GB18030"), 45, HRIPosition.None, 1, 1);
                // The lower barcode is drawn with HRIPosition.None and a height of 45, and the
                // package number is printed as separate text directly below it at y 730.
                labelEdit.printText(10, 730, "0", printRec.getPackageNo(), Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(10, 760, "55", "商家:" + printRec.getFromName(), Rotation.Rotation0, 0, 0, 0);
                // The phone text comes from getPhone, which joins mobile and landline with a slash
                // or falls back to whichever one is present.
                labelEdit.printText(10, 782, "55", "电话:" + getPhone(printRec.getFromMobile(), printRec.getFromTel()), Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(10, 805, "55", "商家订单号:" + printRec.getOrigWaybillNo(), Rotation.Rotation0, 0, 0, 0);
                // The "商品:" prefix counts toward the 35-character blocks, so a name longer than
                // 102 characters is cut at 105 characters in total.
                List<String> goodsNameList = splitString(35, "商品:" + printRec.getPackageName());
                int goodsSize = goodsNameList.size();
                // Line spacing shrinks from 30 to 20 dots as the line count goes from two to
                // three, keeping the text inside the 80-dot box at y 830.
                if (goodsSize == 1) {
                    labelEdit.printText(5, 860, "55", goodsNameList.get(0), Rotation.Rotation0, 0, 0, 0);
                } else if (goodsSize == 2) {
                    labelEdit.printText(5, 850, "55", goodsNameList.get(0), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(5, 880, "55", goodsNameList.get(1), Rotation.Rotation0, 0, 0, 0);
                } else {
                    labelEdit.printText(5, 840, "55", goodsNameList.get(0), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(5, 860, "55", goodsNameList.get(1), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(5, 880, "55", goodsNameList.get(2), Rotation.Rotation0, 0, 0, 0);
                }
                //备注验视
                labelEdit.printText(10, 935, "55", "备注：", Rotation.Rotation0, 0, 0, 0);
                // The small box frames the "已验视" text printed just after it at x 55.
                labelEdit.printBox(50, 928, 55, 30, 1);
                labelEdit.printText(55, 935, "55", "已验视", Rotation.Rotation0, 0, 0, 0);
                // A null remark becomes an empty string in splitString and takes the single-line
                // branch, printing an empty line at y 935.
                List<String> remarkList = splitString(27, printRec.getRemark());
                int remarkSize = remarkList.size();
                if (remarkSize == 1) {
                    labelEdit.printText(120, 935, "55", remarkList.get(0), Rotation.Rotation0, 0, 0, 0);
                } else if (remarkSize == 2) {
                    labelEdit.printText(120, 925, "55", remarkList.get(0), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(120, 950, "55", remarkList.get(1), Rotation.Rotation0, 0, 0, 0);
                } else {
                    labelEdit.printText(120, 915, "55", remarkList.get(0), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(120, 935, "55", remarkList.get(1), Rotation.Rotation0, 0, 0, 0);
                    labelEdit.printText(120, 955, "55", remarkList.get(2), Rotation.Rotation0, 0, 0, 0);
                }
                // The footer notice fills the last 40-dot box with x scale 3.
                labelEdit.printText(10, 995, "55", "请您确认包裹完好，保留此包裹联，代表您已经正常签收并确认包裹完好", Rotation.Rotation0, 3, 0, 0);

                // The fixed command string is sent after all drawing calls and before print, as
                // raw bytes on the connection rather than through the label editor.
                String labelCmd = "GAP-SENSE\r\nFORM\r\n";
                if (TextUtils.isEmpty(labelCmd)) {
                    return "指令集为空";
                }

                // A write failure is caught here and returns its own message, so print is never
                // reached for this package.
                try {
                    // 发送打印指令到打印机
                    ci.getConnection().write(labelCmd.getBytes("GB18030"));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    return e.getMessage().toString();
                }
                // Printing happens only after the command write has succeeded.
                printer.getLabelControl().print(1, 0);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                // When the exception has no message, a fixed text is returned, so the result is
                // never null in this path.
                return e.getMessage() != null ? e.getMessage() : "执行打印逻辑异常！";
            }
        }
        // Also returned when the print info list is empty, since the loop body never runs.
        return "";
    }


    /**
     * 逐个打印包裹标签，带订单条码
     */
    public static String printRec2(SNBCConnectionInfo ci, OrderPkgPrintInfo printRecItem) {
        // Without a connection nothing is printed and the empty string is returned.
        if (ci == null) {
            return "";
        }

        // A null item or null list also returns the empty string before any printing.
        if(null == printRecItem || null == printRecItem.getPrintInfoList()){
            return "";
        }

        // One label per package, in list order; the first null entry or first exception ends the
        // loop, so later packages are not printed.
        for(int index = 0;index<printRecItem.getPrintInfoList().size();index++)
        {
            PickupPrintItem printRec = printRecItem.getPrintInfoList().get(index);
            // A null package returns the empty string, leaving the rest of the list unprinted.
            if( null == printRec){
                return "";
            }
            try {
                // Unlike printRec, setPrintDirection is not called here, so the direction is
                // whatever the label config already holds.
                BarPrinter printer = ci.getBarPrinter();
                ILabelEdit labelEdit = printer.getLabelEdit();
                labelEdit.setColumns(1, 0);
                int labelWidth = 560;//标签宽度 单位：点
                int labelHeight = 1020;//标签长度 单位：点
                labelEdit.setLabelSize(labelWidth, labelHeight);// 打印纸纸宽 纸高

                //初始化table
                labelEdit.printBox(0, 0, 560, 640, 2);

                //顶部
                labelEdit.printBox(0, 0, 560, 120, 1);
                //特殊标记
                labelEdit.printBox(0, 120, 400, 40, 1);
                // Below the 120-dot barcode band, a row of 400 + 160 and a row of 240 + 160 + 160
                // make up the tag area from y 120 to 200.
                labelEdit.printBox(400, 120, 160, 40, 1);
                labelEdit.printBox(0, 160, 240, 40, 1);
                labelEdit.printBox(240, 160, 160, 40, 1);
                labelEdit.printBox(400, 160, 160, 40, 1);
                //包裹序号
                labelEdit.printBox(0, 200, 240, 60, 1);
                // The sequence row, 60 dots high, is split 240 + 80 + 80 + 160; the sequence text
                // is placed in the cell starting at x 320.
                labelEdit.printBox(240, 200, 80, 60, 1);
                labelEdit.printBox(320, 200, 80, 60, 1);
                labelEdit.printBox(400, 200, 160, 60, 1);
                //物流商/站点/应收金额
                labelEdit.printBox(0, 260, 320, 80, 1);
                // Logistics and site on the left 320 dots, receivable amount on the right 240,
                // both 80 high.
                labelEdit.printBox(320, 260, 240, 80, 1);
                //收货人
                labelEdit.printBox(0, 340, 40, 150, 1);
                // The consignee box is 150 dots high, so up to three address lines plus the name
                // line fit between y 340 and 490.
                labelEdit.printBox(40, 340, 520, 150, 1);
                //客户签字
                labelEdit.printBox(0, 490, 160, 70, 1);
                // The 160-dot cell holds the signature caption and the 400-dot cell the notice
                // text.
                labelEdit.printBox(160, 490, 400, 70, 1);
                //节点/订单条码
                labelEdit.printBox(0, 560, 160, 100, 1);
                // The three 100-dot cells hold, from left, the first node, the last node and the
                // order barcode image; they run to y 660.
                labelEdit.printBox(160, 560, 200, 100, 1);
                labelEdit.printBox(360, 560, 200, 100, 1);
                //商家信息/路区
                labelEdit.printBox(0, 670, 320, 90, 1);
                // Merchant details on the left 320 dots and road number on the right 240, from y
                // 670 to 760.
                labelEdit.printBox(320, 670, 240, 90, 1);
                //运单号/订单号
                labelEdit.printBox(0, 760, 320, 40, 1);
                // Waybill code on the left and order number on the right, 40 dots high.
                labelEdit.printBox(320, 760, 240, 40, 1);
                //商品
                labelEdit.printBox(0, 800, 560, 140, 1);
                //备注验视/提示内容
                labelEdit.printBox(0, 940, 560, 40, 1);
                // The last two 40-dot rows hold the inspection remark and the closing notice with
                // the timestamp.
                labelEdit.printBox(0, 980, 560, 40, 1);
                //打印条码
                labelEdit.printBarcode(100, 20, BarCodeType.Code128, Rotation.Rotation0,
                        printRec.getPackageNo().getBytes(ci.getCharset()), 65, HRIPosition.None, 1, 2);
                // The runs of spaces spread number, volume and weight across the 560-dot width
                // under the barcode.
                labelEdit.printText(20, 85, "55", printRec.getPackageNo()+"            "+printRec.getPackageVolume() +"m3            "+printRec.getPackageWeight() + "kg", Rotation.Rotation0, 0, 2, 0);

                // Only three tags are placed, all in the row at y 160 to 200, with x 10, 250 and
                // 410 matching that row's three cells; further tags are ignored.
                String[] spicalTags = printRec.getSpicalTag().split(",");
                for (int i = 0;i<spicalTags.length;i++){
                    switch (i){
                        case 0:
                            labelEdit.printText(10, 165, "8", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                        case 1:
                            labelEdit.printText(250, 165, "8", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                        case 2:
                            labelEdit.printText(410, 165, "8", spicalTags[i], Rotation.Rotation0, 0, 0, 0);
                            break;
                    }
                }
                // Same dash handling as in printRec: "P123-2-5" prints as "2/5" in the 80-dot cell
                // at x 320.
                labelEdit.printText(330, 210, "8", printRec.getPackageNo().substring(printRec.getPackageNo().indexOf("-")+1).replace("-","/"), Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(10, 285, "8", printRec.getLogisticsShortName()+" "+printRec.getSiteShortName(), Rotation.Rotation0, 0, 0, 0);
                // The amount caption and its value share the right-hand 240-dot cell, the value
                // with y scale 1.
                labelEdit.printText(325, 265, "8", "应收金额", Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(325, 290, "8", printRec.getReceivableNum(), Rotation.Rotation0, 0, 1, 0);
                // 收件人竖排
                labelEdit.printText(5, 345, "8", "收", Rotation.Rotation0, 0, 0, 0);
                // Three characters stacked 50 dots apart fill the 150-dot-high caption column.
                labelEdit.printText(5, 395, "8", "货", Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(5, 445, "8", "人", Rotation.Rotation0, 0, 0, 0);

                
                // Same 22-character split as printRec, always one to three entries.
                List<String> receivedAddressList = splitString(22, printRec.getToAddress());
                if (receivedAddressList != null) {
                    // Address lines sit 20 dots apart from y 350, and the name and mobile line
                    // stays at y 430 whatever the line count.
                    if (receivedAddressList.size() > 2) {
                        labelEdit.printText(50, 350, "55", receivedAddressList.get(0), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(50, 370, "55", receivedAddressList.get(1), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(50, 390, "55", receivedAddressList.get(2), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(50, 430, "55", printRec.getToName() + ":" + printRec.getToMobile(), Rotation.Rotation0, 0, 0, 0);
                    } else if (receivedAddressList.size() > 1) {
                        labelEdit.printText(50, 350, "55", receivedAddressList.get(0), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(50, 370, "55", receivedAddressList.get(1), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(50, 430, "55", printRec.getToName() + ":" + printRec.getToMobile(), Rotation.Rotation0, 0, 0, 0);
                    } else {
                        labelEdit.printText(50, 350, "55", receivedAddressList.get(0), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(50, 430, "55", printRec.getToName() + ":" + printRec.getToMobile(), Rotation.Rotation0, 0, 0, 0);
                    }
                }
                labelEdit.printText(5, 515, "8", "客户签字", Rotation.Rotation0, 0, 0, 0);
                // The notice sits in the wider signature cell below its top edge, leaving room
                // above it to sign.
                labelEdit.printText(165, 540, "55", "请您确认包裹完好后签收，并妥善保管签收单", Rotation.Rotation0, 0, 0, 0);

                // Only the first and last nodes are shown, not every node.
                List<WaybillPackageTagNodeItemDTO> nodeList = printRec.getNodeList();
                if (nodeList != null) {
                    int nodeSize = nodeList.size();
                    if (nodeSize > 0) {
                        // With a single node it is printed in the left cell; the lines after this
                        // also print it in the middle cell, since the last index is then 0.
                        if (nodeSize == 1) {
                            labelEdit.printText(5, 565, "8", formatStrNull(nodeList.get(0).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                            labelEdit.printText(20, 590, "8", formatStrNull(nodeList.get(0).getNodeNo()), Rotation.Rotation0, 0, 3, 0);
                        }
                        // With two or more nodes only the last node appears, in the middle cell,
                        // and the left cell stays empty.
                        labelEdit.printText(168, 565, "8", formatStrNull(nodeList.get(nodeSize - 1).getNodeName()), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(188, 590, "8", formatStrNull(nodeList.get(nodeSize - 1).getNodeNo()), Rotation.Rotation0, 0, 3, 0);
                    }
                }

                // The order barcode is an image from QRCodeUtil.encode in CODE_128 format, 190 by
                // 35, drawn only when the order number is non-empty, with the number printed under
                // it.
                String eclpOrderNo = printRec.getEclpOrderNo();
                if (!TextUtils.isEmpty(eclpOrderNo)) {
                    //条码
                    labelEdit.printImage(370, 570, QRCodeUtil.encode(eclpOrderNo, ci.getCharset(),
                            BarcodeFormat.CODE_128, 190, 35));
                    labelEdit.printText(400, 620, "55", eclpOrderNo, Rotation.Rotation0, 0, 0, 0);
                }

                labelEdit.printText(10, 675, "55", "商家:"+printRec.getFromName(), Rotation.Rotation0, 0, 0, 0);
                // This layout prints the customer service phone, not the merchant mobile and
                // landline combination used in printRec.
                labelEdit.printText(10, 705, "55", "电话:"+printRec.getCustomServicePhone(), Rotation.Rotation0, 0, 0, 0);
                labelEdit.printText(10, 735, "55", "商家订单号:"+printRec.getOrigWaybillNo(), Rotation.Rotation0, 0, 0, 0);
                // Road number in the right merchant cell with y scale 6.
                labelEdit.printText(340, 675, "56", printRec.getRoadNo(), Rotation.Rotation0, 0, 6, 0);
                // The waybill code comes from the item, not the package, so every label in this
                // loop prints the same code.
                labelEdit.printText(10, 775, "55", "物流运单号:"+printRecItem.getWaybillCode(), Rotation.Rotation0, 0, 0, 0);

                // Null is replaced with an empty string so that string concatenation does not
                // print the word "null".
                eclpOrderNo = eclpOrderNo==null? "" : eclpOrderNo;
                labelEdit.printText(325, 775, "55", "示例订单号:"+eclpOrderNo, Rotation.Rotation0, 0, 0, 0);

                // Same 35-character goods split as printRec, placed inside the 140-dot goods box.
                List<String> goodsNameList = splitString(35, "商品:" + printRec.getPackageName());
                if (goodsNameList != null) {
                    int goodsSize = goodsNameList.size();

                    if (goodsSize == 1) {
                        labelEdit.printText(5, 830, "55", goodsNameList.get(0), Rotation.Rotation0, 0, 0, 0);
                    } else if (goodsSize == 2) {
                        labelEdit.printText(5, 815, "55", goodsNameList.get(0), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(5, 845, "55", goodsNameList.get(1), Rotation.Rotation0, 0, 0, 0);
                    } else {
                        labelEdit.printText(5, 805, "55", goodsNameList.get(0), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(5, 835, "55", goodsNameList.get(1), Rotation.Rotation0, 0, 0, 0);
                        labelEdit.printText(5, 865, "55", goodsNameList.get(2), Rotation.Rotation0, 0, 0, 0);

                    }
                }

                // 商品编码
                String goodsId = printRec.getGoodsId()==null? "" : printRec.getGoodsId();
                labelEdit.printText(5, 900, "55", "商品编码:"+goodsId, Rotation.Rotation0, 0, 0, 0);
                

                labelEdit.printText(10, 945, "55", "备注：", Rotation.Rotation0, 0, 0, 0);
                // The small box frames the "已验视" text printed next at x 55.
                labelEdit.printBox(50, 943, 55, 30, 1);
                labelEdit.printText(55, 950, "55", "已验视", Rotation.Rotation0, 0, 0, 0);

                labelEdit.printText(10, 985, "55", "请您确认包裹完好后签收，并妥善保管签收单", Rotation.Rotation0, 3, 0, 0);
                // A single "D" marker is printed just before the timestamp.
                labelEdit.printText(405, 985, "55", "D", Rotation.Rotation0, 3, 0, 0);
                // The timestamp is the time of printing, taken per package and formatted as
                // "yyyy/MM/dd HH:mm".
                labelEdit.printText(430, 985, "55", DateUtil.formatDate(new Date(), "yyyy/MM/dd HH:mm"), Rotation.Rotation0, 3, 0, 0);
                
                // Same order as printRec: raw command write, then print.
                String labelCmd = "GAP-SENSE\r\nFORM\r\n";
                if (TextUtils.isEmpty(labelCmd)) {
                    return "指令集为空";
                }

                try {
                    // 发送打印指令到打印机
                    ci.getConnection().write(labelCmd.getBytes(ci.getCharset()));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    // The write failure's message is returned as is, which ends the loop for the
                    // remaining packages.
                    return e.getMessage();
                }
                printer.getLabelControl().print(1, 0);

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                // Falls back to a fixed text when the exception has no message.
                return e.getMessage() != null ? e.getMessage() : "执行打印逻辑异常！";
            }
        }
        return "";
    }

    public static void printText(ILabelEdit labelEdit, final int xpos, final int ypos, final String di, String text, Rotation rotate, int xscal, int yscal, int width) throws IOException {

        if (text != null) {
            if (text.length() > 4) {
                labelEdit.printText(xpos, ypos, di, text.substring(0, 4), rotate, xscal, yscal, width);
                labelEdit.printText(xpos, ypos + 27, di, text.substring(4), rotate, xscal, yscal, width);
            } else {
                labelEdit.printText(xpos, ypos, di, text, rotate, xscal, yscal, width);
            }
        }

    }

    /**
     * Keeps text on one line but shifts text longer than four characters 15 dots to the left, so a
     * longer name starts earlier in its cell. Null prints nothing.
     */
    public static void printTextLeft(ILabelEdit labelEdit, final int xpos, final int ypos, final String di, String text, Rotation rotate, int xscal, int yscal, int width) throws IOException {
        if (text != null) {
            if (text.length() > 4) {
                labelEdit.printText(xpos-15, ypos, di, text, rotate, xscal, yscal, width);
            } else {
                labelEdit.printText(xpos, ypos, di, text, rotate, xscal, yscal, width);
            }
        }
    }

    /**
     * Joins both numbers with a slash when both are present, e.g. "138" and "010" give "138/010";
     * returns the one present otherwise, and an empty string when both are null or empty.
     */
    private static String getPhone(String mobile, String tel) {
        boolean existMobile = !TextUtils.isEmpty(mobile);
        boolean existTel = !TextUtils.isEmpty(tel);
        if (existMobile && existTel) {
            return mobile + "/" + tel;
        }
        if (existMobile && !existTel) {
            return mobile;
        }
        if (!existMobile && existTel) {
            return tel;
        }
        return "";
    }

    /**
     * Prints a two-copy pickup handover sheet on one 552 by 1020 label: the first copy fills y 0
     * to about 605, the second starts at 680. Fields are read directly from the PrintRecipient, so
     * null values print as "null" through string concatenation.
     */
    public static String printInfoQCode(SNBCConnectionInfo ci, PrintRecipient pr ) {
        try {
            BarPrinter printer = ci.getBarPrinter();
            printer.getLabelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit labelEdit = printer.getLabelEdit();
            labelEdit.setColumns(1, 0);
            int labelWidth = 552;//标签宽度 单位：点
            int labelHeight = 1020;//标签长度 单位：点
            labelEdit.setLabelSize(labelWidth, labelHeight);// 打印纸纸宽 纸高
            // 第一联
            labelEdit.printText(100, 0, "8", "示例快运", Rotation.Rotation0, 3, 3, 0);
            labelEdit.printText(80, 55, "8", "上门揽件交接单", Rotation.Rotation0, 3, 3, 0);
            labelEdit.printText(0, 150, "8", "派车单号: "+ pr.orderId, Rotation.Rotation0, 0, 0, 0);
            // Expected waybill and package counts come first, then the actual counts on the next
            // line.
            labelEdit.printText(0, 215, "8", "揽件应收： 运单："+pr.actualQuantity+" ,包裹数量："+pr.actualPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 280, "8", "揽件实收： 运单："+pr.realQuantity+" ,包裹数量："+pr.realPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 345, "8", "揽件司机： " + pr.driver + "  " + pr.telePhone, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 440, "8", "揽件明细：", Rotation.Rotation0, 0, 0, 0);
            // The QR code content is a fixed string, the same in both copies, at level H with size
            // 3, next to the detail caption.
            labelEdit.printQRCode(140, 410, Rotation.Rotation0, "揽件明细，比如访问网址", QRLevel.QR_LEVEL_H.getLevel(), 3, QRMode.QR_MODE_ENHANCED.getMode());
            labelEdit.printText(275, 430, "55", "扫描二维码", Rotation.Rotation0, 3, 0, 0);
            labelEdit.printText(260, 460, "55", "获取运单详细详细", Rotation.Rotation0, 3, 0, 0);
            labelEdit.printText(0, 540, "8", "商家签字：", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 605, "8", "揽件日期： "+ pr.date, Rotation.Rotation0, 0, 0, 0);


            //第二联
            labelEdit.printText(50, 680, "55", "示例快运-上门揽件交接单", Rotation.Rotation0, 3, 3, 0);
            labelEdit.printText(0, 730, "8", "派车单号: "+ pr.orderId, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 770, "8", "揽件应收： 运单："+pr.actualQuantity+" ,包裹数量："+pr.actualPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 800, "8", "揽件实收： 运单："+pr.realQuantity+" ,包裹数量："+pr.realPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 850, "8", "揽件司机： " + pr.driver + "  " + pr.telePhone, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 915, "8", "司机签名：", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 990, "8", "揽件日期： "+ pr.date, Rotation.Rotation0, 0, 0, 0);
            // The second QR code sits at the right of the second copy, with its caption below it.
            labelEdit.printQRCode(390, 840, Rotation.Rotation0, "揽件明细，比如访问网址", QRLevel.QR_LEVEL_H.getLevel(), 3, QRMode.QR_MODE_ENHANCED.getMode());
            labelEdit.printText(395, 940, "55", "扫描二维码", Rotation.Rotation0, 3, 0, 0);
            labelEdit.printText(380, 970, "55", "获取运单详细详细", Rotation.Rotation0, 3, 0, 0);

            // Same send order as the package methods: raw command write with GB18030 bytes, then
            // print.
            String labelCmd = "GAP-SENSE\r\nFORM\r\n";
            if (TextUtils.isEmpty(labelCmd)) {
                return "指令集为空";
            }

            try {
                // 发送打印指令到打印机
                ci.getConnection().write(labelCmd.getBytes("GB18030"));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return e.getMessage().toString();
            }
            printer.getLabelControl().print(1, 0);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return e.getMessage() != null ? e.getMessage() : "执行打印逻辑异常！";
        }

        return "";
    }
    /**
     * 打印上门揽件交接单
     */
    public static String printInfo(SNBCConnectionInfo ci, PrintRecipient pr) {
        try {
            BarPrinter printer = ci.getBarPrinter();
            printer.getLabelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit labelEdit = printer.getLabelEdit();
            labelEdit.setColumns(1, 0);
            int labelWidth = 552;//标签宽度 单位：点
            int labelHeight = 1020;//标签长度 单位：点
            labelEdit.setLabelSize(labelWidth, labelHeight);// 打印纸纸宽 纸高
            // 第一联
            labelEdit.printText(100, 0, "8", "示例快运", Rotation.Rotation0, 3, 3, 0);
            labelEdit.printText(80, 55, "8", "上门揽件交接单", Rotation.Rotation0, 3, 3, 0);
            labelEdit.printText(0, 150, "8", "集合单号: "+ pr.orderId, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 230, "8", "揽件应收： 运单："+pr.actualQuantity+" ,包裹数量："+pr.actualPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 310, "8", "揽件实收： 运单："+pr.realQuantity+" ,包裹数量："+pr.realPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 390, "8", "揽件司机： " + pr.driver + "  " + pr.telePhone, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 470, "8", "商家签字：", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 550, "8", "揽件日期： "+ pr.date, Rotation.Rotation0, 0, 0, 0);


            //第二联
            labelEdit.printText(50, 680, "55", "示例快运-上门揽件交接单", Rotation.Rotation0, 3, 3, 0);
            // The second copy has the same field order as in printInfoQCode.
            labelEdit.printText(0, 730, "8", "集合单号: "+ pr.orderId, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 770, "8", "揽件应收： 运单："+pr.actualQuantity+" ,包裹数量："+pr.actualPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 800, "8", "揽件实收： 运单："+pr.realQuantity+" ,包裹数量："+pr.realPackage, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 850, "8", "揽件司机： " + pr.driver + "  " + pr.telePhone, Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 915, "8", "司机签名：", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 990, "8", "揽件日期： "+ pr.date, Rotation.Rotation0, 0, 0, 0);

            String labelCmd = "GAP-SENSE\r\nFORM\r\n";
            if (TextUtils.isEmpty(labelCmd)) {
                return "指令集为空";
            }

            try {
                // 发送打印指令到打印机
                ci.getConnection().write(labelCmd.getBytes("GB18030"));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return e.getMessage().toString();
            }
            printer.getLabelControl().print(1, 0);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return e.getMessage() != null ? e.getMessage() : "执行打印逻辑异常！";
        }

        return "";
    }

    /**
     * Prints a sample sheet: rows 1 to 20 use four font arguments ("8", "24", "55", "56") five
     * times each, with x scale 0 to 4, so their output can be compared on paper.
     */
    public static String printTextFont(SNBCConnectionInfo ci) {
        try {
            BarPrinter printer = ci.getBarPrinter();
            printer.getLabelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit labelEdit = printer.getLabelEdit();
            // This is the only method here that calls setColumns with 4 and 12 rather than 1 and
            // 0.
            labelEdit.setColumns(4, 12);
            int labelWidth = 560;//标签宽度 单位：点
            int labelHeight = 1020;//标签长度 单位：点
            labelEdit.setLabelSize(labelWidth, labelHeight);// 打印纸纸宽 纸高

            //初始化table
            labelEdit.printBox(0, 0, 560, 640, 2);

            // Row y positions are spread unevenly to leave room for the larger x scales.
            labelEdit.printText(0, 0, "8", "1-ABCDEF示例快运:12345678", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 35, "8", "2-ABCDEF示例快运:12345678", Rotation.Rotation0, 1, 0, 0);
            labelEdit.printText(0, 75, "8", "3-ABCDEF示例快运:12345678", Rotation.Rotation0, 2, 0, 0);
            labelEdit.printText(0, 105, "8", "4-ABCDEF示例快运:12345678", Rotation.Rotation0, 3, 0, 0);
            labelEdit.printText(0, 150, "8", "5-ABCDEF示例快运:12345678", Rotation.Rotation0, 4, 0, 0);
            labelEdit.printText(0, 215, "24", "6-ABCDEF示例快运:12345678", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 280, "24", "7-ABCDEF示例快运:12345678", Rotation.Rotation0, 1, 0, 0);
            labelEdit.printText(0, 345, "24", "8-ABCDEF示例快运:12345678", Rotation.Rotation0, 2, 0, 0);
            labelEdit.printText(0, 400, "24", "9-ABCDEF示例快运:12345678", Rotation.Rotation0, 3, 0, 0);
            labelEdit.printText(0, 440, "24", "10-ABCDEF示例快运:12345678", Rotation.Rotation0, 4, 0, 0);

            labelEdit.printText(0, 500, "55", "11-ABCDEF示例快运:12345678", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 540, "55", "12-ABCDEF示例快运:12345678", Rotation.Rotation0, 1, 0, 0);
            labelEdit.printText(0, 605, "55", "13-ABCDEF示例快运:12345678", Rotation.Rotation0, 2, 0, 0);
            labelEdit.printText(0, 680, "55", "14-ABCDEF示例快运:12345678", Rotation.Rotation0, 3, 0, 0);
            labelEdit.printText(0, 730, "55", "15-ABCDEF示例快运:12345678", Rotation.Rotation0, 4, 0, 0);

            labelEdit.printText(0, 770, "56", "16-ABCDEF示例快运:12345678", Rotation.Rotation0, 0, 0, 0);
            labelEdit.printText(0, 800, "56", "17-ABCDEF示例快运:12345678", Rotation.Rotation0, 1, 0, 0);
            labelEdit.printText(0, 850, "56", "18-ABCDEF示例快运:12345678", Rotation.Rotation0, 2, 0, 0);
            labelEdit.printText(0, 915, "56", "19-ABCDEF示例快运:12345678", Rotation.Rotation0, 3, 0, 0);
            labelEdit.printText(0, 990, "56", "20-ABCDEF示例快运:12345678", Rotation.Rotation0, 4, 0, 0);

            String labelCmd = "GAP-SENSE\r\nFORM\r\n";
            if (TextUtils.isEmpty(labelCmd)) {
                return "指令集为空";
            }

            try {
                // 发送打印指令到打印机
                ci.getConnection().write(labelCmd.getBytes(ci.getCharset()));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return e.getMessage().toString();
            }
            printer.getLabelControl().print(1, 0);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return e.getMessage() != null ? e.getMessage() : "执行打印逻辑异常！";
        }

        return "";
    }
    //字符判空处理
    private static String formatStrNull(String str) {
        // Maps null and empty to an empty string, so node texts never print "null".
        return TextUtils.isEmpty(str) ? "" : str;
    }


    //过滤掉节点名称或节点编号为空的节点
    private static List<WaybillPackageTagNodeItemDTO> checkNodeList(List<WaybillPackageTagNodeItemDTO> nodeList) {
        List<WaybillPackageTagNodeItemDTO> newNodeList = new ArrayList<>();
        if (nodeList != null) {
            for (int i = 0; i < nodeList.size(); i++) {
                WaybillPackageTagNodeItemDTO item = nodeList.get(i);
                if (item != null && !TextUtils.isEmpty(item.getNodeName()) && !TextUtils.isEmpty(item.getNodeNo())) {
                    newNodeList.add(item);
                }
            }
        }

        return newNodeList;
    }

    /**
     * 根据内容的长度分块，超过三块的部分截掉
     *
     * @param blockSize 每块大小
     * @param srcStr    内容
     * @return 一到三块内容
     */
    public static List<String> splitString(int blockSize, String srcStr) {
        // Null input is treated as an empty string, which yields a single empty block.
        if (srcStr == null) {
            srcStr = "";
        }

        String tempStr = "";
        // Text longer than three blocks is cut to exactly three blocks: with block size 22, a
        // 70-character string becomes 66 characters.
        if (srcStr.length() > blockSize * 3) {
            tempStr = srcStr.substring(0, blockSize * 3);
            srcStr = tempStr;

        }
        List<String> result = new ArrayList<>();
        int lenStr = srcStr.length();
        // More than two blocks gives three entries, the last holding the remainder: 50 characters
        // at size 22 give 22, 22 and 6.
        if (lenStr > blockSize * 2) {
            result.add(srcStr.substring(0, blockSize));
            result.add(srcStr.substring(blockSize, blockSize * 2));
            result.add(srcStr.substring(blockSize * 2));

        } else if (srcStr.length() > blockSize) {
            // Between one and two blocks gives two entries: 30 characters at size 22 give 22 and
            // 8.
            result.add(srcStr.substring(0, blockSize));
            result.add(srcStr.substring(blockSize));
        } else {
            // Up to one block, including empty text, gives a single entry, so the result is never
            // empty.
            result.add(srcStr);
        }
        return result;
    }


}
