/*
 * Carries one recipient message as a serializable bean: category, waybill code, receiver contact
 * and address, status, amount, time, sign and coordinates. The lat and lng getters turn blank or
 * literal "null" text into "0", and the double getters fall back to 0 on any parse failure. The
 * no-argument setSecretAddress() and setFinalFourDeliveryId() derive their fields from recAddress
 * and waybillCode, which must be set first. This class has no setter that assigns those two fields
 * directly.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import android.text.TextUtils;

import com.jd.mrd.common.util.AddressUtil;

import java.io.Serializable;

public class TouchReceiveMsg implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String category;
	private String recAddress;
	private String recMobile;
	private String recTel;
	private String receiver;
	private String waybillCode;
	private String finalFourDeliveryId;
	private String secretAddress;

	private String nameAllPinyin;
	private String nameFirstLetter;

	private String nameAllPinyinIdxs;

	private int status;

	private String recMoney;

	public String getLat() {
		// For example, "" or "Null" reads as "0", while a set value such as "31.2" is returned as
		// is.
		return !TextUtils.isEmpty(lat) && !lat.equalsIgnoreCase("null") ? lat : "0";
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return !TextUtils.isEmpty(lng) && !lng.equalsIgnoreCase("null") ? lng : "0";
	}

	public void setLng(String lng) {
		this.lng = lng;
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

	/**
	 * Initialized to "0", so an object never passed through these setters reads "0" even before
	 * the getters' own fallback.
	 */
	private String lat = "0";
	private String lng = "0";
	private String recTime;
	private String waybillSign = "0";

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRecMoney() {
		return recMoney;
	}

	public void setRecMoney(String recMoney) {
		this.recMoney = recMoney;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSecretAddress() {
		return secretAddress;
	}

	public String getFinalFourDeliveryId() {
		return finalFourDeliveryId;
	}

	public void setSecretAddress() {
		// Masking is delegated to AddressUtil, the same call DeliverierReceiveInfo uses.
		secretAddress = AddressUtil.toSecretAddress(recAddress);
	}

	public void setFinalFourDeliveryId() {
		// A null code leaves the field null. For example, JD0012345678 gives 5678, and a code of
		// four characters or fewer is kept whole.
		finalFourDeliveryId = waybillCode;
		int length = finalFourDeliveryId != null ? finalFourDeliveryId.length() : 0;
		if (finalFourDeliveryId != null && length > 4) {
			finalFourDeliveryId = waybillCode.substring(length - 4, length);
		}
	}

	public void setPinyin() {
		if (receiver != null && receiver.equals("")) {
		}
	}

	/**
	 * The three name fields have getters only in this class.
	 */
	public String getNameAllPinyinIdxs() {
		return nameAllPinyinIdxs;
	}

	public String getRecAddress() {
		return recAddress;
	}

	public void setRecAddress(String address) {
		this.recAddress = address;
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

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getWaybillCode() {
		return waybillCode;
	}

	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	public String getNameAllPinyin() {
		return nameAllPinyin;
	}

	public String getNameFirstLetter() {
		return nameFirstLetter;
	}

    public double getDoubleLat() {
        double result = 0;
        try {
            // Parses the raw field: null throws inside the try and yields 0, as does any
            // non-numeric text.
            result = Double.parseDouble(lat);
        } catch (Exception e) {
        }
        return result;
    }

    public double getDoubleLng() {
        double result = 0;
        try {
            result = Double.parseDouble(lng);
        } catch (Exception e) {
        }
        return result;
    }
}
