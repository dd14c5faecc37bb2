/*
 * Prints a partial-receipt handover slip whose length grows with the number of rejected goods. The
 * slip has a header with the transbill code and barcode, a column title block, two 40-high lines
 * per rejected item, and a footer with the rejected quantity total, operation time, operator and
 * signing caption. printReceiveBill sizes the label as 320 + 130 + rows + 240 before drawing the
 * sections top to bottom. countRejectedGoods and drawRejectedRows must filter items the same way
 * so the height matches the rows. drawRejectedRows must also run before drawFooter, because it
 * fills the instance field rejectTotal.
 */
package com.jd.mrd.jdhelp.deliveryfleet.print;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.B2BHalfReceiveTransBillPrintEntity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryGoodsDetailDto;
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

public class B2BHalfReceiveTransBillPrintLabel implements SNBCPrintLabel {

    // 打印字体定义
    private FontSpec smallFont;
    private FontSpec logoFont;
    private FontSpec bodyFont;
    private FontSpec rowFont;

    // 行高
    private int rowHeight = 40;

    // 统计信息
    int rejectTotal = 0;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public int doPrint(Object params, Object connection) throws BarFunctionNoSupportException, IOException {
        // Either cast throws ClassCastException for other argument types; the result is always 0.
        B2BHalfReceiveTransBillPrintEntity dto = (B2BHalfReceiveTransBillPrintEntity) params;
        SNBCConnectionInfo info = (SNBCConnectionInfo) connection;
        return printReceiveBill(dto, info);
    }

    public int printReceiveBill(B2BHalfReceiveTransBillPrintEntity dto, SNBCConnectionInfo info) throws BarFunctionNoSupportException, IOException {
        // 获取打印机对象并设置打印方向
        BarPrinter printer = info.getPrinter();
        printer.getLabelConfig().setPrintDirection(PrinterDirection.Normal);

        // 初始化字体
        initFonts();

        // 计算区块高度
        int y = getHeaderHeight();
        int goodsHeight = getGoodsTitleHeight();
        // Example: three rejected items give 240, so the label is 320 + 130 + 240 + 240 = 930
        // high.
        int rejectHeight = countRejectedGoods(dto);
        int footerHeight = getFooterHeight();

        // 开始画布编辑：按总高度重新设置画布
        ILabelEdit labelEditor = printer.getLabelEdit();
        labelEditor.setColumns(1, 0);
        labelEditor.setLabelSize(560, y + goodsHeight + rejectHeight + footerHeight);
        SNBCPaint canvas = SNBCFontMetrics.createPaint(labelEditor);

        // 绘制头部信息（公司信息、运单号和条形码）
        drawHeader(canvas, 0, dto);

        // 绘制拒收商品明细标题
        drawGoodsTitle(canvas, y);
        // The draw methods' return values are ignored; y advances by the getter heights, which
        // must stay equal to them.
        y += goodsHeight;

        // 绘制具体的拒收商品明细
        drawRejectedRows(canvas, y, dto);
        y += rejectHeight;

        // 绘制页脚（数量统计、操作时间和签字区）
        drawFooter(canvas, y, dto);

        // 发送打印指令
        printer.getLabelControl().print(1, 1);
        return 0;
    }

    /**
     * Runs on every print and must precede any draw call, since all text uses these font fields.
     */
    private void initFonts() {
        SNBCFontMetrics metrics8 = SNBCFontMetrics.getMetrics("8");
        smallFont = metrics8.getFont(0);
        logoFont = metrics8.getFont(5);

        SNBCFontMetrics metrics55 = SNBCFontMetrics.getMetrics("55");
        bodyFont = metrics55.getFont(3);
        rowFont = metrics55.getFont(2);

        SNBCFontMetrics.getMetrics("0");
    }

    /**
     * 绘制页头（公司信息、运单号和条形码）
     */
    private int drawHeader(SNBCPaint canvas, int y, B2BHalfReceiveTransBillPrintEntity dto) throws BarFunctionNoSupportException, IOException {
        // 绘制分隔线
        canvas.drawTextWithFont("==============================", 10, y + 0, bodyFont);
        // 绘制 JD.COM Logo
        canvas.drawTextWithFont("JD.COM 京东", 10, y + 35, logoFont);
        // 绘制部分签收交接单标题
        canvas.drawTextWithFont("部分签收交接单", 10, y + 55 + 40, bodyFont);
        // 绘制运单号文字
        canvas.drawTextWithFont("运单号:" + dto.receiveTransbillDto.getTransbillCode(), 10, y + 95 + 40, bodyFont);
        // 绘制运单条形码
        canvas.drawBarcode(60, 175, BarCodeType.Code128, Rotation.Rotation0,
                dto.receiveTransbillDto.getTransbillCode().getBytes(), 90,
                HRIPosition.AlignCenter, 2, 1);
        // 绘制底部分隔线
        canvas.drawTextWithFont("==============================", 10, y + 290, bodyFont);

        // The barcode at (60, 175) is not offset by y, so the header lines up only when drawn at y
        // 0, as printReceiveBill does. The 320 matches getHeaderHeight.
        return 320;
    }

    /**
     * 绘制商品拒收明细标题
     */
    private int drawGoodsTitle(SNBCPaint canvas, int y) throws IOException {
        // 绘制标题
        canvas.drawTextWithFont("商品拒收明细", 10, y + 20, bodyFont);

        // 绘制列标题
        canvas.drawTextWithFont("商品条码和名称", 10, y + 60 + 20, bodyFont);
        // Columns at x 10, 300 and 480 are reused by drawRejectedRows for code and name, reject
        // reason, and amount.
        canvas.drawTextWithFont("半收类型", 300, y + 60 + 20, bodyFont);
        canvas.drawTextWithFont("数量", 480, y + 60 + 20, bodyFont);

        return 130;
    }

    /**
     * 绘制拒收商品明细行
     */
    private int drawRejectedRows(SNBCPaint canvas, int y, B2BHalfReceiveTransBillPrintEntity dto) throws IOException {
        // Reset here so a later print on the same instance starts from zero; with no details the
        // footer shows 0.
        rejectTotal = 0; // 重置拒收总数
        if (dto == null || dto.receiveTransbillDto == null || dto.receiveTransbillDto.getGoodsDetails().isEmpty()) {
            return 0;
        }

        int rejectCount = 0;

        for (int i = 0; i < dto.receiveTransbillDto.getGoodsDetails().size(); i++) {
            DeliveryGoodsDetailDto item = dto.receiveTransbillDto.getGoodsDetails().get(i);
            // 仅处理拒收数量大于0的商品
            if (item.getRejectAmount() == null || item.getRejectAmount() <= 0) {
                // Same filter as countRejectedGoods: null or non-positive amounts get no row and
                // do not advance rejectCount.
                continue;
            }

            // 根据是否为串码商品选择打印串码或SKU码
            if (item.getSnManage() == 1) {
                // 串码商品：打印串码
                String snCode = item.getSnCode();
                // Row top is rejectCount * 80 + y; e.g. the second printed item, rejectCount 1, at
                // y 450 starts at 530 with its name at 570.
                int line1Y = rejectCount * rowHeight * 2 + y;
                canvas.drawTextWithFont(snCode, 10, line1Y, rowFont);

                // 商品名称
                canvas.drawTextWithFont(item.getGoodsName(), 10, line1Y + rowHeight, rowFont);
            } else if (item.getSnManage() == 0) {
                // 非串码商品：打印SKU码
                String skuCode = item.getSkuCode();
                // snManage 1 prints the serial code and 0 the SKU code; any other value prints
                // neither code nor name.
                int line1Y = rejectCount * rowHeight * 2 + y;
                canvas.drawTextWithFont(skuCode, 10, line1Y, rowFont);

                // 商品名称
                canvas.drawTextWithFont(item.getGoodsName(), 10, line1Y + rowHeight, rowFont);
            }

            // 拒收原因
            String reason = item.getRejectReasonName();
            // Reason and amount go on the item's first line for every counted item, whatever its
            // snManage value.
            int line2Y = rejectCount * rowHeight * 2 + y;
            canvas.drawTextWithFont(reason, 300, line2Y, rowFont);

            canvas.drawTextWithFont(String.valueOf(item.getRejectAmount()), 480, line2Y, rowFont);

            // rejectTotal sums quantities while rejectCount counts items, e.g. amounts 2 and 3
            // give a total of 5 over two rows.
            rejectTotal += item.getRejectAmount();
            rejectCount++;
        }

        return rejectCount * rowHeight * 2;
    }

    /**
     * 绘制页脚信息
     */
    private int drawFooter(SNBCPaint canvas, int y, B2BHalfReceiveTransBillPrintEntity dto) throws IOException {
        // 绘制拒收数量统计
        canvas.drawTextWithFont("==============================", 0, y + 20, bodyFont);
        // Reads the rejectTotal left by drawRejectedRows, so the footer must be drawn after the
        // rows.
        canvas.drawTextWithFont("拒收商品数量: " + rejectTotal, 10, y + 25 + 20, bodyFont);

        // 绘制操作时间
        canvas.drawTextWithFont("操作时间: " + dateFormat.format(dto.receiveTransbillDto.getOperateTime()), 10, y + 60 + 40, bodyFont);
        // 绘制操作人
        canvas.drawTextWithFont("操作人: " + CommonBase.getDriverCode(), 10, y + 100 + 40, bodyFont);

        // The last caption sits at y + 180 inside the 240-high footer, leaving room below for the
        // signature.
        canvas.drawTextWithFont("客户签字", 10, y + 180, bodyFont);

        return 240;
    }

    /**
     * 统计拒收商品数量并计算高度
     */
    private int countRejectedGoods(B2BHalfReceiveTransBillPrintEntity dto) {
        // Counts items, not quantities, with the same null and empty checks as drawRejectedRows;
        // an empty list gives a rows section 0 high.
        if (dto == null || dto.receiveTransbillDto == null || dto.receiveTransbillDto.getGoodsDetails().isEmpty()) {
            return 0;
        }

        int rejectCount = 0;
        for (int i = 0; i < dto.receiveTransbillDto.getGoodsDetails().size(); i++) {
            DeliveryGoodsDetailDto item = dto.receiveTransbillDto.getGoodsDetails().get(i);
            if (item.getRejectAmount() != null && item.getRejectAmount() > 0) {
                rejectCount++;
            }
        }

        // 每个拒收商品占2行(条码行+名称行)，每行高度为rowHeight
        return rejectCount * rowHeight * 2;
    }

    // ===== 辅助方法 =====

    /** 页头区域高度 */
    private int getHeaderHeight() {
        return 320;
    }

    /** 商品标题区域高度 */
    private int getGoodsTitleHeight() {
        return 130;
    }

    /** 页脚区域高度 */
    private int getFooterHeight() {
        return 240;
    }
}
