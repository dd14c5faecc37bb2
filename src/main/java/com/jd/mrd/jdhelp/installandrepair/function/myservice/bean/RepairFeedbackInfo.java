/*
 * A mutable holder with one getter and one setter for each of its fourteen fields. Nothing is
 * validated and every field stays null until set, so callers must fill in whatever the receiving
 * side needs. The two photo fields are string-to-string maps, and the reason, measure and result
 * fields carry ids rather than texts.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import java.util.Map;

/**
 * 维修结果反馈
 * 
 */
public class RepairFeedbackInfo {
	/** 条码 */
	private String barcode;
	/** 备注 */
	private String remark;
	/** 完成时间 */
	private String finshTime;
	/**
	 * Kept as a string, like the engineerState value ItemViewBean sends, rather than as a number.
	 */
	private String engineerState;
	/** 外部条码 */
	private String outSideBarcode;
	/** 其他条码 */
	private String otherBarcode;
	private String serverCode;
	/** 服务项ID 集合 */
	private String serviceFiledIds;

	/** 检查照片 */
	private Map<String, String> checkPhoto;
	/** 故障照 */
	private Map<String, String> malfunctionPhoto;

	/** 原因ID */
	private String reasonId;
	/** 维修措施Id */
	private String repairMeasureId;
	/** 结果Id */
	private String resultId;

	/**
	 * Order id of the work order this feedback belongs to.
	 */
	private String imOrderId;

	public String getImOrderId() {
		return imOrderId;
	}

	public void setImOrderId(String imOrderId) {
		this.imOrderId = imOrderId;
	}

	/**
	 * Holds the ids as one string, so any list of ids has to be joined into it by the caller.
	 */
	public String getServiceFiledIds() {
		return serviceFiledIds;
	}

	public void setServiceFiledIds(String serviceFiledIds) {
		this.serviceFiledIds = serviceFiledIds;
	}

	/**
	 * The setter stores the caller's map itself, so later changes to that map show through this
	 * getter; the same holds for checkPhoto.
	 */
	public Map<String, String> getMalfunctionPhoto() {
		return malfunctionPhoto;
	}

	public void setMalfunctionPhoto(Map<String, String> malfunctionPhoto) {
		this.malfunctionPhoto = malfunctionPhoto;
	}

	public Map<String, String> getCheckPhoto() {
		return checkPhoto;
	}

	public void setCheckPhoto(Map<String, String> checkPhoto) {
		this.checkPhoto = checkPhoto;
	}

	public String getReasonId() {
		return reasonId;
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public String getRepairMeasureId() {
		return repairMeasureId;
	}

	public void setRepairMeasureId(String repairMeasureId) {
		this.repairMeasureId = repairMeasureId;
	}

	public String getResultId() {
		return resultId;
	}

	public void setResultId(String resultId) {
		this.resultId = resultId;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFinshTime() {
		return finshTime;
	}

	public void setFinshTime(String finshTime) {
		this.finshTime = finshTime;
	}

	public String getEngineerState() {
		return engineerState;
	}

	public void setEngineerState(String engineerState) {
		this.engineerState = engineerState;
	}

	public String getOutSideBarcode() {
		return outSideBarcode;
	}

	public void setOutSideBarcode(String outSideBarcode) {
		this.outSideBarcode = outSideBarcode;
	}

	public String getOtherBarcode() {
		return otherBarcode;
	}

	public void setOtherBarcode(String otherBarcode) {
		this.otherBarcode = otherBarcode;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

}
