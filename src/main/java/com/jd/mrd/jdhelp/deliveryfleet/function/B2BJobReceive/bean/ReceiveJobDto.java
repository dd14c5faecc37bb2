/*
 * Serializable bean for one collection job as the service returns it. ReceiveJobDetailActivity
 * reads it from an Intent extra and passes it on, so the whole object graph must stay
 * serializable, including the nested ReceiveJobExtend and whatever list sits in statusList. The
 * accessors only read and write the fields, with no checks or copies.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.util.Date;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class ReceiveJobDto implements Serializable {

	private String receiveJobCode;
	private Date receiveBeginTime;
	private Date receiveEndTime;
	private String beginAddress;
	private String senderName;
	private String senderPhone;
	/**
	 * Integer rather than int, so it is null when the value is absent; string concatenation then
	 * prints it as null, as the detail page's count line does.
	 */
	private Integer transbillAmount;
	private String endAddress;
	private String receiverName;
	private String receiverPhone;
	/**
	 * Primitive int, so an absent value reads as 0 rather than null.
	 */
	private int packageAmount;
	/**
	 * Nested object that is null unless the json carries it; check it before reading
	 * endSignStatus, or the call throws.
	 */
	private ReceiveJobExtend receiveJobExtend;
	/**
	 * tcFlag, status and storageFlag are boxed and may be null, so compare them with equals, or
	 * unbox them only after a null check.
	 */
	private Integer tcFlag;
	/**
	 * Both a status list and a single status are held, and nothing here keeps the two consistent.
	 */
	private List<Integer> statusList;
	private Integer status;
	private Integer storageFlag;
	/**
	 * Primitive int like packageAmount; ReceiveJobOperateDto and ReceiveJobSignDto carry a field
	 * with the same name and type.
	 */
	private int carrierType;
	private String carrierUserCode;
	private Date createTime;

	public String getReceiveJobCode() {
		return receiveJobCode;
	}

	public void setReceiveJobCode(String receiveJobCode) {
		this.receiveJobCode = receiveJobCode;
	}

	public Date getReceiveBeginTime() {
		return receiveBeginTime;
	}

	public void setReceiveBeginTime(Date receiveBeginTime) {
		this.receiveBeginTime = receiveBeginTime;
	}

	public Date getReceiveEndTime() {
		return receiveEndTime;
	}

	public void setReceiveEndTime(Date receiveEndTime) {
		this.receiveEndTime = receiveEndTime;
	}

	public String getBeginAddress() {
		return beginAddress;
	}

	public void setBeginAddress(String beginAddress) {
		this.beginAddress = beginAddress;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderPhone() {
		return senderPhone;
	}

	public void setSenderPhone(String senderPhone) {
		this.senderPhone = senderPhone;
	}

	public Integer getTransbillAmount() {
		return transbillAmount;
	}

	public void setTransbillAmount(Integer transbillAmount) {
		this.transbillAmount = transbillAmount;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public int getPackageAmount() {
		return packageAmount;
	}

	public void setPackageAmount(int packageAmount) {
		this.packageAmount = packageAmount;
	}

	public ReceiveJobExtend getReceiveJobExtend() {
		return receiveJobExtend;
	}

	public void setReceiveJobExtend(ReceiveJobExtend receiveJobExtend) {
		this.receiveJobExtend = receiveJobExtend;
	}

	public Integer getTcFlag() {
		return tcFlag;
	}

	public void setTcFlag(Integer tcFlag) {
		this.tcFlag = tcFlag;
	}

	public List<Integer> getStatusList() {
		return statusList;
	}

	public void setStatusList(List<Integer> statusList) {
		this.statusList = statusList;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStorageFlag() {
		return storageFlag;
	}

	public void setStorageFlag(Integer storageFlag) {
		this.storageFlag = storageFlag;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getCarrierUserCode() {
		return carrierUserCode;
	}

	public void setCarrierUserCode(String carrierUserCode) {
		this.carrierUserCode = carrierUserCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
