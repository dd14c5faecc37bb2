/*
 * Holds one pickup-order barcode record. It serves both as the request item sent for an order ID
 * and as the item returned in PickUpInfoRequestBean. DBPickOrderInfo copies most of its fields
 * when it stores the record locally: ZdId goes to siteId, PsyId goes to psyid, and the four
 * boolean flags become 1 or 0.
 */
package com.jd.mrd.jdhelp.largedelivery.function.pickup.bean;

import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.ClazzHelper;

public class PS_Order_Barcode  {
	/**
	 * Copied into DBPickOrderInfo through setId.
	 */
	private int ID;
	private String OrderId;
	/**
	 * Barcode, OperatorId, OperateTime, the two timestamps and ZdName are not copied by the
	 * DBPickOrderInfo constructor.
	 */
	private String Barcode;
	private String ZdId;
	private String PsyId;
	private String OperatorId;
	private String OperateTime;
	private String CreateTime;
	private String UpdateTime;
	private String OrderState; 
	private String Yn; 
	private String ZdName; 
	private String ProductName;//产品名称
	private String Attaches;//附件
	private String Remark;//备注
	private String NewOrderId;//新单ID
	/**
	 * The detail screen compares this against "4" and "3" to choose which icon to select.
	 */
	private String OrderType;//订单类型
	private String InvoiceId;//开发票单ID
	/**
	 * These four flags are booleans here, but DBPickOrderInfo stores them as 1 or 0.
	 */
	private boolean IsInvoice;//发票
	private boolean IsInvoiceCopy;
	private boolean IsPacking;
	private boolean IsTestReport;
	private String ProblemDescription;
	private String OldOrderId;
	private String AmsServiceno;
	private String AmsAuditReason;

	/**
	 * The three timestamps are set after ClazzHelper.setDefaultValue, so they always end up with
	 * the current time, whatever defaults that call assigns.
	 */
	public  PS_Order_Barcode(){
		ClazzHelper.setDefaultValue(this);
		String nowTime = DateUtil.getCurrentDateTime();
		setCreateTime(nowTime);
		setUpdateTime(nowTime);
		setOperateTime(nowTime);
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public String getBarcode() {
		return Barcode;
	}
	public void setBarcode(String barcode) {
		Barcode = barcode;
	}
	public String getZdId() {
		return ZdId;
	}
	public void setZdId(String zdId) {
		ZdId = zdId;
	}
	public String getPsyId() {
		return PsyId;
	}
	public void setPsyId(String psyId) {
		PsyId = psyId;
	}
	public String getOperatorId() {
		return OperatorId;
	}
	public void setOperatorId(String operatorId) {
		OperatorId = operatorId;
	}
	public String getOperateTime() {
		return OperateTime;
	}

	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getOrderState() {
		return OrderState;
	}

	public void setOrderState(String orderState) {
		OrderState = orderState;
	}

	public String getYn() {
		return Yn;
	}

	public void setYn(String yn) {
		Yn = yn;
	}

	public String getZdName() {
		return ZdName;
	}

	public void setZdName(String zdName) {
		ZdName = zdName;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getAttaches() {
		return Attaches;
	}

	public void setAttaches(String attaches) {
		Attaches = attaches;
	}

	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getNewOrderId() {
		return NewOrderId;
	}
	public void setNewOrderId(String newOrderId) {
		NewOrderId = newOrderId;
	}
	public String getOrderType() {
		return OrderType;
	}
	public void setOrderType(String orderType) {
		OrderType = orderType;
	}
	public String getInvoiceId() {
		return InvoiceId;
	}
	public void setInvoiceId(String invoiceId) {
		InvoiceId = invoiceId;
	}
	/**
	 * The boolean accessors drop the "Is" prefix, so the getter is isInvoice() and the setter is
	 * setInvoice(boolean); the same pattern holds for the other three flags.
	 */
	public boolean isInvoice() {
		return IsInvoice;
	}
	public void setInvoice(boolean isInvoice) {
		IsInvoice = isInvoice;
	}
	public boolean isInvoiceCopy() {
		return IsInvoiceCopy;
	}
	public void setInvoiceCopy(boolean isInvoiceCopy) {
		IsInvoiceCopy = isInvoiceCopy;
	}
	public boolean isPacking() {
		return IsPacking;
	}
	public void setPacking(boolean isPacking) {
		IsPacking = isPacking;
	}
	public boolean isTestReport() {
		return IsTestReport;
	}
	public void setTestReport(boolean isTestReport) {
		IsTestReport = isTestReport;
	}

	public String getProblemDescription() {
		return ProblemDescription;
	}

	public void setProblemDescription(String problemDescription) {
		ProblemDescription = problemDescription;
	}

	public String getOldOrderId() {
		return OldOrderId;
	}

	public void setOldOrderId(String oldOrderId) {
		OldOrderId = oldOrderId;
	}

	public String getAmsServiceno() {
		return AmsServiceno;
	}

	public void setAmsServiceno(String amsServiceno) {
		AmsServiceno = amsServiceno;
	}

	public String getAmsAuditReason() {
		return AmsAuditReason;
	}

	public void setAmsAuditReason(String amsAuditReason) {
		AmsAuditReason = amsAuditReason;
	}
	

}
