/*
 * Prints a pickup handover slip for recycling boxes, whose label height grows by 25 for each box
 * code. printLabel loads three font fields, sizes the label, then calls the section helpers in
 * turn, each given top 0. Each helper uses fixed y positions of its own. The box list and the
 * signature rows move down by 25 per box code, which keeps them below the variable-length list.
 */
package com.jd.mrd.jdhelp.deliveryfleet.print;

import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.RecyclingBoxDto;
import com.jd.mrd.printlib.printer.font.FontSpec;
import com.jd.mrd.printlib.printer.snbc.SNBCFontMetrics;
import com.jd.mrd.printlib.printer.snbc.SNBCPaint;
import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class RecyclingBoxPrintLabel implements SNBCPrintLabel {
    private FontSpec headerFont, bodyFont, smallFont;
    /**
     * Formats the driver recycling time on the signature row to second precision.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");




    @Override
    public int doPrint(Object entity, Object connectionInfo) throws BarFunctionNoSupportException, IOException {
        // Any entity that is not a RecyclingBoxDto fails here with a ClassCastException.
        RecyclingBoxDto recyclingBoxDto = (RecyclingBoxDto) entity;
        SNBCConnectionInfo info = (SNBCConnectionInfo) connectionInfo;
        return printLabel(recyclingBoxDto, info);
    }



    public int printLabel(RecyclingBoxDto data,SNBCConnectionInfo connectionInfo) throws BarFunctionNoSupportException, IOException {
        /*
            根据打印打印功能创建打印文件
        */
        BarPrinter printer = connectionInfo.getBarPrinter();;/*创建打印机对象*/
        printer.getLabelConfig().setPrintDirection(PrinterDirection.Normal);


        /*
            加载打印字体
         */
        loadFonts();

        //*********************绘制标签内容*********************
        int top = 0;

        ILabelEdit printerImpl = printer.getLabelEdit();
        printerImpl.setColumns(1, 0);
        // The height is 850 plus 25 per box code; for example, 4 codes give 850 + 100 = 950.
        printerImpl.setLabelSize(560, 850 + data.getBoxCodeList().size() * 25); /*设置标签纸宽高*/

        /*
            创建画笔工具对象
         */
        SNBCPaint gp = SNBCFontMetrics.getPaint(printerImpl);

        /*
            绘制标签数据
         */

        printHeader(gp, top);
        // Each helper places its rows at absolute positions, so passing the same top to all of
        // them does not stack the sections.
        printBatch(gp, top, data);
        printStoreInfo(gp, top, data);
        printBoxList(gp, top, data);
        printSignature(gp, top, data);

        /*
            开启绘图指令执行打印
         */
        printer.getLabelControl().print(1, 1);
        return 0;
    }

    /**
     * 加载字体info
     */
    private void loadFonts() {
        // A single metrics object for font "8" supplies both the small font (index 0) and the
        // header font (index 3).
        SNBCFontMetrics smetrics = SNBCFontMetrics.getFontMetrics("8");
        smallFont = smetrics.getFontSpec(0);
        headerFont = smetrics.getFontSpec(3);
        bodyFont = SNBCFontMetrics.getFontMetrics("55").getFontSpec(3);
    }

    /**
     * 打印顶部
     *
     * @param gp
     * @param top
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printHeader(SNBCPaint gp, int top) throws IOException {
        int left = 10;
        gp.drawText("==================================", left, top + 0, bodyFont);
        // These x values place the title lines toward the middle of the 560-wide label, not at the
        // left margin used elsewhere.
        gp.drawText("JD.COM 京东", 140, top + 35, headerFont);
        gp.drawText("快运-循环箱上门接货交接单", 95, top + 95, bodyFont);
        gp.drawText("商家留存联          请妥善保管", 80, top + 135, smallFont);
        gp.drawText("---------------------------------", 0, 145, bodyFont);
        return 165;
    }

    /**
     * 打印批次信息
     *
     * @param gp
     * @param top
     * @param data
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printBatch(SNBCPaint gp, int top, RecyclingBoxDto data) throws BarFunctionNoSupportException, IOException {
        int left = 220;
        gp.drawText("批次号", left, top + 190, bodyFont);
        // Encodes the batch code's bytes (platform default charset) as a Code128 barcode at (60,
        // 230) with height 90 and centred human-readable text.
        gp.drawBarcode(60, 230,
                BarCodeType.Code128, Rotation.Rotation0,
                data.getBatchCode().getBytes(), 90, HRIPosition.AlignCenter, 2, 1);

        gp.drawText("------------------------------",10, 350, bodyFont);
        return 160;
    }

    /**
     * 打印门店信息
     * @param gp
     * @param top
     * @param data
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printStoreInfo(SNBCPaint gp, int top, RecyclingBoxDto data) throws IOException {
        int left = 10;
        gp.drawText("门店信息:"+data.getStoreName(), left, top + 380, bodyFont);
        gp.drawText("取件数量:"+data.getBoxCodeList().size(), left, top + 420, bodyFont);
        gp.drawText("------------------------------",10, top + 460, bodyFont);
        return 60;
    }


    /**
     * 打印清流箱信息
     * @param gp
     * @param top
     * @param data
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printBoxList(SNBCPaint gp, int top, RecyclingBoxDto data) throws IOException {
        int left = 10;
        // The reported height is 25 per code plus 60 for the caption and separator.
        int allHeight = data.getBoxCodeList().size() * 25 + 60;

        gp.drawText("清流箱信息:", left, top + 500, bodyFont);

        for (int i = 0; i < data.getBoxCodeList().size(); i++) {
            // Box i is drawn at y 540 + 25i, so 3 codes land at 540, 565 and 590. Each list
            // element must be a String for this cast to succeed.
            gp.drawText((String) data.getBoxCodeList().get(i), left, 500 + 40 + (25 * i), bodyFont);
        }

        // The separator sits at 550 + 25n, for example 625 with 3 codes.
        gp.drawText("------------------------------",10, top + 500 + 50 + (25 * data.getBoxCodeList().size()), bodyFont);
        return allHeight;
    }

    /**
     * 打印签收信息
     *
     * @param gp
     * @param top
     * @param data
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printSignature(SNBCPaint gp, int top, RecyclingBoxDto data) throws IOException {
        int left = 10;
        // With 3 codes the shift is 75, placing the signature rows at 655, 695, 735 and 775, all
        // within the 925-high label.
        int offSet = 25 * data.getBoxCodeList().size();
        gp.drawText("签收日期:"+dateFormat.format(data.getDriverRecyclingTime()), left, 580 + offSet, bodyFont);
        gp.drawText("揽收部门:"+data.getCarrierName(), left, 620 + offSet, bodyFont);

        gp.drawText("客户签字:", left, top + 660 + offSet, bodyFont);
        gp.drawText("京东接货人:"+data.getCarrierDriverName(), left, 700 + offSet, bodyFont);

        return 60+offSet;
    }


}
