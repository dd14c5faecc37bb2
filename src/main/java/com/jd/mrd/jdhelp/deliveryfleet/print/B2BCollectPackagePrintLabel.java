/*
 * Lays out and prints one 560 by 560 package label on a bar printer. The label has a header with
 * the weighed text, package barcode and business mark, then fixed-height bands for origin and
 * destination, site, receiver and signature, waybill barcode, and special needs. printBill sets
 * the direction and loads the fonts, then moves a running y downward, adding each band's height
 * after drawing it. The heights returned by the helper getters must agree with the bottom rules
 * each section draws, so every band starts on the previous band's rule.
 */
package com.jd.mrd.jdhelp.deliveryfleet.print;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.FaceBillDto;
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

public class B2BCollectPackagePrintLabel implements SNBCPrintLabel {

	// 字体定义
	private FontSpec siteFont;
	private FontSpec roadFont;
	private FontSpec headerFont;
	private FontSpec flagFont;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	@Override
	public int doPrint(Object params, Object connection)
			throws BarFunctionNoSupportException, IOException {
		// Either cast throws ClassCastException for other argument types; printBill always returns
		// 0.
		FaceBillDto dto = (FaceBillDto) params;
		SNBCConnectionInfo info = (SNBCConnectionInfo) connection;
		return printBill(dto, info);
	}

	public int printBill(FaceBillDto dto, SNBCConnectionInfo info)
			throws BarFunctionNoSupportException, IOException {
		// 获取打印机对象
		BarPrinter printer = info.getPrinter();

		// 设置打印方向
		printer.getLabelConfig().setPrintDirection(PrinterDirection.Normal);

		// 初始化字体
		initFonts();

		// 计算各区块的高度，此处使用固定行高
		int y = getRouteTop();
		// Worked out: y starts at 120, becomes 205 after the route band, 255 after the site band,
		// 400 after the receiver band and 500 after the barcode band. The special-needs block
		// therefore starts at 500 and, being 46 high, ends at 556, inside the 560 label.
		int routeHeight = getRouteHeight();
		int siteHeight = getSiteHeight();
		int receiverHeight = getReceiverHeight();
		int barcodeHeight = getBarcodeHeight();
		int footerHeight = getFooterHeight();

		// 开始画布编辑
		ILabelEdit pageEditor = printer.getLabelEdit();
		pageEditor.setColumns(1, 0);
		// Any change to a band height must keep the running total within this 560 height.
		pageEditor.setLabelSize(560, 560);
		SNBCPaint canvas = SNBCFontMetrics.createPaint(pageEditor);

		// 绘制标签外边框
		drawFrame(canvas);

		// 绘制：已称和运单号码
		drawWaybillHeader(dto, canvas);

		// 绘制始发地和目的地信息
		drawRouteSection(dto, canvas, y);
		y += routeHeight;

		// 绘制网点信息
		drawSiteSection(dto, canvas, y);
		y += siteHeight;

		// 绘制收件人和客户签收
		drawReceiverSection(dto, canvas, y);
		y += receiverHeight;

		// 绘制运单号码条形码
		drawWaybillBarcode(dto, canvas, y);
		y += barcodeHeight;

		// 绘制特殊要求
		drawSpecialNeeds(dto, canvas, y);

		// 发送打印指令
		info.getConnection().write("GAP-SENSE\r\nFORM\r\n".getBytes(info.getCharset()));
		// The raw command text above is written through the connection in its charset after all
		// drawing and just before this print call.
		printer.getLabelControl().print(1, 1);
		return 0;
	}

	/**
	 * Runs on every print; the draw methods read siteFont, roadFont and flagFont, so it must come
	 * before them.
	 */
	private void initFonts() {
		SNBCFontMetrics metrics8 = SNBCFontMetrics.getMetrics("8");
		siteFont = metrics8.getFont(0);
		roadFont = metrics8.getFont(3);

		SNBCFontMetrics metrics55 = SNBCFontMetrics.getMetrics("55");
		headerFont = metrics55.getFont(0);

		SNBCFontMetrics metrics0 = SNBCFontMetrics.getMetrics("0");
		flagFont = metrics0.getFont(4);
	}

	private void drawFrame(SNBCPaint canvas) throws IOException {
		canvas.drawBox(0, 0, 560, 560, 2);
	}

	/**
	 * 绘制：已称和运单号码
	 */
	private void drawWaybillHeader(FaceBillDto dto, SNBCPaint canvas)
			throws BarFunctionNoSupportException, IOException {
		// Header origin; the header content and the thick divider at y 110 sit above the route
		// band, which starts at 120.
		int x = 10;
		int y = 20;

		// Only isWeight 1 gives the weighed text; 0 and any other value leave it empty, so nothing
		// is drawn.
		String weightText = "";
		// 判断标签是否需要打印已称
		if (dto.isWeight == 1) {
			weightText = "已称 ";
		} else if (dto.isWeight == 0) {
			weightText = "";
		}
		if (!TextUtils.isEmpty(weightText)) {
			canvas.setFont(this.siteFont);
			canvas.drawTextBlock(weightText, x, y, 25, 2, 2);
		}

		// Joins waybill, package order and package count with hyphens plus a trailing one, e.g.
		// W1, 2, 3 gives W1-2-3-. A null field appears as the text null.
		String orderNo = dto.waybillCode + "-" + dto.packageOrder + "-"
				+ dto.packageCount + "-";
		canvas.drawBarcode(50, 10, BarCodeType.Code128, Rotation.Rotation0,
				orderNo.getBytes(), 60, HRIPosition.AlignCenter, 1, 1);

		// 绘制标签的标记信息
		String text = "";
		// businessFlag 1 draws B and 2 draws C at x 510; any other value draws no mark.
		if (dto.businessFlag == 1) {
			text = "B";
		} else if (dto.businessFlag == 2) {
			text = "C";
		}
		if (!TextUtils.isEmpty(text)) {
			canvas.drawTextWithFont(text, 510, 20, this.flagFont);
		}

		// B-business labels show productType and the rest show transWayName, both at (435, 75) and
		// only when non-empty.
		if (dto.isBBusiness) {
			if (!TextUtils.isEmpty(dto.productType)) {
				canvas.drawText(dto.productType, x + 425, y+55);
			}
		} else {
			if (!TextUtils.isEmpty(dto.transWayName)) {
				canvas.drawText(dto.transWayName, x + 425, y+55);
			}
		}

		// 绘制分隔线
		canvas.drawLine(0, 110, 560, 110, 10);
	}

	/**
	 * 绘制始发地和目的地信息
	 */
	private void drawRouteSection(FaceBillDto dto, SNBCPaint canvas, int y)
			throws IOException {
		// Band is split at x 270 into origin and destination halves, each with a label column
		// closed by a vertical rule at 45 or 315. The bottom rule at y + 85 matches
		// getRouteHeight.
		int x = 0;
		int row = 2;

		// 绘制发地标识
		canvas.drawTextBlock("始发地", x + 15, y + row, 25, 3, 2);
		canvas.drawLine(x + 45, y, x + 45, y + 85, 2);

		// 绘制始发节点名称
		if (!TextUtils.isEmpty(dto.beginNodeName)) {
			canvas.drawTextBlock(dto.beginNodeName, x + 55, y + 5, 25, 2, 16);
		}
		// 绘制始发滑道号（及小车号）
		if (!TextUtils.isEmpty(dto.beginSlideCode)) {
			// The trolley code is appended only when a slide code exists, e.g. S1 and T2 give
			// S1—T2; a trolley code alone is not printed.
			String outSlideCode = dto.beginSlideCode;
			if (!TextUtils.isEmpty(dto.originalTabletrolleyCode)) {
				outSlideCode += "—" + dto.originalTabletrolleyCode;
			}
			canvas.drawTextBlock(outSlideCode, x + 55, y + 55, 25, 2, 16);
		}

		// 绘制发地和目的地分隔线
		canvas.drawLine(x + 270, y, x + 270, y + 85, 2);
		// 绘制目的地标识
		canvas.drawTextBlock("目的地", x + 285, y + row, 25, 3, 2);
		canvas.drawLine(x + 315, y, x + 315, y + 85, 2);
		canvas.drawLine(x, y + 85, x + 560, y + 85, 2);
		// 绘制目的节点名称
		if (!TextUtils.isEmpty(dto.endNodeName)) {
			canvas.drawTextBlock(dto.endNodeName, x + 330, y + 5, 25, 2, 16);
		}
		// 绘制目的滑道号（及小车号）
		if (!TextUtils.isEmpty(dto.endSlideCode)) {
			String endSlideCode = dto.endSlideCode;
			if (!TextUtils.isEmpty(dto.destinationTabletrolleyCode)) {
				endSlideCode += "—" + dto.destinationTabletrolleyCode;
			}
			canvas.drawTextBlock(endSlideCode, x + 330, y + 55, 25, 2, 16);
		}
	}

	/**
	 * 绘制网点信息
	 */
	private void drawSiteSection(FaceBillDto dto, SNBCPaint canvas, int y)
			throws IOException {
		// The rule at y + 50 closes the band at getSiteHeight; the vertical at 315 separates the
		// site name from the road or spot text.
		int x = 0;
		canvas.drawLine(x + 315, y, x + 315, y + 50, 2);
		canvas.drawLine(x, y + 50, x + 560, y + 50, 2);

		if (!TextUtils.isEmpty(dto.siteName)) {
			canvas.drawTextWithFont(dto.siteName, x + 45, y + 5, this.siteFont);
		}
		// 绘制路区/定位信息
		if (!TextUtils.isEmpty(dto.roadOrSpot)) {
			canvas.drawTextWithFont(dto.roadOrSpot, x + 350, y, this.roadFont);
		}
	}

	/**
	 * 绘制收件人和客户签收
	 */
	private void drawReceiverSection(FaceBillDto dto, SNBCPaint canvas, int y)
			throws IOException {
		// Vertical rules at 45, 335 and 385 split off the label column, the address and contact
		// area, and the signature caption, leaving the right side blank for signing. The closing
		// rule at y + 145 matches getReceiverHeight.
		int x = 0;

		// 绘制收件人
		canvas.drawTextBlock("收件信息", x + 15, y + 25, 25, 4, 2);
		canvas.drawLine(x + 45, y, x + 45, y + 145, 2);

		// 绘制收件人地址
		if (!TextUtils.isEmpty(dto.receiverAddress)) {
			canvas.drawTextBlock(dto.receiverAddress, x + 55, y + 5, 25, 4, 21);
		}
		// 绘制公司名称
		if (!TextUtils.isEmpty(dto.companyName)) {
			canvas.drawText(dto.companyName, x + 60, y + 80);
		}

		// Null name or phone becomes empty, so the line prints when either is present; a name
		// alone prints with two trailing spaces.
		String receiverName = dto.receiverName == null ? "" : dto.receiverName;
		String receiverPhone = dto.receiverPhone == null ? "" : dto.receiverPhone;
		if (!TextUtils.isEmpty(receiverName + receiverPhone)) {
			canvas.drawText(receiverName + "  " + receiverPhone, x + 55,
					y + 110);
		}
		// 绘制客户签名
		canvas.drawLine(x + 335, y, x + 335, y + 145, 2);
		// 绘制文字
		canvas.drawTextBlock("客户签字", x + 340, y + 45, 25, 2, 4);
		// 绘制分隔线
		canvas.drawLine(x + 385, y, x + 385, y + 145, 2);

		canvas.drawLine(x, y + 145, x + 560, y + 145, 2);
	}

	/**
	 * 绘制运单号码条形码
	 */
	private void drawWaybillBarcode(FaceBillDto dto, SNBCPaint canvas, int y)
			throws BarFunctionNoSupportException, IOException {
		// Unlike the header barcode, this one encodes only the waybill code. It is skipped when
		// the code is empty, but the rules closing the band at y + 100 are always drawn.
		int x = 0;
		// 绘制运单号码条形码
		if (!TextUtils.isEmpty(dto.waybillCode)) {
			canvas.drawBarcode(x + 20, y + 10, BarCodeType.Code128, Rotation.Rotation0,
					dto.waybillCode.getBytes(), 60, HRIPosition.AlignCenter, 1,
					1);
		}
		canvas.drawLine(x + 335, y, x + 335, y + 100, 2);
		canvas.drawLine(x, y + 100, x + 560, y + 100, 2);
	}

	/**
	 * 绘制特殊要求
	 */
	private void drawSpecialNeeds(FaceBillDto dto, SNBCPaint canvas, int y)
			throws IOException {
		// The text always begins with the label, so the block prints even with no needs. Entries
		// follow in list order, each after one space, e.g. [A, B] gives 特殊要求 A B.
		StringBuilder specialNeedsText = new StringBuilder();
		specialNeedsText.append("特殊要求");
		if (dto.specialNeed != null && !dto.specialNeed.isEmpty()) {
			for (int sn = 1; sn <= dto.specialNeed.size(); sn++) {
				specialNeedsText.append(" ");
				specialNeedsText.append(dto.specialNeed.get(sn - 1));
			}
		}

		if (!TextUtils.isEmpty(specialNeedsText.toString())) {
			canvas.drawTextBlock(specialNeedsText.toString(), 5, y + 10, 540, 2,
					46);
		}
	}

	// ===== 辅助方法 =====

	/** 始发/目的地区域起始Y坐标 */
	private int getRouteTop() {
		return 120;
	}

	/** 始发/目的地区域高度 */
	private int getRouteHeight() {
		return 85;
	}

	/** 网点区域高度 */
	private int getSiteHeight() {
		return 50;
	}

	/** 收件人区域高度 */
	private int getReceiverHeight() {
		return 145;
	}

	/** 条码区域高度 */
	private int getBarcodeHeight() {
		return 100;
	}

	/** 页脚区域高度 */
	private int getFooterHeight() {
		return 60;
	}
}
