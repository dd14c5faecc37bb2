/*
 * Draws a BusinessNormalPrintEntity onto a fixed 560 by 560 label through the SNBC bar-printer
 * SDK, printing one label per entry in getOrderInfos. doPrint casts its arguments and hands off to
 * printEntity. For each entry, printEntity takes the printer from the connection info, sizes the
 * label, and draws the border and grid. It then places barcodes, text and icons at hard-coded
 * coordinates that line up with that grid. Many strings are drawn twice one dot apart, which
 * thickens them. After each label the raw text GAP-SENSE and FORM is written to the connection and
 * the label is printed. The result is 0 on success or empty input, and 1 when an exception stops
 * the run.
 */
package com.jd.mrd.bbusinesshalllib.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.utils.StringUtil;
import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.Rotation;

import java.io.IOException;
import java.util.List;

public class PrintBusinessHallForm implements SNBCPrintLabel {

    private final Context context;

    /**
     * Label width and height handed to setLabelSize; the border, grid and lower barcode are placed
     * from these values, and every other coordinate assumes them.
     */
    private static final int WIDHT = 560;
    private static final int HIGH = 560;


    /**
     * Arguments of the wrong type throw ClassCastException here, outside printEntity's catch,
     * instead of returning 1.
     */
    @Override
    public int doPrint(Object data, Object SNBCConnectionInfo) {
        return printEntity((BusinessNormalPrintEntity) data, (SNBCConnectionInfo) SNBCConnectionInfo);
    }

    public PrintBusinessHallForm(Context context) {
        this.context = context;
    }

    public int printEntity(BusinessNormalPrintEntity data, SNBCConnectionInfo SNBCConnectionInfo) {
        // Null data or an empty order list returns 0, the same code as a successful print.
        if (data == null || data.getOrderInfos() == null || data.getOrderInfos().size() <= 0) {
            return 0;
        }
        try {
            // Labels already printed stay printed if a later pass throws; the caller only sees 1.
            for (int i = 0; i < data.getOrderInfos().size(); i++) {
                BarPrinter printer = SNBCConnectionInfo.getBarPrinter();

                ILabelEdit edit = printer.getLabelEdit();
                edit.setColumns(1, 0);
                edit.setLabelSize(WIDHT, HIGH);

                // 画边框
                drawBorder(edit);

                // 画线条
                drawGridLines(edit);

                int textHeight;

                // codeHeight 80 is for the top barcode; the bottom one uses 80 - 20 = 60 and
                // starts at y = HIGH - 60 = 500, so it reaches the label's bottom edge at 560.
                int locationX = 25, locationY = 15, codeHeight = 80, codeNarrow = 1, codeWidth = 2;
                // An empty order number only skips the top barcode, but the split below still
                // reads it, so a null or empty one ends the run with result 1.
                if (!TextUtils.isEmpty(data.getOrderInfos().get(i).getOrderNo())) {
                    String text = data.getOrderInfos().get(i).getOrderNo();
                    // 打印条形码
                    edit.printBarcode(locationX - 5, locationY, BarCodeType.Code128, Rotation.Rotation0, text.getBytes(SNBCConnectionInfo.getCharset()), codeHeight,
                            HRIPosition.None, codeNarrow, codeWidth);
                }
                if (!TextUtils.isEmpty(data.getCarrier())) {
                    drawText(edit, 470, 15, "4", data.getCarrier(), Rotation.Rotation0, 0, 0, 1);
                }
                if (!TextUtils.isEmpty(data.getReceiver())) {
                    drawText(edit, 480, 55, "4", data.getReceiver(), Rotation.Rotation0, 0, 0, 1);
                }

                String senderStr = "";
                if (!TextUtils.isEmpty(data.getSender())) {
                    senderStr = senderStr + data.getSender();
                }
                if (!TextUtils.isEmpty(data.getCarrierUser())) {
                    senderStr = senderStr + data.getCarrierUser();
                }

                // Sender, carrier user and sender phone are joined with no separator; a null phone
                // adds nothing.
                drawText(edit, 0, 120, "8", senderStr + (data.getSenderPhone() == null ? "" : data.getSenderPhone()), Rotation.Rotation0, 0, 0, 0);

                String[] str = new String[3];
                // Splits the order number around its first hyphen: for "ABCDEFGH1234-1-2" the
                // hyphen is at 12 and subIndex is 8, giving "ABCDEFGH", "1234" and "-1-2". A
                // hyphen before index 4, or no hyphen at all, makes substring throw.
                int subIndex = data.getOrderInfos().get(i).getOrderNo().indexOf("-") - 4;
                str[0] = data.getOrderInfos().get(i).getOrderNo().substring(0, subIndex);
                str[1] = data.getOrderInfos().get(i).getOrderNo().substring(subIndex, subIndex + 4);
                str[2] = data.getOrderInfos().get(i).getOrderNo().substring(subIndex + 4);

                drawText(edit, 425, 100, "8", str[0], Rotation.Rotation0, 0, 0, 0);
                drawText(edit, 425, 124, "8", str[1], Rotation.Rotation0, 0, 0, 0);
                // The middle four characters are drawn again one dot to the right, and the tail is
                // placed after them at x 475.
                drawText(edit, 426, 124, "8", str[1], Rotation.Rotation0, 0, 0, 0);
                drawText(edit, 475, 124, "8", str[2], Rotation.Rotation0, 0, 0, 0);

                // The labels 出 and 发 (departure) sit one above the other in the narrow column left
                // of the x = 29 grid line; 目的 and 路由 below use the same stacking.
                drawText(edit, 5, 170, "8", "出", Rotation.Rotation0, 0, 0, 0);
                drawText(edit, 5, 210, "8", "发", Rotation.Rotation0, 0, 0, 0);

                int halfTextSize = 280;
                if (!TextUtils.isEmpty(data.getGoodsName())) {
                    // If the index from getDmsCodeSubIndex falls before the last character, the
                    // goods name is split there onto rows 150 and 180 and the count-site line
                    // drops to 210. Otherwise the name stays on one row and that line is drawn at
                    // 168 with font "4".
                    int subPos = StringUtil.getDmsCodeSubIndex(data.getGoodsName(), halfTextSize);
                    if (subPos < data.getGoodsName().length() - 1) {
                        String firstHalf = "";
                        String secondHalf = "";
                        if (subPos < data.getGoodsName().length() - 1) {
                            firstHalf = data.getGoodsName().substring(0, subPos);
                            secondHalf = data.getGoodsName().substring(subPos);
                        }
                        drawText(edit, 29, 150, "8", firstHalf, Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 30, 150, "8", firstHalf, Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 29, 180, "8", secondHalf, Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 30, 180, "8", secondHalf, Rotation.Rotation0, 0, 0, 0);
                        // A null package count or site prints as the text null, since string
                        // concatenation turns null into "null".
                        drawText(edit, 29, 210, "8", data.getPackageCount() + "-" + data.getSite(), Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 30, 210, "8", data.getPackageCount() + "-" + data.getSite(), Rotation.Rotation0, 0, 0, 0);
                    } else {
                        drawText(edit, 29, 150, "8", data.getGoodsName(), Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 30, 150, "8", data.getGoodsName(), Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 29, 168, "4", data.getPackageCount() + "-" + data.getSite(), Rotation.Rotation0, 0, 1, 0);
                        drawText(edit, 30, 168, "4", data.getPackageCount() + "-" + data.getSite(), Rotation.Rotation0, 0, 1, 0);
                    }
                }

                drawText(edit, 255, 170, "8", "目", Rotation.Rotation0, 0, 0, 0);
                drawText(edit, 255, 210, "8", "的", Rotation.Rotation0, 0, 0, 0);

                // Destination block: the same split rule as the origin block, mirrored to x 285
                // for weight and the volume-route code line.
                if (!TextUtils.isEmpty(data.getWeight())) {
                    int subPos = StringUtil.getDmsCodeSubIndex(data.getWeight(), halfTextSize);
                    if (subPos < data.getWeight().length() - 1) {
                        String firstHalf = "";
                        String secondHalf = "";
                        if (subPos < data.getWeight().length() - 1) {
                            firstHalf = data.getWeight().substring(0, subPos);
                            secondHalf = data.getWeight().substring(subPos);
                        }
                        drawText(edit, 285, 150, "8", firstHalf, Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 286, 150, "8", firstHalf, Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 285, 180, "8", secondHalf, Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 286, 180, "8", secondHalf, Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 285, 210, "8", data.getVolume() + "-" + data.getRouteCode(), Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 286, 210, "8", data.getVolume() + "-" + data.getRouteCode(), Rotation.Rotation0, 0, 0, 0);
                    } else {
                        drawText(edit, 285, 150, "8", data.getWeight(), Rotation.Rotation0, 0, 0, 0);
                        drawText(edit, 286, 150, "8", data.getWeight(), Rotation.Rotation0, 0, 0, 0);

                        drawText(edit, 285, 168, "4", data.getVolume() + "-" + data.getRouteCode(), Rotation.Rotation0, 0, 1, 0);
                        drawText(edit, 286, 168, "4", data.getVolume() + "-" + data.getRouteCode(), Rotation.Rotation0, 0, 1, 0);
                    }
                }

                if (!TextUtils.isEmpty(data.getSenderAddress())) {
                    drawText(edit, 500, 168, "4", data.getSenderAddress(), Rotation.Rotation0, 0, 1, 0);
                }

                drawText(edit, 5, 260, "8", "路", Rotation.Rotation0, 0, 0, 0);
                drawText(edit, 5, 300, "8", "由", Rotation.Rotation0, 0, 0, 0);

                int startY = 252;
                int startX = 0;
                int marginLeft = 30;
                int cellWidth = 132;
                int codeMargin = 20;
                int cellTextMarginTop = 10;
                List<String> orderNos = data.getOrderNos();
                // Route nodes fill a 4 by 2 grid: n % 4 picks the column and n > 3 moves to the
                // row starting at y 292. The loop stops at the first null or empty node, so nodes
                // after a gap are never drawn.
                for (int n = 0; n < orderNos.size() && !TextUtils.isEmpty(orderNos.get(n)); n++) {
                    startY = n > 3 ? 292 : 252;
                    int narrow = StringUtil.obtainLength(orderNos.get(n));
                    // Centres the text in a 112-wide slot inside the 132-wide cell: for n = 5 with
                    // a measured length of 40, the margin is 36 and x = 132 + 30 + 36 = 198, at y
                    // 292 + 10 = 302.
                    int textStartMargin = (112 - narrow) / 2;
                    int textStartX = n % 4 * cellWidth + marginLeft + textStartMargin;
                    int textStartY = startY + startX + cellTextMarginTop;
                    drawText(edit, textStartX, textStartY, "4", orderNos.get(n), Rotation.Rotation0, 0, 0, 0);
                    // 画路由箭头
                    int codePositionX1 = marginLeft + (n % 4) * cellWidth + cellWidth - codeMargin;
                    int codePositionY1 = startY + startX;
                    int codePositionX2 = codePositionX1 + codeMargin;
                    int codePositionY2 = codePositionY1 + codeMargin;
                    drawLine(edit, codePositionX1, codePositionY1, codePositionX2, codePositionY2, 1);
                    drawLine(edit, codePositionX1, (codePositionY2 - codeMargin) + 2 * codeMargin, codePositionX2, codePositionY2, 1);
                }

                int textStartX = 0;
                int textStartY = 337;

                int leftTextMargin = 5;
                //接收标识
                drawIcon(context, edit, textStartX + leftTextMargin, textStartY, R.drawable.bbusinesshalllib_receive_icon);

                // Customer name and remark (the phone pair) are joined by two spaces, each
                // replaced by an empty string when empty.
                String nameAndPhone = (TextUtils.isEmpty(data.getPayMode()) ? "" : data.getPayMode()) + "  "
                        + (TextUtils.isEmpty(data.getRemark()) ? "" : data.getRemark());
                int icon_margin = 44;
                int moveX = textStartX + leftTextMargin + icon_margin;
                drawText(edit, moveX, textStartY, "8", nameAndPhone, Rotation.Rotation0, 0, 0, 1);
                drawText(edit, moveX + 1, textStartY, "8", nameAndPhone, Rotation.Rotation0, 0, 0, 1);

                String receiverAddress = data.getPayType();
                int height = 28;
                int receiverWidth = StringUtil.getStringLen(receiverAddress);
                // Short addresses (measured length under 66) use font "8", rows 28 apart and split
                // arguments 22 and 3. Longer ones switch to font "55", rows 20 apart and arguments
                // 30 and 4. The startY set here is reused for remark2 below, so the address length
                // also changes how remark2 is split.
                if (receiverWidth < 66) {
                    textHeight = 8;
                    height = 28;
                    cellWidth = 22;
                    startY = 3;
                } else {
                    textHeight = 55;
                    height = 20;
                    startY = 4;
                    cellWidth = 30;
                }
                // The first address row sits one row height below the name line, at 337 + 28 = 365
                // or 337 + 20 = 357.
                int unitHeight = textStartY + height;
                List<String> pointReceiverAddress = StringUtil.splitReceiverAddress(receiverAddress, receiverWidth, cellWidth, startY);
                if (pointReceiverAddress != null) {
                    for (int point = 0; point < pointReceiverAddress.size(); point++) {
                        drawText(edit, textStartX + leftTextMargin, unitHeight, String.valueOf(textHeight), pointReceiverAddress.get(point), Rotation.Rotation0, 0, 0, 1);
                        drawText(edit, textStartX + leftTextMargin + 1, unitHeight, String.valueOf(textHeight), pointReceiverAddress.get(point), Rotation.Rotation0, 0, 0, 1);
                        unitHeight = unitHeight + height;
                    }
                }

                int remarkTextStartX = 30;
                textStartY = 435;
                textStartX = 0;
                // 备注
                drawIcon(context, edit, leftTextMargin, textStartY, R.drawable.bbusinesshalllib_remark_icon);
                drawText(edit, textStartX + leftTextMargin + remarkTextStartX, textStartY, "55", data.getBusinessOrderText(), Rotation.Rotation0, 0, 0, 1);
                drawText(edit, textStartX + leftTextMargin + remarkTextStartX + 1, textStartY, "55", data.getBusinessOrderText(), Rotation.Rotation0, 0, 0, 1);
                String remark2 = data.getRemark2();
                int remark2Len = StringUtil.getStringLen(remark2);
                List<String> pointRemark2 = StringUtil.splitReceiverAddress(remark2, remark2Len, 30, startY);
                // remark2 rows start at y 483 and step by 20; unlike most blocks they are drawn
                // once, not doubled.
                int textY2 = 483;
                if (pointRemark2 != null) {
                    for (int y = 0; y < pointRemark2.size(); y++) {
                        drawText(edit, 10, textY2, "55", pointRemark2.get(y), Rotation.Rotation0, 0, 0, 1);
                        textY2 = textY2 + 20;
                    }
                }


                textStartY = 520;
                textStartX = 280;
                if (!TextUtils.isEmpty(data.getReceiverAddress())) {
                    drawText(edit, textStartX + 5, textStartY, "8", data.getReceiverAddress(), Rotation.Rotation0, 0, 0, 0);
                }

                textStartX = 280;
                textStartY = 332;
                // sum 140 is the width of each of the two cells spanning x 280 to 420 and 420 to
                // 560; a print date measuring 60 gets offsetX 40 and starts at 280 + 40 + 5 = 325.
                int sum = 140;
                drawIcon(context, edit, textStartX + 5, textStartY, R.drawable.bbusinesshalllib_pay_icon);

                String printDateS = data.getPrintDate();
                int narrow = StringUtil.obtainLength(printDateS);


                int offsetX = (sum - narrow) / 2;
                int jumpWidth = 5;
                int leftX = textStartX + offsetX + jumpWidth;

                if (!TextUtils.isEmpty(printDateS)) {
                    drawText(edit, leftX, textStartY, "8", printDateS, Rotation.Rotation0, 0, 0, 1);
                }

                textStartX = 420;
                String branchNameS = data.getBranchName();
                narrow = StringUtil.obtainLength(branchNameS);
                // The branch name is centred the same way in the 420 to 560 cell, without the
                // 5-dot shift.
                offsetX = (sum - narrow) / 2;

                if (!TextUtils.isEmpty(branchNameS)) {
                    drawText(edit, textStartX + offsetX, textStartY, "8", branchNameS, Rotation.Rotation0, 0, 0, 1);
                }
                String senderPhone = "";
                int widthY = 290;
                int startYXX = 380;

                // The receiverPhone slot is split with arguments 22 and 4 and drawn from y 380 at
                // x 290, 28 per row.
                if (data.getReceiverPhone() != null && !data.getReceiverPhone().isEmpty()) {
                    senderPhone = data.getReceiverPhone();
                    receiverWidth = StringUtil.getStringLen(senderPhone);
                    List<String> receiverPhones = StringUtil.splitReceiverAddress(senderPhone, receiverWidth, 22, 4);
                    if (receiverPhones != null) {
                        for (int point = 0; point < receiverPhones.size(); point++) {
                            drawText(edit, widthY, startYXX, "8", receiverPhones.get(point), Rotation.Rotation0, 0, 0, 1);
                            startYXX = startYXX + 28;
                        }
                    }
                }

                String transbillCode = data.getTransbillCode();
                // A null transbill code becomes empty, so getBytes still has a string to encode.
                if (TextUtils.isEmpty(transbillCode)) transbillCode = "";
                //条形码
                edit.printBarcode(0, HIGH - 60, BarCodeType.Code128, Rotation.Rotation0, transbillCode.getBytes(SNBCConnectionInfo.getCharset()), codeHeight - 20,
                        HRIPosition.None, codeNarrow, codeWidth);
                drawIcon(context, edit, 280 + 5, 445, R.drawable.bbusinesshalllib_signature_icon);

                try {
                    // A failed write of the raw command is only logged; the label is still
                    // printed.
                    SNBCConnectionInfo.getConnection().write("GAP-SENSE\r\nFORM\r\n".getBytes(SNBCConnectionInfo.getCharset()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                printer.getLabelControl().print(1, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        return 0;
    }

    private static void drawBorder(ILabelEdit labelEdit) throws IOException {
        if (labelEdit == null) return;
        // The box spans the full width, from y 10 down to HIGH - 10 = 550.
        labelEdit.printBox(0, 10, WIDHT, HIGH - 10, 1);
    }

    private static void drawGridLines(ILabelEdit labelEdit) throws IOException {
        if (labelEdit == null) return;

        // Horizontal lines at y 150, 250, 292 and 332 bound the header, the origin and destination
        // cells, the two route rows and the address area. Text x positions in printEntity sit just
        // right of the vertical lines, such as 30, 255, 285 and 500.
        drawLine(labelEdit, 0, 150, WIDHT, 150, 1);
        drawLine(labelEdit, 0, 250, WIDHT, 250, 1);
        drawLine(labelEdit, 29, 292, WIDHT, 292, 1);
        drawLine(labelEdit, 0, 332, WIDHT, 332, 1);
        drawLine(labelEdit, 280, 360, WIDHT, 360, 1);
        drawLine(labelEdit, 280, 502, WIDHT, 502, 1);

        drawLine(labelEdit, 0, 425, 280, 425, 1);
        drawLine(labelEdit, 280, 445, WIDHT, 445, 1);

        drawLine(labelEdit, 29, 150, 29, 332, 1);
        drawLine(labelEdit, 250, 150, 250, 250, 1);
        drawLine(labelEdit, 280, 150, 280, 250, 1);
        drawLine(labelEdit, 480, 150, 480, 250, 1);
        drawLine(labelEdit, 280, 332, 280, HIGH - 10, 1);
        drawLine(labelEdit, 420, 332, 420, 360, 1);
    }

    private static void drawText(ILabelEdit labelEdit, int x, int y, String type, String text, Rotation rotation, int width, int height, int multiNum)
            throws IOException {
        // A null editor skips drawing instead of throwing; multiNum is passed straight to
        // printText.
        if (labelEdit != null) labelEdit.printText(x, y, type, text, rotation, width, height, multiNum);
    }

    private static void drawLine(ILabelEdit labelEdit, int iStartX, int iStartY, int iEndX, int iEndY, int width) throws IOException {
        // Every grid and arrow line, straight or slanted, goes through printDiagonalLine with the
        // given stroke width.
        if (labelEdit != null) labelEdit.printDiagonalLine(iStartX, iStartY, iEndX, iEndY, width);
    }

    /**
     * 在标签指定位置打印图片资源，打印后回收图片
     */
    private void drawIcon(Context context, ILabelEdit labelEdit, int x, int y, int resId) {
        // Only IOException and InterruptedException are caught here; other exceptions reach
        // printEntity's catch, and finally still recycles the bitmap first.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            labelEdit.printImage(x, y, bitmap);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (InterruptedException e2){
            e2.printStackTrace();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
