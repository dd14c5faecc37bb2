/*
 * A cost-entry bean that can be sent both as an Android Parcel and by Java serialization.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, and
 * CREATOR is the hook Android uses to rebuild instances. Boxed numbers go through
 * writeValue/readValue so null survives. updateTime travels as epoch milliseconds, with -1
 * standing for null. data_source starts at 2 unless it is set or read back otherwise.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 成本实体类
 */
public class TransWorkCostDto implements Parcelable, Serializable {

	private Integer carrierType;
	private String createUserCode;
	private String createUserName;
	private String transWorkCode;
	private Double totalMoney;
	private Double totalNumber;
	private Double unitPrice;
	private String mileage;
	private String place;
	/**
	 * Every instance made with the no-arg constructor starts with 2 here. The Parcel constructor
	 * overwrites it with whatever value was written.
	 */
	private int data_source = 2;
	private Integer costType;
	private Integer oilType;
	private Integer paymentType;
	private String remark;

	private String oilCard;


	/**
	 * These names sit beside the numeric costType, oilType and paymentType codes. Nothing in this
	 * class keeps a code and its name in step.
	 */
	private String costTypeName;
	private String oilTypeName;
	private String paymentTypeName;

	private Date updateTime;
	private Integer id;


	public Integer getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(Integer carrierType) {
		this.carrierType = carrierType;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public Double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public Double getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(Double totalNumber) {
		this.totalNumber = totalNumber;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public int getData_source() {
		return data_source;
	}

	public void setData_source(int data_source) {
		this.data_source = data_source;
	}

	public Integer getCostType() {
		return costType;
	}

	public void setCostType(Integer costType) {
		this.costType = costType;
	}

	public Integer getOilType() {
		return oilType;
	}

	public void setOilType(Integer oilType) {
		this.oilType = oilType;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOilCard() {
		return oilCard;
	}

	public void setOilCard(String oilCard) {
		this.oilCard = oilCard;
	}

	public String getCostTypeName() {
		return costTypeName;
	}

	public void setCostTypeName(String costTypeName) {
		this.costTypeName = costTypeName;
	}

	public String getOilTypeName() {
		return oilTypeName;
	}

	public void setOilTypeName(String oilTypeName) {
		this.oilTypeName = oilTypeName;
	}

	public String getPaymentTypeName() {
		return paymentTypeName;
	}

	public void setPaymentTypeName(String paymentTypeName) {
		this.paymentTypeName = paymentTypeName;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		// Returns 0 because writeToParcel writes no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of writes here is the Parcel layout. A new field must be written and read at
		// the same position in both methods, or every later field is read into the wrong slot.
		// writeValue records a type tag, so a null Integer or Double reads back as null.
		dest.writeValue(this.id);
		dest.writeValue(this.carrierType);
		dest.writeString(this.createUserCode);
		dest.writeString(this.createUserName);
		dest.writeString(this.transWorkCode);
		dest.writeValue(this.costType);
		dest.writeString(this.costTypeName);
		dest.writeValue(this.totalMoney);
		dest.writeValue(this.totalNumber);
		dest.writeValue(this.unitPrice);
		dest.writeValue(this.oilType);
		dest.writeString(this.oilTypeName);
		dest.writeString(this.oilCard);
		dest.writeValue(this.paymentType);
		dest.writeString(this.paymentTypeName);
		dest.writeString(this.mileage);
		dest.writeString(this.place);
		// data_source is a primitive int, so it is always written as a plain int with no null
		// case.
		dest.writeInt(this.data_source);
		// A null date is written as -1. A Date whose getTime() is exactly -1, one millisecond
		// before the epoch, would also read back as null.
		dest.writeLong(this.updateTime != null ? this.updateTime.getTime() : -1);
		dest.writeString(this.remark);
	}

	/**
	 * Leaves every field null except data_source, which is 2.
	 */
	public TransWorkCostDto() {
	}

	protected TransWorkCostDto(Parcel in) {
		// Each cast has to match the type written at the same position. For example, reading a
		// Double where an Integer was written fails with a ClassCastException.
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.carrierType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.createUserCode = in.readString();
		this.createUserName = in.readString();
		this.transWorkCode = in.readString();
		this.costType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.costTypeName = in.readString();
		this.totalMoney = (Double) in.readValue(Double.class.getClassLoader());
		this.totalNumber = (Double) in.readValue(Double.class.getClassLoader());
		this.unitPrice = (Double) in.readValue(Double.class.getClassLoader());
		this.oilType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.oilTypeName = in.readString();
		this.oilCard = in.readString();
		this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.paymentTypeName = in.readString();
		this.mileage = in.readString();
		this.place = in.readString();
		this.data_source = in.readInt();
		long tmpUpdateTime = in.readLong();
		this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
		this.remark = in.readString();
	}

	/**
	 * Android looks up a public static field named CREATOR to unparcel this type. createFromParcel
	 * delegates to the Parcel constructor, and newArray supports typed arrays.
	 */
	public static final Parcelable.Creator<TransWorkCostDto> CREATOR = new Parcelable.Creator<TransWorkCostDto>() {
		@Override
		public TransWorkCostDto createFromParcel(Parcel source) {
			return new TransWorkCostDto(source);
		}

		@Override
		public TransWorkCostDto[] newArray(int size) {
			return new TransWorkCostDto[size];
		}
	};
}
