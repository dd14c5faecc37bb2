/*
 * Carries one waybill's recipient details (name, phones, address, time, amount, sign, status) as a
 * serializable bean. Two fields are derived rather than supplied: the no-argument
 * setFinalFourDeliveryId() and setSecretAddress() recompute them from waybillCode and recAddress.
 * So those two must be set first, and the derived setters must be called again after any change.
 * Equality and hashing rest on the waybill code alone.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import com.jd.mrd.common.util.AddressUtil;
import com.jd.mrd.common.util.StringUtil;

import java.io.Serializable;

public class DeliverierReceiveInfo implements Serializable {
	private Long id;
	private String waybillCode;
	private String receiver;
	private String recMobile;
	private String recTel;
	private String recAddress;
	private String recTime;
	private String waybillSign;
	private String recMoney;
	private String finalFourDeliveryId;
	private String secretAddress;
	/**
	 * Primitive, so it reads 0 until setStatus is called.
	 */
	private int status;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getWaybillCode() {
		return waybillCode;
	}

	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getRecMobile() {
		return recMobile;
	}

	public void setRecMobile(String recMobile) {
		this.recMobile = recMobile;
	}

	public String getRecTel() {
		return recTel;
	}

	public void setRecTel(String recTel) {
		this.recTel = recTel;
	}

	public String getRecAddress() {
		return recAddress;
	}

	public void setRecAddress(String recAddress) {
		this.recAddress = recAddress;
	}

	public String getRecTime() {
		return recTime;
	}

	public void setRecTime(String recTime) {
		this.recTime = recTime;
	}

	public String getWaybillSign() {
		return waybillSign;
	}

	public void setWaybillSign(String waybillSign) {
		this.waybillSign = waybillSign;
	}

	public String getRecMoney() {
		return recMoney;
	}

	public void setRecMoney(String recMoney) {
		this.recMoney = recMoney;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFinalFourDeliveryId() {
		return finalFourDeliveryId;
	}

	public void setFinalFourDeliveryId(String finalFourDeliveryId) {
		this.finalFourDeliveryId = finalFourDeliveryId;
	}

	public String getSecretAddress() {
		return secretAddress;
	}

	public void setSecretAddress(String secretAddress) {
		this.secretAddress = secretAddress;
	}

    /**
     * Keeps the last four characters of the waybill code, e.g. JD0012345678 gives 5678. A code of
     * four or fewer characters is copied whole, and a null code leaves the field null.
     */
    public void setFinalFourDeliveryId() {
        finalFourDeliveryId = waybillCode;
        int length = finalFourDeliveryId != null ? finalFourDeliveryId.length() : 0;
        if (finalFourDeliveryId != null && length > 4) {
            finalFourDeliveryId = waybillCode.substring(length - 4, length);
        }
    }

	/**
	 * Masking is left entirely to AddressUtil, and the result is only refreshed when this method
	 * is called.
	 */
	public void setSecretAddress() {
		secretAddress = AddressUtil.toSecretAddress(recAddress);
	}

	@Override
	public boolean equals(Object o) {
        // Matches on waybill code alone. Whenever StringUtil.isEmpty(getWaybillCode()) is true, equals returns
        // false.
        return o instanceof DeliverierReceiveInfo && !StringUtil.isEmpty(getWaybillCode()) && getWaybillCode().equals(((DeliverierReceiveInfo)o).getWaybillCode());
	}

	@Override
	public int hashCode() {
		// Null codes hash to 0. Equal objects always share a non-empty code, so they also share a
		// hash.
		return getWaybillCode() == null ? 0 : getWaybillCode().hashCode();
	}
}
