/*
 * Prints a pickup handover slip for one receive job: a letterhead, job totals, a list of waybills
 * with their serial-coded goods, and a footer with job details. printTransBill adds up the section
 * heights first to size the 560-wide label, then draws each section at a running Y offset. The
 * letterhead, summary, title and footer heights are fixed, and each waybill's height comes from
 * transbillHeight. getValidGoodsDetails feeds both the height calculation and the row advances in
 * drawTransbillList, so a change to its filter shifts layout and label size together. loadFonts
 * sets the font fields, which the draw methods read, so it must run first.
 */
package com.jd.mrd.jdhelp.deliveryfleet.print;

import android.text.TextUtils;

import com.jd.mrd.bbusinesshalllib.bean.DeliveryGoodsDetailDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.B2BTransBillPrintEntity;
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
import java.util.ArrayList;
import java.util.List;

/**
 * B2B上门接货交接单打印模板（纵向排版，正向打印）
 * 宽度560，高度随运单数量及校验串码数量动态调整
 */
public class B2BTransBillPrintLabel implements SNBCPrintLabel {
    private FontSpec fontHeader;
    private FontSpec fontBold;
    private FontSpec fontBody;


    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public int doPrint(Object o, Object o1) throws IOException {
        // The first argument must be a B2BTransBillPrintEntity and the second an
        // SNBCConnectionInfo; any other types fail the cast.
        return printTransBill((B2BTransBillPrintEntity) o,
                (SNBCConnectionInfo) o1);
    }

    public int printTransBill(B2BTransBillPrintEntity entity, SNBCConnectionInfo connectionInfo) throws IOException {
        BarPrinter barPrinter = connectionInfo.getBarPrinter();
        // 正向打印
        barPrinter.getLabelConfig().setPrintDirection(PrinterDirection.Normal);

        // 加载字体
        loadFonts();

        // 根据数据动态计算各区域高度
        int headerHeight = letterheadHeight();
        int summaryHeight = jobSummaryHeight();
        int detailTitleHeight = detailTitleHeight();
        int totalDetail = totalTransbillHeight(entity);
        // Example: two waybills, the first with 2 valid serial-coded goods and the second with
        // none, give 330 + 155 = 485; the page is then 165 + 205 + 70 + 485 + 240 = 1165 high.
        int footerHeight = footerHeight();

        // 纸面总高度
        int pageHeight = headerHeight + summaryHeight + detailTitleHeight + totalDetail + footerHeight;

        ILabelEdit edit = barPrinter.getLabelEdit();
        edit.setColumns(1, 0);
        // Fixed width 560 in one column; the height comes from the precomputed section sizes.
        edit.setLabelSize(560, pageHeight);

        SNBCPaint paint = SNBCFontMetrics.getPaint(edit);

        // ========== 1. 抬头区域 ==========
        int headerYOffset = 0;
        drawLetterhead(paint, headerYOffset);
        // Each section starts where the previous one ends, using the precomputed heights rather
        // than what the draw methods return.
        headerYOffset += headerHeight;

        // ========== 2. 汇总信息区域 ==========
        drawJobSummary(paint, headerYOffset, entity);
        headerYOffset += summaryHeight;

        // ========== 3. 单运单标题 ==========
        drawDetailTitle(paint, headerYOffset);
        headerYOffset += detailTitleHeight;

        // ========== 4. 单运单列表 ==========
        drawTransbillList(paint, headerYOffset, entity);
        // Advances by totalDetail from transbillHeight; drawTransbillList's return value is not
        // used.
        headerYOffset += totalDetail;

        // ========== 5. 底部任务信息 ==========
        drawJobInfo(paint, headerYOffset, entity);

        // 提交打印
        barPrinter.getLabelControl().print(1, 1);

        // Always returns 0; errors surface only as IOException or runtime exceptions.
        return 0;
    }

    /**
     * 加载字体
     */
    private void loadFonts() {
        SNBCFontMetrics font8 = SNBCFontMetrics.getFontMetrics("8");
        fontHeader = font8.getFontSpec(0);
        fontBold = font8.getFontSpec(3);

        SNBCFontMetrics font55 = SNBCFontMetrics.getFontMetrics("55");
        fontBody = font55.getFontSpec(3);

        SNBCFontMetrics.getFontMetrics("0");
    }

    /**
     * 抬头区域打印
     */
    private int drawLetterhead(SNBCPaint paint, int startY) throws IOException {
        // 顶部分隔线
        paint.drawText("==============================", 10, startY + 0, fontBody);

        // 品牌
        paint.drawText("B", 10, startY + 60, fontBold);
        // The brand line is drawn in the same bold font as the "B" mark to its left.
        paint.drawText("JD.COM 京东", 100, startY + 35, fontBold);
        // 标题：快运-上门接货交接单
        paint.drawText("快运-上门接货交接单", 95, startY + 95, fontBody);
        paint.drawText("商家留存联          请妥善保管", 80, startY + 135, fontHeader);
        paint.drawText("---------------------------------", 0, startY + 145, fontBody);
        return letterheadHeight();
    }

    /**
     * 汇总信息区域打印
     */
    private int drawJobSummary(SNBCPaint paint, int startY, B2BTransBillPrintEntity entity) throws IOException {
        // Rows advance 35, and each row adds a growing extra offset (4, 8, 12, 16, 20), so the
        // lines sit at startY + 4, 43, 82, 121 and 160, ahead of the divider at +180, inside the
        // 205 height.
        int currentY = startY;
        // 第一行：任务编号
        paint.drawText("任务编号：" + (entity.mReceiveJobDto == null ? "" : entity.mReceiveJobDto.getReceiveJobCode()), 30, currentY + 4, fontBody);
        currentY += 35;

        // 第二行：订单总数量
        int orderCount = entity.mReceiveTransbillList == null ? 0 : entity.mReceiveTransbillList.size();
        // A missing transbill list counts as 0 orders rather than failing.
        paint.drawText("订单总数量：" + orderCount, 30, currentY+8, fontBody);
        currentY += 35;

        // 第三行：订单总件数
        paint.drawText("订单总件数：" + sumOrderPieces(entity).toString(), 30, currentY+12, fontBody);
        currentY += 35;

        // 第四行：实收总件数
        paint.drawText("实收总件数：" + sumReceivedPieces(entity).toString(), 30, currentY+16, fontBody);
        currentY += 35;

        // 第五行：实收体积m³/重量kg
        paint.drawText("实收体积m³/重量kg:" + sumVolumeWeight(entity), 30, currentY+20, fontBody);

        // 分隔线
        paint.drawText("=================================", 0, startY + 180, fontBody);
        // Fixed height, independent of the data drawn.
        return jobSummaryHeight();
    }

    /**
     * 单运单标题区域打印
     */
    private int drawDetailTitle(SNBCPaint paint, int startY) throws IOException {
        // The title sits at +15 and its divider at +45, inside the 70 height.
        paint.drawText("订单详情列表", 155, startY + 15, fontBody);
        paint.drawText("---------------------------------", 0, startY + 45, fontBody);
        return detailTitleHeight();
    }

    /**
     * 单运单列表区域打印
     */
    private int drawTransbillList(SNBCPaint paint, int startY, B2BTransBillPrintEntity entity) throws IOException {
        // 上一运单无校验串码时的行距
        final int determiningTransbillOffSet = 155;
        // 上一运单有校验串码时的基础行距（另加每个串码70）
        final int determiningTransbillOffSetWithSnCode = 190;

        // With no waybills the section draws nothing; totalTransbillHeight also gives 0 for this
        // case.
        if (entity == null || entity.mReceiveTransbillList == null || entity.mReceiveTransbillList.isEmpty()) {
            return 0;
        }

        int currentY = 0;
        for (int i = 0; i < entity.mReceiveTransbillList.size(); i++) {
            ReceiveTransbillDto transbill = entity.mReceiveTransbillList.get(i);
            // 计算校验串码数（只计codeType=1且实收数量>0的商品）
            List<DeliveryGoodsDetailDto> validGoodsList = getValidGoodsDetails(transbill);
            // Only goods with codeType 1 and a real count above 0 get serial-code lines.
            int validGoodsCount = validGoodsList.size();

            // 上一运单的校验串码数
            int prevsnCodeCount = 0;
            // The previous waybill's valid goods are counted again here to decide how far to
            // advance.
            if(i > 0) {
                ReceiveTransbillDto prevTransbill = entity.mReceiveTransbillList.get(i - 1);
                prevsnCodeCount = getValidGoodsDetails(prevTransbill).size();
            }

            if (i == 0) {
                currentY = startY;
            } else {
                // The advance equals transbillHeight of the previous waybill: 155 with no codes,
                // or 190 + 70*count; a previous waybill with 2 codes moves the next one down 330.
                if (prevsnCodeCount == 0) {
                    currentY += determiningTransbillOffSet;
                } else {
                    currentY += determiningTransbillOffSetWithSnCode + prevsnCodeCount*70;
                }
            }
            // 运单号
            paint.drawText("运单号：" + transbill.getTransbillCode(), 10, currentY, fontBody);

            // 订单件数
            paint.drawText("订单件数：" + transbill.getPackageAmount(), 10, currentY + 35, fontBody);

            // 实收件数
            paint.drawText("实收件数：" + transbill.getPackageRealAmount(), 10, currentY + 70, fontBody);

            // 实收体积/重量
            paint.drawText("实收体积m³/重量kg：" + transbill.getGoodsRealVolume()+"/" +transbill.getGoodsRealWeight() , 10, currentY + 105, fontBody);

            // With no valid goods the block ends with a divider at +135, inside its 155 height.
            if (validGoodsCount == 0) {
                // 无校验串码
                paint.drawText("---------------------------------", 0, currentY + 135, fontBody);
            } else {
                // 校验串码编号
                paint.drawText("校验串码编号（" + validGoodsCount+"个）", 10, currentY + 140, fontBody);
                for (int j = 1; j <= validGoodsList.size(); j++) {
                    DeliveryGoodsDetailDto goods = validGoodsList.get(j-1);
                    if (!TextUtils.isEmpty(goods.getGoodsName())) {
                        // Goods j uses a 70-high slot: its name is drawn at currentY + 140 + 70j -
                        // 35 and its serial code at +70j, shifted right to X 70; for j = 1 that
                        // gives +175 and +210.
                        paint.drawText(goods.getGoodsName(), 10, 70*j - 35 + currentY + 140, fontBody);
                    }
                    // An empty name or code skips that text but keeps its slot, so later goods do
                    // not move up.
                    if (!TextUtils.isEmpty(goods.getSnCode())) {
                        paint.drawText(goods.getSnCode(), 70, 70*j + currentY + 140, fontBody);
                    }
                }

                // The closing divider sits at 70*count + 175; with 2 goods that is +315, inside
                // the 330 block.
                paint.drawText("---------------------------------", 0, 70*validGoodsCount + currentY + 175, fontBody);
            }
        }

        return currentY * entity.mReceiveTransbillList.size();
    }

    /**
     * 底部任务信息区域打印
     */
    private int drawJobInfo(SNBCPaint paint, int startY, B2BTransBillPrintEntity entity) throws IOException {
        // Without job data the footer is left blank, but footerHeight still reserves its 240.
        if (entity == null || entity.mReceiveJobDto == null) {
            return 0;
        }

        int currentY = startY;
        // 起止时间
        paint.drawText("起止时间：" + dateFormat.format(entity.mReceiveJobDto.getCreateTime()), 10, currentY + 4, fontBody);
        currentY += 35;

        // 接货员
        paint.drawText("接货员：" + CommonBase.getPickupStaffName(), 10, currentY + 4, fontBody);
        currentY += 35;

        // JD接货人
        paint.drawText("JD接货人：", 10, currentY + 4, fontBody);
        currentY += 35;

        // 商家名称
        paint.drawText("商家名称：" + entity.mReceiveJobDto.getSenderName(), 10, currentY + 4, fontBody);
        currentY += 35;

        // 商家交接人
        paint.drawText("商家交接人：", 10, currentY + 4, fontBody);

        // Fixed value; printTransBill does not read it.
        return 180;
    }

    // ============ 高度计算方法 ============

    private int letterheadHeight() {
        // Covers the letterhead's content, whose last divider is at +145.
        return 165;
    }

    private int jobSummaryHeight() {
        return 205;
    }

    private int detailTitleHeight() {
        return 70;
    }

    private int totalTransbillHeight(B2BTransBillPrintEntity entity) {
        // No waybills add nothing to the page height.
        if (entity == null || entity.mReceiveTransbillList == null || entity.mReceiveTransbillList.isEmpty()) {
            return 0;
        }
        int total = 0;
        for (ReceiveTransbillDto transbill : entity.mReceiveTransbillList) {
            total += transbillHeight(transbill);
        }
        return total;
    }

    private int transbillHeight(ReceiveTransbillDto transbill) {
        List<DeliveryGoodsDetailDto> items = getValidGoodsDetails(transbill);
        int count = items.size();
        // Must match the advance in drawTransbillList; example: 3 valid goods give 3*70 + 190 =
        // 400.
        return count == 0 ? 155 : (count*70 + 190);
    }

    private List<DeliveryGoodsDetailDto> getValidGoodsDetails(ReceiveTransbillDto transbill) {
        List<DeliveryGoodsDetailDto> validList = new ArrayList<>();
        // Never returns null; a waybill with no goods details yields an empty list.
        if (transbill.getGoodsDetails() == null || transbill.getGoodsDetails().isEmpty()) {
            return validList;
        }
        for (DeliveryGoodsDetailDto goods : transbill.getGoodsDetails()) {
            // Both conditions must hold, so a codeType 1 item with a real count of 0 gets no
            // serial-code line.
            if (goods.getCodeType() == 1 && goods.getRealCount() > 0) {
                validList.add(goods);
            }
        }
        return validList;
    }

    private int footerHeight() {
        // Covers the five footer lines, the last drawn at +144.
        return 240;
    }

    private String sumOrderPieces(B2BTransBillPrintEntity entity) {
        if (entity.mReceiveTransbillList == null || entity.mReceiveTransbillList.isEmpty()) {
            return "0";
        }
        Long sum = 0L;
        for (ReceiveTransbillDto item : entity.mReceiveTransbillList) {
            Object amount = item.getPackageAmount();
            if (amount != null) {
                // The amount is turned into text and parsed, so any value whose text is a whole
                // number works; for amounts 3 and 5 the result is "8", and null amounts are
                // skipped.
                sum = sum + Long.parseLong(amount+"");
            }
        }
        return sum.toString();
    }

    private String sumReceivedPieces(B2BTransBillPrintEntity entity) {
        if (entity.mReceiveTransbillList == null || entity.mReceiveTransbillList.isEmpty()) {
            return "0";
        }
        Long sum = 0L;
        for (ReceiveTransbillDto item : entity.mReceiveTransbillList) {
            // Adds up each waybill's real package amount by the same text-to-long parse.
            sum = sum + Long.parseLong(item.getPackageRealAmount()+"");
        }
        return sum.toString();
    }

    private String sumVolumeWeight(B2BTransBillPrintEntity entity) {
        if (entity.mReceiveTransbillList == null || entity.mReceiveTransbillList.isEmpty()) {
            // With no waybills the slip shows "0"; otherwise it shows the two totals joined by a
            // slash.
            return "0";
        }
        Double volume = 0.0;
        Double weight = 0.0;
        for (ReceiveTransbillDto item : entity.mReceiveTransbillList) {
            Double volume1 = item.getGoodsRealVolume();
            Double weight1 = item.getGoodsRealWeight();

            volume = volume + volume1;
            weight = weight + weight1;
        }
        // Formats with Double.toString, so totals of 1.5 and 20 print as "1.5/20.0".
        return volume.toString() + "/" + weight.toString();
    }
}
