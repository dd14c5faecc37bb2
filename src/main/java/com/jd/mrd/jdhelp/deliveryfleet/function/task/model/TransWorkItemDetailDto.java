/*
 * Holds one transport work item as received from the server: the begin and end nodes with their
 * names, codes, regions, addresses and contacts, the requested pickup, send and arrive times,
 * cargo quantities, and a set of integer status and fence values. Every field is reached only
 * through a matching getter and setter with no logic, so a read returns exactly the last value
 * set, or null if none was. All fields are String, Date or Integer, so DeepCopyUtils.deepCopy can
 * copy the whole object without a serialization failure.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkItemDetailDto implements Serializable {

	/**
	 * Item key. TransWorkItemDetailRealCountRequestDto and TransWorkItemQueryDto have a field of
	 * the same name and type, so a value read here can be passed to them unchanged.
	 */
	private String transWorkItemCode;
	/**
	 * Begin and end sides are described by parallel fields (name, code, province, city, address,
	 * person, mobile, phone), so a change to one side usually needs the same change to its
	 * counterpart.
	 */
	private String beginNodeName;
	private String endNodeName;
	private String beginProvinceName;
	private String beginCityName;
	private String endProvinceName;
	private String endCityName;
	/**
	 * Date fields are held as given; this class does no time zone or format handling.
	 */
	private Date requirePickupTime;
	/**
	 * Quantities are kept as text, not numbers. A caller that adds or compares them must parse
	 * each one itself and handle null or non-numeric values.
	 */
	private String volume;
	private String weight;
	private String boxCount;
	private String palletCount;
	private Date sendCarTime;
	private Date arriveCarTime;
	private String beginAddress;
	private String endAddress;
	/**
	 * Fence, status, count and type values are Integer wrappers, so they stay null when unset.
	 * Unboxing one into an int without a null check throws NullPointerException.
	 */
	private Integer driverSignFence;
	private Integer sendCarFence;
	private Integer arriveCarFence;
	/**
	 * Parent work code, under the same field name as in TransWorkItemQueryDto.
	 */
	private String transWorkCode;
	private Integer transferNum;
	private Integer sendCarStatus;
	private Integer arriveCarStatus;
	private String endNodeCode;
	private String beginNodeCode;
	private Integer businessType;
	private String simpleCode;
	private Date beginSignTime;
	/**
	 * Each side keeps a person plus two separate numbers, mobile and phone. Either number may be
	 * null on its own, so a display that needs one number has to fall back between them.
	 */
	private String beginPerson;
	private String beginMobile;
	private String beginPhone;
	private String endPerson;
	private String endMobile;
	private String endPhone;
	/**
	 * Begin and end sign states are kept apart from the send and arrive states, so a caller must
	 * read the pair that matches the step it shows.
	 */
	private Integer beginSignStatus;
	private Integer endSignStatus;

	public String getTransWorkItemCode() {
		return transWorkItemCode;
	}

	public void setTransWorkItemCode(String transWorkItemCode) {
		this.transWorkItemCode = transWorkItemCode;
	}

	public String getBeginNodeName() {
		return beginNodeName;
	}

	public void setBeginNodeName(String beginNodeName) {
		this.beginNodeName = beginNodeName;
	}

	public String getEndNodeName() {
		return endNodeName;
	}

	public void setEndNodeName(String endNodeName) {
		this.endNodeName = endNodeName;
	}

	public String getBeginProvinceName() {
		return beginProvinceName;
	}

	public void setBeginProvinceName(String beginProvinceName) {
		this.beginProvinceName = beginProvinceName;
	}

	public String getBeginCityName() {
		return beginCityName;
	}

	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}

	public String getEndProvinceName() {
		return endProvinceName;
	}

	public void setEndProvinceName(String endProvinceName) {
		this.endProvinceName = endProvinceName;
	}

	public String getEndCityName() {
		return endCityName;
	}

	public void setEndCityName(String endCityName) {
		this.endCityName = endCityName;
	}

	public Date getRequirePickupTime() {
		return requirePickupTime;
	}

	public void setRequirePickupTime(Date requirePickupTime) {
		this.requirePickupTime = requirePickupTime;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBoxCount() {
		return boxCount;
	}

	public void setBoxCount(String boxCount) {
		this.boxCount = boxCount;
	}

	public String getPalletCount() {
		return palletCount;
	}

	public void setPalletCount(String palletCount) {
		this.palletCount = palletCount;
	}

	public Date getSendCarTime() {
		return sendCarTime;
	}

	public void setSendCarTime(Date sendCarTime) {
		this.sendCarTime = sendCarTime;
	}

	public Date getArriveCarTime() {
		return arriveCarTime;
	}

	public void setArriveCarTime(Date arriveCarTime) {
		this.arriveCarTime = arriveCarTime;
	}

	public String getBeginAddress() {
		return beginAddress;
	}

	public void setBeginAddress(String beginAddress) {
		this.beginAddress = beginAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public Integer getDriverSignFence() {
		return driverSignFence;
	}

	public void setDriverSignFence(Integer driverSignFence) {
		this.driverSignFence = driverSignFence;
	}

	public Integer getSendCarFence() {
		return sendCarFence;
	}

	public void setSendCarFence(Integer sendCarFence) {
		this.sendCarFence = sendCarFence;
	}

	public Integer getArriveCarFence() {
		return arriveCarFence;
	}

	public void setArriveCarFence(Integer arriveCarFence) {
		this.arriveCarFence = arriveCarFence;
	}

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public Integer getTransferNum() {
		return transferNum;
	}

	public void setTransferNum(Integer transferNum) {
		this.transferNum = transferNum;
	}

	public Integer getSendCarStatus() {
		return sendCarStatus;
	}

	public void setSendCarStatus(Integer sendCarStatus) {
		this.sendCarStatus = sendCarStatus;
	}

	public Integer getArriveCarStatus() {
		return arriveCarStatus;
	}

	public void setArriveCarStatus(Integer arriveCarStatus) {
		this.arriveCarStatus = arriveCarStatus;
	}

	public String getEndNodeCode() {
		return endNodeCode;
	}

	public void setEndNodeCode(String endNodeCode) {
		this.endNodeCode = endNodeCode;
	}

	public String getBeginNodeCode() {
		return beginNodeCode;
	}

	public void setBeginNodeCode(String beginNodeCode) {
		this.beginNodeCode = beginNodeCode;
	}

	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	public String getSimpleCode() {
		return simpleCode;
	}

	public void setSimpleCode(String simpleCode) {
		this.simpleCode = simpleCode;
	}

	public Date getBeginSignTime() {
		return beginSignTime;
	}

	public void setBeginSignTime(Date beginSignTime) {
		this.beginSignTime = beginSignTime;
	}

	public String getBeginPerson() {
		return beginPerson;
	}

	public void setBeginPerson(String beginPerson) {
		this.beginPerson = beginPerson;
	}

	public String getBeginMobile() {
		return beginMobile;
	}

	public void setBeginMobile(String beginMobile) {
		this.beginMobile = beginMobile;
	}

	public String getBeginPhone() {
		return beginPhone;
	}

	public void setBeginPhone(String beginPhone) {
		this.beginPhone = beginPhone;
	}

	public String getEndPerson() {
		return endPerson;
	}

	public void setEndPerson(String endPerson) {
		this.endPerson = endPerson;
	}

	public String getEndMobile() {
		return endMobile;
	}

	public void setEndMobile(String endMobile) {
		this.endMobile = endMobile;
	}

	public String getEndPhone() {
		return endPhone;
	}

	public void setEndPhone(String endPhone) {
		this.endPhone = endPhone;
	}

	public Integer getBeginSignStatus() {
		return beginSignStatus;
	}

	public void setBeginSignStatus(Integer beginSignStatus) {
		this.beginSignStatus = beginSignStatus;
	}

	public Integer getEndSignStatus() {
		return endSignStatus;
	}

	public void setEndSignStatus(Integer endSignStatus) {
		this.endSignStatus = endSignStatus;
	}
}
