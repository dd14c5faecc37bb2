/*
 * Holds the feedback entered for one repair order. Every field is a String except two photo maps,
 * each mapping a String key to a String value. Fields start null, the getters return what the
 * setters stored, and nothing is validated, parsed or copied, so each map is shared with whoever
 * passed it in.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import java.util.Map;

/**
 * the feedback result
 */
public class RepairFeedbackInfo {
	/** 预约单号*/
	private String imOrderId;
	private String barcode;
	/**反馈类别*/
	private String engineerState;
	/**反馈时间*/
	private String finshTime;
	/**
	 * Kept separately from barcode and otherBarcode; the three barcode fields are independent, and
	 * none is derived from another.
	 */
	private String outSideBarcode;
	private String reasonId;
	private String remark;
	private String repairMeasureId;
	private String resultId;
	/** 服务项目*/
	private String serviceFiledIds;
	private String otherBarcode;
	/** 故障拍照*/
	private Map<String, String> malfunctionPhoto;
	/** 检测拍照*/
	private Map<String, String> checkPhoto;

	/**
	 * Sets nothing, so every field, both maps included, stays null until its setter runs.
	 */
	public RepairFeedbackInfo() {
	}

	public String getBarcode() {
		return barcode;
	}

	public Map<String, String> getCheckPhoto() {
		return checkPhoto;
	}

	public String getEngineerState() {
		return engineerState;
	}

	public String getFinshTime() {
		return finshTime;
	}

	public String getImOrderId() {
		return imOrderId;
	}

	public Map<String, String> getMalfunctionPhoto() {
		return malfunctionPhoto;
	}

	public String getOtherBarcode() {
		return otherBarcode;
	}

	public String getOutSideBarcode() {
		return outSideBarcode;
	}

	public String getReasonId() {
		return reasonId;
	}

	public String getRemark() {
		return remark;
	}

	public String getRepairMeasureId() {
		return repairMeasureId;
	}

	public String getResultId() {
		return resultId;
	}

	public String getServiceFiledIds() {
		return serviceFiledIds;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * Stores the caller's map itself, so entries the caller later adds or removes change this
	 * record too.
	 */
	public void setCheckPhoto(Map<String, String> checkPhoto) {
		this.checkPhoto = checkPhoto;
	}

	public void setEngineerState(String engineerState) {
		this.engineerState = engineerState;
	}

	public void setFinshTime(String finshTime) {
		this.finshTime = finshTime;
	}

	public void setImOrderId(String imOrderId) {
		this.imOrderId = imOrderId;
	}

	/**
	 * As with checkPhoto, the map reference is kept rather than copied.
	 */
	public void setMalfunctionPhoto(Map<String, String> malfunctionPhoto) {
		this.malfunctionPhoto = malfunctionPhoto;
	}

	public void setOtherBarcode(String otherBarcode) {
		this.otherBarcode = otherBarcode;
	}

	public void setOutSideBarcode(String outSideBarcode) {
		this.outSideBarcode = outSideBarcode;
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRepairMeasureId(String repairMeasureId) {
		this.repairMeasureId = repairMeasureId;
	}

	public void setResultId(String resultId) {
		this.resultId = resultId;
	}

	public void setServiceFiledIds(String serviceFiledIds) {
		this.serviceFiledIds = serviceFiledIds;
	}

}
