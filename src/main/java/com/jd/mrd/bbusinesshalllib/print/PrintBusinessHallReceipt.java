/*
 * Prints a pickup handover receipt on the label printer reached through SNBCConnectionInfo.
 * doPrint casts its arguments and passes them to printReceipts, which walks the list twice, so
 * each receipt with a waybill list prints two copies. For each page it sets up a 560x560 label and
 * draws the fixed grid from drawGrid, which shares the row and column fields. It adds the logo
 * through drawLogo and scaleBitmap, fills the header, waybill rows, totals and signature areas via
 * drawText, then sends a raw command and prints. The first exception stops the run with 1;
 * otherwise the result is 0.
 */
package com.jd.mrd.bbusinesshalllib.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.Rotation;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 上门接货交接单
 */
@SuppressWarnings({"deprecation", "unused"})
public class PrintBusinessHallReceipt implements SNBCPrintLabel {

    // Used only by drawLogo to decode the logo drawable from resources.
    private final Context context;

    // The casts throw ClassCastException unless the arguments are a List and an
    // SNBCConnectionInfo; the result is printReceipts' 0/1 status.
    @Override
    public int doPrint(Object iPrintData, Object iPrinterInfo) {
        return printReceipts((List<ReceivePrintDto>) iPrintData, (SNBCConnectionInfo) iPrinterInfo);
    }

    public PrintBusinessHallReceipt(Context context) {
        this.context = context;
    }

    private final int topMargin = 10;
    private final int bottomMargin = 20;

    // Skips a null editor and a null or empty string, so absent fields such as the carrier name
    // leave their cell blank.
    private static void drawText(ILabelEdit iLabelEdit, int x, int y, String font, String s, Rotation angle, int xScale, int h, int v) throws IOException {
        if (iLabelEdit != null && !TextUtils.isEmpty(s)) {
            iLabelEdit.printText(x, y, font, s, angle, xScale, h, v);
        }
    }

    // Grid rules use the diagonal primitive: equal y values give a horizontal line, equal x values
    // a vertical one.
    private static void drawLine(ILabelEdit iLabelEdit, int x, int y, int endX, int endY, int thickness) throws IOException {
        if (iLabelEdit != null) {
            iLabelEdit.printDiagonalLine(x, y, endX, endY, thickness);
        }
    }


    // Scales x and y independently, so aspect ratio is not kept; the float casts avoid integer
    // division (320x112 to 160x56 gives 0.5 and 0.5). The source is recycled afterwards and must
    // not be drawn again.
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘

        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        if (origin != null & !origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    // Line pairs two dots apart (headerRowY and +2, signRowY and customerSignRowY with -2) make
    // heavier separators. Column lines run from just under the header to signRowY; column4X splits
    // the two signature rows into halves.
    private void drawGrid(ILabelEdit edit) throws IOException {
        //画边框
        edit.printBox(0, 0, 560, 560, 2);
        drawLine(edit, 0, 4, 560, 4, 1);
        drawLine(edit, 0, headerRowY, 560, headerRowY, 1);
        drawLine(edit, 0, headerRowY+2, 560, headerRowY+2, 1);
        drawLine(edit, 0, tableRowY, 560, tableRowY, 1);
        drawLine(edit, 0, totalRowY, 560, totalRowY, 1);
        drawLine(edit, 0, signRowY, 560, signRowY, 1);
        drawLine(edit, 0, signRowY-2, 560, signRowY-2, 1);
        drawLine(edit, 0, customerSignRowY, 560, customerSignRowY, 1);
        drawLine(edit, 0, customerSignRowY-2, 560, customerSignRowY-2, 1);
        drawLine(edit, 0, 556, 560, 556, 1);
        drawLine(edit, column1X, headerRowY + 6, column1X, signRowY, 1);
        drawLine(edit, column2X, headerRowY + 6, column2X, signRowY, 1);
        drawLine(edit, column3X, headerRowY + 6, column3X, signRowY, 1);
        drawLine(edit, column4X, signRowY, column4X, 560, 1);
    }

    //标题行，单号行对齐
    private int headerRowY = 53;
    // Row r's text sits at 101 + 30r, so rows 0 to 9 (101 to 371) stay above totalRowY 384.
    private int tableRowY = 91;
    private int totalRowY = 384;
    private int signRowY = 417;
    private int customerSignRowY = 482;
    // Column widths are 164, 62 and 116 dots, matching the nominal 160, 60 and 100 used for
    // centering in printReceipts; change both together.
    private int column1X = 218,column2X=382,column3X=444,column4X = 285;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // At most seven decimals, trailing zeros dropped: 12.50 gives "12.5", 3.0 gives "3".
    DecimalFormat weightFormat = new DecimalFormat("#.#######");

    private final int fontSize = 9;

    public int printReceipts(List<ReceivePrintDto> dtoList,SNBCConnectionInfo iPrinterInfo) {
        if(dtoList==null) return 1;
        int total = dtoList.size();
        for(int l=0;l<2;l++) {
            for (int i = 0; i < dtoList.size(); i++) {
                ReceivePrintDto dto = dtoList.get(i);
                // Skipped receipts still count in total, so page numbers can have gaps.
                if (dto.getReceiveTransbillDtos() == null) {
                    continue;
                }
                try {
                    BarPrinter printer = iPrinterInfo.getBarPrinter();
                    // 获取打印指令操作类
                    ILabelEdit edit = printer.getLabelEdit();
                    edit.setColumns(1, 0);
                    edit.setLabelSize(560,560);
                    drawGrid(edit);

                    drawLogo(context, edit, 2, 2, 160, 56, R.drawable.jdsy);
                    drawText(edit, 200, 5, "8", "上门接货交接单", Rotation.Rotation0, 0, 1, 0);
                    // Redrawing the text 2 dots to the right thickens it; header and signature
                    // labels repeat this with a 1-dot shift.
                    drawText(edit, 202, 5, "8", "上门接货交接单", Rotation.Rotation0, 0, 1, 0);

                    // E.g. "2/5页" for the second of five receipts, above the header line at y 33.
                    drawText(edit, 510, headerRowY - 20, "55", "" + (i + 1) + "/" + total + "页", Rotation.Rotation0, 0, 0, 0);

                    drawText(edit, 44+38, headerRowY + 10, "8", "单号", Rotation.Rotation0, 0, 0, 0);
                    drawText(edit, 44+39, headerRowY + 10, "8", "单号", Rotation.Rotation0, 0, 0, 0);
                    drawText(edit, column1X + 5, headerRowY + 10, "8", "重量KG/体积M3", Rotation.Rotation0, 0, 0, 0);//160
                    drawText(edit, column1X + 6, headerRowY + 10, "8", "重量KG/体积M3", Rotation.Rotation0, 0, 0, 0);
                    drawText(edit, column2X + 5, headerRowY + 10, "8", "件数", Rotation.Rotation0, 0, 0, 0);//60
                    drawText(edit, column2X + 6, headerRowY + 10, "8", "件数", Rotation.Rotation0, 0, 0, 0);
                    drawText(edit, column3X + 8, headerRowY + 10, "8", "付款方式", Rotation.Rotation0, 0, 0, 0);//100
                    drawText(edit, column3X + 9, headerRowY + 10, "8", "付款方式", Rotation.Rotation0, 0, 0, 0);

                    for (int r = 0; r < dto.getReceiveTransbillDtos().size(); r++) {
                        ReceiveTransbillDto transbillDto = (ReceiveTransbillDto) dto.getReceiveTransbillDtos().get(r);
                        int y = r * 30;
                        drawText(edit, 5, tableRowY + y + 10, "8", transbillDto.getTransbillCode(), Rotation.Rotation0, 0, 0, 0);
                        String temp = weightFormat.format(transbillDto.getGoodsRealWeight()) + "/" +
                                weightFormat.format(transbillDto.getGoodsRealVolume());
                        // Width is estimated at 10 dots per character, capped at 160: "12.5/0.3"
                        // is 8 characters, 80 dots, so x = 218 + (160 - 80) / 2 = 258.
                        int len = temp.length() * 10;
                        if (len > 160) len = 160;
                        drawText(edit, column1X + ((160 - len) / 2), tableRowY + y + 10, "8",
                                temp, Rotation.Rotation0, 0, 0, 0);

                        temp = "" + transbillDto.getPackageRealAmount();
                        len = temp.length() * 10;
                        if (len > 60) len = 60;
                        drawText(edit, column2X + ((60 - len) / 2), tableRowY + y + 10, "8",
                                temp, Rotation.Rotation0, 0, 0, 0);

                        //100
                        if (!TextUtils.isEmpty(transbillDto.getPayMode()) && !TextUtils.isEmpty(transbillDto.getPayType())) {
                            // Both pay fields join with "-"; otherwise whichever is set is used,
                            // and an empty result is skipped by drawText.
                            temp = transbillDto.getPayMode() + "-" + transbillDto.getPayType();
                        } else if (!TextUtils.isEmpty(transbillDto.getPayType())) {
                            temp = transbillDto.getPayType();
                        } else if (!TextUtils.isEmpty(transbillDto.getPayMode())) {
                            temp = transbillDto.getPayMode();
                        } else {
                            temp = "";
                        }
                        // Payment text is measured at 20 dots per character in a 100-dot cell: 2
                        // characters give x = 444 + 30 = 474; five or more start at 444.
                        len = temp.length() * 20;
                        if (len > 100) len = 100;
                        drawText(edit, column3X + ((100 - len) / 2), tableRowY + y + 10, "8", temp, Rotation.Rotation0, 0, 0, 0);

                    }


                    //合计
                    drawText(edit, 46, totalRowY + 5, "8", "合计：" + dto.getReceiveTransbillDtos().size() + "单",
                            Rotation.Rotation0, 0, 0, 0);
                    // Totals come from the DTO's own fields, not from summing the printed rows.
                    int len = 0;
                    //160
                    String temp = weightFormat.format(dto.getWeightTotal()) + "/" +
                            weightFormat.format(dto.getVolumeTotal());
                    len = temp.length() * 10;
                    if (len > 160) len = 160;
                    drawText(edit, column1X + ((160 - len) / 2), totalRowY + 5, "8",
                            temp, Rotation.Rotation0, 0, 0, 0);
                    //60
                    temp = "" + dto.getPackageAmountTotal();
                    len = temp.length() * 10;
                    if (len > 60) len = 60;
                    drawText(edit, column2X + ((60 - len) / 2), totalRowY + 5, "8",
                            temp, Rotation.Rotation0, 0, 0, 0);

                    drawText(edit, 5, signRowY + 20, "8", "揽收人：", Rotation.Rotation0,
                            0, 0, 0);
                    drawText(edit, 6, signRowY + 20, "8", "揽收人：", Rotation.Rotation0,
                            0, 0, 0);

                    drawText(edit, 95, signRowY + 20, "8", dto.getCarrierUserName(), Rotation.Rotation0,
                            0, 0, 0);

                    drawText(edit, column4X + 5, signRowY + 20, "8", "揽收时间：", Rotation.Rotation0,
                            0, 0, 0);
                    if (dto.getReceiveTime() != null)
                        drawText(edit, column4X + 120, signRowY + 20 + 5, "55",
                                dateFormat.format(dto.getReceiveTime()), Rotation.Rotation0, 0, 0, 0);

                    //客户签名
                    drawText(edit, 5, customerSignRowY + 20, "8", "客户签名：", Rotation.Rotation0,
                            0, 0, 0);
                    drawText(edit, 6, customerSignRowY + 20, "8", "客户签名：", Rotation.Rotation0,
                            0, 0, 0);

                    //客户签字日期
                    drawText(edit, column4X + 5, customerSignRowY + 20, "8", "签字日期：", Rotation.Rotation0, 0, 0, 0);
                    drawText(edit, column4X + 5 + 1, customerSignRowY + 20, "8", "签字日期：", Rotation.Rotation0, 0, 0, 0);


                    // A write failure here is only logged, so the label still prints.
                    try {
                        String iCmd = "GAP-SENSE" + "\r\n" + "FORM" + "\r\n";
                        iPrinterInfo.getConnection().write(iCmd.getBytes(iPrinterInfo.getCharsetName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    printer.getLabelControl().print(1, 1);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here abandons the remaining pages and the second copy.
                    return 1;
                }
            }
        }
        return 0;
    }


    // printImage failures are logged and swallowed, so the page prints without a logo; the finally
    // block recycles src only if scaleBitmap has not already.
    private void drawLogo(Context context, ILabelEdit edit, int x, int y, int width, int height, int resid) {
        Bitmap src = null;
        try {
            src = BitmapFactory.decodeResource(context.getResources(), resid);
            Bitmap bitmap = scaleBitmap(src, width, height);
            edit.printImage(x, y, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if(src!=null && !src.isRecycled()){
                src.recycle();
            }
        }
    }
}
