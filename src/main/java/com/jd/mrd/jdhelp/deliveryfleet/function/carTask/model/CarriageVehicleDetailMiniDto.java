/*
 * Carries a vehicle detail's job status, detail code and start and end node names between Android
 * components as a Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must handle the four fields in the same order: the int first, then the three
 * strings. CREATOR connects the constructor to unmarshalling.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆任务明细（简要）：状态、明细编码、始发及目的网点
 */
public class CarriageVehicleDetailMiniDto implements Parcelable {

	private int jobStatus;
	private String vehicleDetailCode;
	private String beginNodeName;
	private String endNodeName;

	/**
	 * No-argument constructor for building an instance before filling it through setters.
	 */
	public CarriageVehicleDetailMiniDto() {
	}

	protected CarriageVehicleDetailMiniDto(Parcel in) {
		this.jobStatus = in.readInt();
		this.vehicleDetailCode = in.readString();
		this.beginNodeName = in.readString();
		this.endNodeName = in.readString();
	}

	public int getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(int jobStatus) {
		this.jobStatus = jobStatus;
	}

	public String getVehicleDetailCode() {
		return vehicleDetailCode;
	}

	public void setVehicleDetailCode(String vehicleDetailCode) {
		this.vehicleDetailCode = vehicleDetailCode;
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

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.jobStatus);
		dest.writeString(this.vehicleDetailCode);
		dest.writeString(this.beginNodeName);
		dest.writeString(this.endNodeName);
	}

	public static final Creator<CarriageVehicleDetailMiniDto> CREATOR = new Creator<CarriageVehicleDetailMiniDto>() {
		@Override
		public CarriageVehicleDetailMiniDto createFromParcel(Parcel source) {
			return new CarriageVehicleDetailMiniDto(source);
		}

		@Override
		public CarriageVehicleDetailMiniDto[] newArray(int size) {
			// Only allocates the array; its slots stay null until the caller fills them.
			return new CarriageVehicleDetailMiniDto[size];
		}
	};
}
