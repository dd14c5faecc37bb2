/*
 * Extends SimpleTransFeeBillDto with a separately nested SimpleTransFeeBillDto and a totalCarriage
 * value, and moves all of them through an Android Parcel. The protected Parcel constructor and
 * CREATOR rebuild the object from a Parcel.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import android.os.Parcel;

public class SimpleTransChargingBillDto extends SimpleTransFeeBillDto {
	/**
	 * A separate object from the inherited fields; its values do not mirror or override them.
	 */
	private SimpleTransFeeBillDto simpleTransFeeBillDto;
	private Double totalCarriage;

	public Double getTotalCarriage() {
		return totalCarriage;
	}

	public void setTotalCarriage(Double totalCarriage) {
		this.totalCarriage = totalCarriage;
	}

	public SimpleTransFeeBillDto getSimpleTransFeeBillDto() {
		return simpleTransFeeBillDto;
	}

	public void setSimpleTransFeeBillDto(SimpleTransFeeBillDto simpleTransFeeBillDto) {
		this.simpleTransFeeBillDto = simpleTransFeeBillDto;
	}

	public SimpleTransChargingBillDto() {
	}

	/**
	 * Writes the inherited fields first, then the nested bean and the total carriage, in the order
	 * SimpleTransChargingBillDto(Parcel) reads them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.simpleTransFeeBillDto, flags);
		dest.writeValue(this.totalCarriage);
	}

	protected SimpleTransChargingBillDto(Parcel in) {
		// The order must match writeToParcel exactly: superclass state first, then the nested
		// bean, then the total. Reordering any step shifts every later read.
		super(in);
		this.simpleTransFeeBillDto = in.readParcelable(SimpleTransFeeBillDto.class.getClassLoader());
		// readValue pairs with writeValue, which records a type tag, so a null totalCarriage
		// survives the round trip.
		this.totalCarriage = (Double) in.readValue(Double.class.getClassLoader());
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances and arrays when
	 * unparcelling.
	 */
	public static final Creator<SimpleTransChargingBillDto> CREATOR = new Creator<SimpleTransChargingBillDto>() {
		@Override
		public SimpleTransChargingBillDto createFromParcel(Parcel source) {
			return new SimpleTransChargingBillDto(source);
		}

		@Override
		public SimpleTransChargingBillDto[] newArray(int size) {
			return new SimpleTransChargingBillDto[size];
		}
	};

}
