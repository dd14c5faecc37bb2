/*
 * Prints a one-copy B2B partial-receipt handover slip on an SNBC label printer. printTransBill
 * first adds up each section's height to size the label: the header, table title and summary have
 * fixed heights, and the package list grows with the number of packages. It then draws the header,
 * table title, one row per package and the summary, each at the Y offset where the section before
 * it ends. Finally it writes gap-sense and form-feed commands to the raw connection and submits
 * the label. loadFonts fills the font fields, which every draw method reads, so it must run before
 * any drawing. The header and summary read the first detail's waybill code and operate time, so
 * details must hold at least one entry.
 */
package com.jd.mrd.jdhelp.deliveryfleet.print;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean.B2BPackageHalfReceiveTransBillPrintEntity;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean.DeliveryPackageDetailDto;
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
import java.util.List;

/**
 * B2B部分签收交接单打印模板
 * 纵向布局：头部（品牌、运单号及条码）→ 包裹明细表头 → 包裹列表 → 汇总、操作信息及客户签字
 */
public class B2BPackageHalfReceiveTransBillPrintLabel implements SNBCPrintLabel {

    private FontSpec fontTitle;
    private FontSpec fontBrand;
    private FontSpec fontBody;

    private FontSpec fontNumber;

    /**
     * Instance-level formatter, used by drawSummary for the first detail's operate time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    int detailCount = 0;

    @Override
    public int doPrint(Object o, Object o1) throws BarFunctionNoSupportException, IOException {
        // The first argument must be the partial-receipt entity and the second the SNBC
        // connection; any other types fail the cast with ClassCastException.
        return printTransBill((B2BPackageHalfReceiveTransBillPrintEntity) o,
                (SNBCConnectionInfo) o1);
    }

    public int printTransBill(B2BPackageHalfReceiveTransBillPrintEntity entity, SNBCConnectionInfo connectionInfo)
            throws BarFunctionNoSupportException, IOException {
        BarPrinter barPrinter = connectionInfo.getBarPrinter();
        // Sets the print direction before the label is sized and drawn.
        barPrinter.getLabelConfig().setPrintDirection(PrinterDirection.Normal);

        // 加载字体
        loadFonts();

        // 各区域Y坐标（逐步累加）
        int headerStartY = 0;
        // All heights are computed before drawing because setLabelSize needs the full page height
        // up front; for 3 packages the label is 340 + 110 + 3*45 + 330 = 915 high.
        int headerHeight = headerHeight();             // 部分签收交接单信息

        int packageTitleStartY = headerStartY + headerHeight;
        int packageTitleHeight = packageTitleHeight();  // 包裹明细表头

        int packageListStartY = packageTitleStartY + packageTitleHeight;
        int packageListHeight = packageListHeight(entity);  // 包裹列表

        int summaryStartY = packageListStartY + packageListHeight;
        int summaryHeight = summaryHeight();           // 汇总 + 操作信息

        int pageHeight = summaryStartY + summaryHeight;

        ILabelEdit edit = barPrinter.getLabelEdit();
        // One column, 560 wide; the draw methods keep their X positions (10 and 320) inside this
        // width.
        edit.setColumns(1, 0);
        edit.setLabelSize(560, pageHeight);

        // Every draw call below writes into the label held by this edit; nothing reaches the
        // printer until print is called.
        SNBCPaint paint = SNBCFontMetrics.getPaint(edit);

        // ========== 1. 部分签收交接单信息 ==========
        drawHeader(paint, headerStartY, entity);

        // ========== 2. 包裹明细表头 ==========
        drawPackageTitle(paint, packageTitleStartY);

        // ========== 3. 包裹列表 ==========
        drawPackageList(paint, packageListStartY, entity);

        // ========== 4. 汇总 + 操作信息 ==========
        drawSummary(paint, summaryStartY, entity);

        // ========== 提交打印 ==========
        // 发送间隙检测与走纸指令
        connectionInfo.getConnection().write("GAP-SENSE\r\nFORM\r\n".getBytes(connectionInfo.getCharset()));
        // Runs only after all four sections are drawn; the gap-sense/form-feed bytes were already
        // sent, encoded in the connection's charset.
        barPrinter.getLabelControl().print(1, 1);

        // Always returns 0; printer or I/O failures surface only as the declared exceptions.
        return 0;
    }

    /**
     * 加载字体
     */
    private void loadFonts() {
        SNBCFontMetrics metrics8 = SNBCFontMetrics.getFontMetrics("8");
        fontTitle = metrics8.getFontSpec(0);
        fontBrand = metrics8.getFontSpec(5);

        SNBCFontMetrics metrics55 = SNBCFontMetrics.getFontMetrics("55");
        fontBody = metrics55.getFontSpec(3);
        fontNumber = metrics55.getFontSpec(2);

        SNBCFontMetrics.getFontMetrics("0");
    }

    /**
     * 绘制部分签收交接单头部信息（含运单号条码，高度约340px）
     */
    private int drawHeader(SNBCPaint paint, int startY, B2BPackageHalfReceiveTransBillPrintEntity entity) throws BarFunctionNoSupportException, IOException {
        // 顶部双线分割线
        paint.drawText("==============================", 10, startY + 0, fontBody);

        // 品牌
        paint.drawText("JD.COM 京东", 10, startY + 35, fontBrand);

        // 标题：部分签收交接单
        paint.drawText("部分签收交接单", 10, startY + 95, fontBody);

        // 运单号（左侧）
        paint.drawText("运单号:" + entity.details.get(0).getTransbillCode(), 10, startY + 140, fontBody);

        // 运单号条码（Code128，号码居中显示在条码下方）
        paint.drawBarcode(60, 190, BarCodeType.Code128, Rotation.Rotation0,
                entity.details.get(0).getTransbillCode().getBytes(), 90,
                HRIPosition.AlignCenter, 2, 1);

        // 底部双线分割线
        paint.drawText("==============================", 10, startY + 310, fontBody);

        // Returns the fixed header height rather than measuring what was drawn; printTransBill
        // ignores this value and uses headerHeight() directly.
        return headerHeight();
    }

    /**
     * 绘制包裹明细表头："包裹明细"，下一行左"包裹号"、右"半收类型"
     */
    private int drawPackageTitle(SNBCPaint paint, int startY) throws IOException {

        paint.drawText("包裹明细", 10, startY + 10, fontBody);
        paint.drawText("包裹号", 10, startY + 60, fontBody);
        // X 320 lines up with the type column that drawPackageList draws in each row.
        paint.drawText("半收类型", 320, startY + 60, fontBody);

        return packageTitleHeight();
    }

    /**
     * 绘制包裹列表：每行左侧包裹号，右侧半收类型
     */
    private int drawPackageList(SNBCPaint paint, int startY, B2BPackageHalfReceiveTransBillPrintEntity entity) throws IOException {
        detailCount = 0;

        // Returns 0 for a null entity or empty details, which agrees with packageListHeight giving
        // size*45 = 0 for an empty list.
        if (entity == null || entity.details == null || entity.details.isEmpty()) {
            return 0;
        }

        for (int i = 0; i < entity.details.size(); i++) {
            DeliveryPackageDetailDto detail = entity.details.get(i);
            String packageCode = detail.getPackageCode();

            // Rows are 45 apart, so the third package (i = 2) is drawn at startY + 90.
            int rowY = startY + i * 45;

            // 左侧：包裹号
            paint.drawText(packageCode, 10, rowY, fontBody);

            // 右侧：半收类型 —— 10=妥投, 20=拒收, 30=再投
            if (detail.getOperateType() != null && detail.getOperateType().intValue() == 10) {
                // A null operate type, or any value other than 10, 20 or 30, leaves the type
                // column blank; the package code is still printed.
                paint.drawText("妥投", 320, rowY, fontBody);
            } else if (detail.getOperateType() != null && detail.getOperateType().intValue() == 20) {
                paint.drawText("拒收", 320, rowY, fontBody);
            } else if (detail.getOperateType() != null && detail.getOperateType().intValue() == 30) {
                paint.drawText("再投", 320, rowY, fontBody);
            }
        }

        // Must equal packageListHeight, which printTransBill used to size the label.
        return entity.details.size() * 45;
    }

    /**
     * 绘制汇总信息 + 操作信息
     */
    private int drawSummary(SNBCPaint paint, int startY, B2BPackageHalfReceiveTransBillPrintEntity entity) throws IOException {
        // 分隔线
        paint.drawText("==============================", 0, startY , fontBody);

        // 商品数量汇总
        paint.drawText("妥投商品数量: " + countDelivered(entity.details), 10, startY + 45, fontBody);
        // Each count matches exactly one operate type, so for types [10, 20, 10, null] the three
        // lines show 2, 1 and 0, and the null package appears in none of them.
        paint.drawText("拒收商品数量: " + countRefused(entity.details), 10, startY + 90, fontBody);
        paint.drawText("再投商品数量: " + countRedelivered(entity.details), 10, startY + 135, fontBody);

        // 操作信息
        paint.drawText("操作时间: " + dateFormat.format(entity.details.get(0).getOperateTime()), 10, startY + 180, fontBody);
        // The operate time above comes only from the first detail; the operator name comes from
        // CommonBase, not from the entity.
        paint.drawText("操作人: " + CommonBase.getOperatorName(), 10, startY + 225, fontBody);

        // 客户签字
        paint.drawText("客户签字", 10, startY + 270, fontBody);

        // Fixed 330; the last text line is drawn at startY + 270.
        return summaryHeight();
    }

    /**
     * 包裹列表区域总高度
     */
    private int packageListHeight(B2BPackageHalfReceiveTransBillPrintEntity entity) {
        // Must use the same 45-per-row spacing as drawPackageList, or rows would run past the
        // label or leave blank space.
        return entity.details.size() * 45;
    }

    /**
     * 统计妥投数量
     */
    private int countDelivered(List<DeliveryPackageDetailDto> details) {
        int count = 0;
        for (DeliveryPackageDetailDto d : details) {
            // The null check comes first because comparing the Integer with 10 unboxes it.
            if (d.getOperateType() != null && d.getOperateType() == 10) {
                count++;
            }
        }
        return count;
    }

    /**
     * 统计再投数量
     */
    private int countRedelivered(List<DeliveryPackageDetailDto> details) {
        int count = 0;
        for (DeliveryPackageDetailDto d : details) {
            // Same rule as countDelivered, counting operate type 30.
            if (d.getOperateType() != null && d.getOperateType() == 30) {
                count++;
            }
        }
        return count;
    }

    /**
     * 统计拒收数量
     */
    private int countRefused(List<DeliveryPackageDetailDto> details) {
        int count = 0;
        for (DeliveryPackageDetailDto d : details) {
            // Same rule as countDelivered, counting operate type 20.
            if (d.getOperateType() != null && d.getOperateType() == 20) {
                count++;
            }
        }
        return count;
    }

    private int headerHeight() {
        // Covers the header's drawn content, whose last divider is at offset 310.
        return 340;
    }

    private int packageTitleHeight() {
        // Covers the two title lines, drawn at offsets 10 and 60.
        return 110;
    }

    private int summaryHeight() {
        // Covers the summary lines, drawn up to offset 270.
        return 330;
    }

}
