/*
 * Prints a receipt-style handover slip for one transport bill on a bar-code label printer. doPrint
 * casts its two arguments and passes them to printLabel. printLabel sets the print direction and
 * loads the two font fields, then sizes the label from three fixed section heights. It draws the
 * header, details and footer stacked one below the other, then sends a single print command. The
 * drawing helpers read the font fields, so loadFonts must run before any of them, and the section
 * heights come from the getXHeight methods, not from the helpers' return values.
 */
package com.jd.mrd.jdhelp.deliveryfleet.print;

import android.text.TextUtils;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.print.BBusinessPrintEntity;
import com.jd.mrd.printlib.printer.font.FontSpec;
import com.jd.mrd.printlib.printer.snbc.SNBCFontMetrics;
import com.jd.mrd.printlib.printer.snbc.SNBCPaint;
import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.jd.mrd.printlib.util.SNBCConnectionInfo;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class BBusinessPrintLabel implements SNBCPrintLabel {

    private FontSpec headerFont, bodyFont;
    /**
     * Formats the pickup end time in the footer to minute precision; the field is shared by every
     * print made through this instance.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");



    @Override
    public int doPrint(Object entity, Object connectionInfo) throws IOException {
        // A caller passing any other entity or connection type gets a ClassCastException here,
        // before the printer is touched.
        BBusinessPrintEntity bBusinessPrintEntity = (BBusinessPrintEntity) entity;
        SNBCConnectionInfo info = (SNBCConnectionInfo) connectionInfo;
        return printLabel(bBusinessPrintEntity, info);
    }



    /**
     * Returns 0 once the print command is sent; an IOException raised while drawing or printing
     * propagates to the caller instead.
     */
    public int printLabel(BBusinessPrintEntity data,SNBCConnectionInfo connectionInfo) throws IOException {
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
        // With the fixed heights 210, 760 and 300, the details start at y 210 and the footer at
        // 210 + 760 = 970.
        int headerHeight = getHeaderHeight();
        int detailsHeight = getDetailsHeight();
        int footerHeight = getFooterHeight();
        int middleTop = top + headerHeight;

        ILabelEdit printerImpl = printer.getLabelEdit();
        printerImpl.setColumns(1, 0);
        // The label is 560 wide and 210 + 760 + 300 = 1270 high, so it must be kept in step with
        // the getXHeight values and the offsets used inside the draw helpers.
        printerImpl.setLabelSize(560, headerHeight + detailsHeight + footerHeight); /*设置标签纸宽高*/

        /*
            创建画笔工具对象
         */
        SNBCPaint gp = SNBCFontMetrics.getPaint(printerImpl);

        /*
            绘制标签数据
         */

        printHeader(gp, top,data);
        printDetails(gp, middleTop,data);
        printFooter(gp, middleTop+detailsHeight,data);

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
        // Font "8" at size index 5 is used only for the brand line; font "55" at index 3 is used
        // for all other text.
        headerFont = SNBCFontMetrics.getFontMetrics("8").getFontSpec(5);
        bodyFont = SNBCFontMetrics.getFontMetrics("55").getFontSpec(3);

    }

    /**
     * 打印顶部
     *
     * @param gp
     * @param top
     * @param data
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printHeader(SNBCPaint gp, int top, BBusinessPrintEntity data) throws IOException {
        int left = 10;
        gp.drawText("==============================", left, top + 0, bodyFont);
        gp.drawText("JD.COM 京东", left, top + 35, headerFont);
        gp.drawText("交接单据", left, top + 95, bodyFont);
        // receiveTransbillDto must be set on the entity, since every helper dereferences it on
        // each row.
        gp.drawText("运单号:"+data.receiveTransbillDto.getTransbillCode(), left, top + 135, bodyFont);
        gp.drawText("==============================", left, top + 160, bodyFont);
        return 210;
    }

    /**
     * 打印内容
     *
     * @param gp
     * @param top
     * @param data
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printDetails(SNBCPaint gp, int top, BBusinessPrintEntity data) throws IOException {
        int left = 10;
        gp.drawText("发件人: "+data.receiveTransbillDto.getSenderName(), left, top + 0, bodyFont);
        gp.drawText("联系方式: "+data.receiveTransbillDto.getSenderPhone(), left, top + 40, bodyFont);
        gp.drawText("发件城市: "+data.receiveTransbillDto.getBeginCityName(), left, top + 80, bodyFont);
        // Empty strings act as blank spacer rows; the detail rows are laid out every 40 units from
        // the section top.
        gp.drawText("", left, top + 120, bodyFont);
        gp.drawText("收件人: "+data.receiveTransbillDto.getReceiverName(), left, top + 160, bodyFont);
        gp.drawText("联系方式: "+data.receiveTransbillDto.getReceiverPhone(), left, top + 200, bodyFont);
        gp.drawText("收件城市: "+data.receiveTransbillDto.getEndCityName(), left, top + 240, bodyFont);
        gp.drawText("", left, top + 280, bodyFont);
        gp.drawText("增值服务: ", left, top + 320, bodyFont);
        gp.drawText("保价金额: "+ data.receiveTransbillDto.getPriceProtectMoney()+"元", left, top + 360, bodyFont);
        // Signed-return prints "是" if the special-need list holds code "10" or "12". For example,
        // "6,10" gives "是" here, and "是" again for warehouse delivery below.
        gp.drawText("是否签单返还: "+((containsCode("10",data.receiveTransbillDto.getSpecialNeed()) || containsCode("12",data.receiveTransbillDto.getSpecialNeed())) ? "是" : "否"), left, top + 400, bodyFont);
        gp.drawText("是否重货上楼: "+(containsCode("7",data.receiveTransbillDto.getSpecialNeed()) ? "是" : "否"), left, top + 440, bodyFont);
        gp.drawText("是否送货入仓: "+(containsCode("6",data.receiveTransbillDto.getSpecialNeed()) ? "是" : "否"), left, top + 480, bodyFont);
        gp.drawText("", left, top + 520, bodyFont);
        gp.drawText("实收件数: "+data.receiveTransbillDto.getPackageRealAmount(), left, top + 560, bodyFont);
        gp.drawText("实收重量: "+data.receiveTransbillDto.getGoodsRealWeight()+"公斤", left, top + 600, bodyFont);
        gp.drawText("实收体积: "+data.receiveTransbillDto.getGoodsRealVolume()+"立方米", left, top + 640, bodyFont);
        gp.drawText("付款方式: "+ paymentTypeName(data.receiveTransbillDto.getPaymentType()), left, top + 680, bodyFont);
        // When the total cost is null or empty, only the caption is printed, so no "null" text
        // appears for that field.
        if (TextUtils.isEmpty(data.receiveTransbillDto.getTotalCost())) {
            gp.drawText("总金额: ", left, top + 720, bodyFont);
        } else {
            gp.drawText("总金额: "+data.receiveTransbillDto.getTotalCost(), left, top + 720, bodyFont);
        }
        gp.drawText("==============================", left, top + 760, bodyFont);
        return 760;
    }

    /**
     * 打印尾部
     *
     * @param gp
     * @param top
     * @param data
     * @return 打印代码所占用的区域
     * @throws IOException
     */
    private int printFooter(SNBCPaint gp, int top, BBusinessPrintEntity data) throws IOException {
        int left = 10;
        // Footer rows begin 40 below the footer top, so with the fixed heights the first row lands
        // at 1010.
        gp.drawText("揽收时间: "+dateFormat.format(data.receiveTransbillDto.getReceiveEndTime()), left, top + 40, bodyFont);
        gp.drawText("揽收司机: "+ CommonBase.getDriverCode(), left, top + 80, bodyFont);
        gp.drawText("发货人签字", left, top + 120, bodyFont);
        gp.drawText("揽收人签字", left, top + 160, bodyFont);
        return 300;
    }

    /**
     * Splits source on commas and checks for an exact token match, so "7" does not match "17" or "
     * 7". It returns false whenever StringUtil reports source as empty.
     */
    private boolean containsCode(String value, String source){
        if (StringUtil.isEmpty(source) == true) {
            return false;
        }

        String[] arrays = source.split(",");
        boolean have = false;

        for (String temp : arrays) {
            if (temp.equals(value)){
                have = true;
                break;
            }
        }

        return have;
    }

    /**
     * Only codes "0", "2" and "3" are mapped to a name. Any other value, including "1", null or
     * empty, prints an empty payment name.
     */
    private String paymentTypeName(String paymentType){
        if (!TextUtils.isEmpty(paymentType)){
            if (paymentType.equals("0")){
                return "月结";
            }
            if (paymentType.equals("2")){
                return "到付";
            }
            if (paymentType.equals("3")){
                return "寄付";
            }
        }
        return "";
    }

    /**
     * These values set the label size and the section offsets in printLabel; changing a section's
     * rows means changing its height here.
     */
    private int getHeaderHeight() {
        return 210;
    }

    private int getDetailsHeight() {
        return 760;
    }

    private int getFooterHeight() {
        return 300;
    }
}
