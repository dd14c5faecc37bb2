/*
 * Holds one delivery contact for listing and display: recipient name, phone and address, order and
 * waybill state, dial count, distance, coordinates and derived fields. The no-argument
 * setSecretAddress() and setFinalFourDeliveryId() derive a shortened address and the tail of the
 * delivery id from recAddress and deliveryId, so those must be set first. The matching string
 * setters assign the derived values directly instead. Coordinates are kept as strings and read
 * back either as text, with "0" for blank values, or as doubles, with 0 on any parse failure.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderContactBean implements Serializable {
	/**
	 * Held as strings, while the orderStaus field below is an int.
	 */
	public final static String STAUS_RECEIVED = "0";

	public final static String STAUS_REACHED = "31";

	public final static String STAUS_REFUSED = "32";

	private String deliveryId;

	private int distance;
	private int dialCount;

	private String recAddress;
	private String recMobile;

	private String receiver;


	private String nameAllPinyin;

	private String nameAllPinyinIdxs;

	private String nameFirstLetter;

	private int orderStaus;

	private String opeUserId;

	private String lat;
	private String lng;

	private int signatureType;

	private String secretAddress;

	private String sumMoney;

	private int index;
	private int waybillSign;

	private int waybillState;

	private int repeate;

	private String finalFourDeliveryId;
	private String createTime;
	private String orderId;
	private String createTimeDate;

	public void setPinyin(){
		if (receiver != null && receiver.equals("")) {
		}
	}


	public String getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * The receive* accessors expose recAddress, recMobile and receiver, so the bean properties are
	 * named receiveAddress, receiveMobile and receiveName.
	 */
	public String getReceiveAddress() {
		return recAddress;
	}

	public void setReceiveAddress(String recAddress) {
		this.recAddress = recAddress;
	}

	public String getReceiveMobile() {
		return recMobile;
	}

	public void setReceiveMobile(String recMobile) {
		this.recMobile = recMobile;
	}

	public String getReceiveName() {
		return receiver;
	}

	public void setReceiveName(String receiver) {
		this.receiver = receiver;
	}

	public int getDialCount() {
		return dialCount;
	}

	public void setDialCount(int dialCount) {
		this.dialCount = dialCount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
        this.orderId = orderId;
	}

	public String getNameAllPinyin() {
		return this.nameAllPinyin;
	}

	public void setNameAllPinyin(String nameAllPinyin) {
		this.nameAllPinyin = nameAllPinyin;
	}

	public String getNameFirstLetter() {
		return this.nameFirstLetter;
	}

	public void setNameFirstLetter(String nameFirstLetter) {
		this.nameFirstLetter = nameFirstLetter;
	}

	public String getNameAllPinyinIdxs() {
		return this.nameAllPinyinIdxs;
	}

	/**
	 * The setter name differs from its getter getNameAllPinyinIdxs, so the two do not form one
	 * bean property.
	 */
	public void setNameAllPinyinSplit(String nameAllPinyinIdxs) {
		this.nameAllPinyinIdxs = nameAllPinyinIdxs;
	}

	public int getOrderStaus() {
		return this.orderStaus;
	}

	public void setOrderStaus(int orderStaus) {
		this.orderStaus = orderStaus;
	}

	public String getOpeUserId() {
		return this.opeUserId;
	}

	public void setOpeUserId(String opeUserId) {
		this.opeUserId = opeUserId;
	}

	public String getLat() {
        // A null, empty or literal "null" latitude (in any case) reads as "0"; for example, "NULL"
        // gives "0".
        return !TextUtils.isEmpty(lat) && !lat.equalsIgnoreCase("null") ? lat : "0";
	}
    /**
     * Parses the raw field rather than getLat(), yet bad input ends the same way: null throws
     * inside the try and "null" fails to parse, both giving 0. "39.9" gives 39.9.
     */
    public double getDoubleLat() {
        double result = 0;
        try {
            result = Double.parseDouble(lat);
        } catch (Exception e) {
        }
        return result;
    }

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
        return !TextUtils.isEmpty(lng) && !lng.equalsIgnoreCase("null") ? lng : "0";
	}
    /**
     * Same fallback to 0 as getDoubleLat.
     */
    public double getDoubleLng() {
        double result = 0;
        try {
            result = Double.parseDouble(lng);
        } catch (Exception e) {
        }
        return result;
    }

	public void setLng(String lng) {
		this.lng = lng;
	}

	public int getSignatureType() {
		return signatureType;
	}

	public void setSignatureType(int signatureType) {
		this.signatureType = signatureType;
	}


	public int getWaybillState(){
        return waybillState;
    }

    public void setWaybillState(int waybillState){
        this.waybillState = waybillState;
    }
    
    public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getRepeate() {
		return repeate;
	}

	public void setRepeate(int repeate) {
		this.repeate = repeate;
	}

    public void setSecretAddress(String secretAddress) {
        this.secretAddress = secretAddress;
    }

    public void setFinalFourDeliveryId(String finalFourDeliveryId) {
        this.finalFourDeliveryId = finalFourDeliveryId;
    }

	public String getSecretAddress() {
		return secretAddress;
	}

	// Drops the address part up to the city and then up to the county or district
	public void setSecretAddress() {
		// A null or empty address is copied through unchanged.
		secretAddress = this.recAddress;
		if (recAddress != null && !recAddress.equals("")) {

			// indexOf takes the first occurrence. For example, A市B区C路5号 loses A市 here, finds no 县,
			// then loses B区, leaving C路5号.
			int num = recAddress.indexOf('市');
			if (num > -1) {
				secretAddress = recAddress.substring(num + 1, recAddress.length());
			}

			// Runs on the result of the city step, so with no city marker it searches the whole
			// address. A county marker means the district check is skipped.
			num = secretAddress.indexOf('县');
			if (num > -1) {
				secretAddress = secretAddress.substring(num + 1, secretAddress.length());
			} else {
				num = secretAddress.indexOf('区');
				if (num > -1) {
					secretAddress = secretAddress.substring(num + 1, secretAddress.length());
				}
			}

		}
	}


	/**
	 * Needs deliveryId set first, since a null id makes length() throw. For example, VA98765432
	 * gives 5432, and ids of four or fewer characters are kept whole.
	 */
	public void setFinalFourDeliveryId() {
		finalFourDeliveryId = deliveryId;
        int length = deliveryId.length();
        if (length > 4) {
            finalFourDeliveryId = deliveryId.substring(length - 4, length);
        }
	}

	public String getFinalFourDeliveryId() {
		return finalFourDeliveryId;
	}

	public String getCreateTimeDate() {
		return this.createTimeDate;
	}

	public void setCreateTimeDate(String createTimeDate) {
		this.createTimeDate = createTimeDate;
	}

	public int getWaybillSign() {
		return waybillSign;
	}

	public void setWaybillSign(int waybillSign) {
		this.waybillSign = waybillSign;
	}

	public String getSumMoney() {
		return sumMoney;
	}

	public void setSumMoney(String sumMoney) {
		this.sumMoney = sumMoney;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
