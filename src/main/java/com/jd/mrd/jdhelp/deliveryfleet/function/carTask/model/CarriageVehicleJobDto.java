/*
 * Holds one vehicle job record as plain properties and makes it Android Parcelable. writeToParcel
 * and the Parcel constructor walk the same twenty fields in the same order, and CREATOR ties them
 * together for the framework. Nullable Dates travel as epoch milliseconds with -1 as the null
 * marker. The nullable Integer vehicleType goes through writeValue, and the nested list is written
 * as a typed list of CarriageVehicleDetailMiniDto.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class CarriageVehicleJobDto implements Parcelable {
    private String carrierDriverCode;
    private String vehicleJobCode;
    /**
     * The four Date fields may be null; the parcel code maps null to the long -1 and back, so -1
     * must stay reserved on both sides.
     */
    private Date standardJobBeginTime;
    private Date jobBeginTime;
    private Date standardJobEndTime;
    private Date jobEndTime;
    /**
     * The three int codes are primitives, so an unset one reads 0 and round-trips as 0; each has a
     * String name field beside it that is stored independently, with no lookup between them.
     */
    private int vehicleJobType;
    private String vehicleJobTypeName;
    private int transType;
    private String transTypeName;
    private int transWay;
    private String transWayName;
    private String consignBillCode;
    private String photo1Url;
    private String photo2Url;
    private String photo3Url;
    private String vehicleNumber;
    /**
     * Unlike the other codes this is a boxed Integer, so null is a legal value; it is parcelled
     * with writeValue and readValue, which keep null intact.
     */
    private Integer vehicleType;
    private String vehicleTypeName;
    /**
     * The element type must be Parcelable with a CREATOR, because the list is written with
     * writeTypedList and rebuilt with createTypedArrayList; a null list round-trips as null.
     */
    private List<CarriageVehicleDetailMiniDto> carriageVehicleDetailList;

    public String getCarrierDriverCode() {
        return carrierDriverCode;
    }

    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
    }

    public String getVehicleJobCode() {
        return vehicleJobCode;
    }

    public void setVehicleJobCode(String vehicleJobCode) {
        this.vehicleJobCode = vehicleJobCode;
    }

    public Date getStandardJobBeginTime() {
        return standardJobBeginTime;
    }

    public void setStandardJobBeginTime(Date standardJobBeginTime) {
        this.standardJobBeginTime = standardJobBeginTime;
    }

    public Date getJobBeginTime() {
        return jobBeginTime;
    }

    public void setJobBeginTime(Date jobBeginTime) {
        this.jobBeginTime = jobBeginTime;
    }

    public Date getStandardJobEndTime() {
        return standardJobEndTime;
    }

    public void setStandardJobEndTime(Date standardJobEndTime) {
        this.standardJobEndTime = standardJobEndTime;
    }

    public Date getJobEndTime() {
        return jobEndTime;
    }

    public void setJobEndTime(Date jobEndTime) {
        this.jobEndTime = jobEndTime;
    }

    public int getVehicleJobType() {
        return vehicleJobType;
    }

    public void setVehicleJobType(int vehicleJobType) {
        this.vehicleJobType = vehicleJobType;
    }

    public String getVehicleJobTypeName() {
        return vehicleJobTypeName;
    }

    public void setVehicleJobTypeName(String vehicleJobTypeName) {
        this.vehicleJobTypeName = vehicleJobTypeName;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public String getTransTypeName() {
        return transTypeName;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }

    public int getTransWay() {
        return transWay;
    }

    public void setTransWay(int transWay) {
        this.transWay = transWay;
    }

    public String getTransWayName() {
        return transWayName;
    }

    public void setTransWayName(String transWayName) {
        this.transWayName = transWayName;
    }

    public String getConsignBillCode() {
        return consignBillCode;
    }

    public void setConsignBillCode(String consignBillCode) {
        this.consignBillCode = consignBillCode;
    }

    public String getPhoto1Url() {
        return photo1Url;
    }

    public void setPhoto1Url(String photo1Url) {
        this.photo1Url = photo1Url;
    }

    public String getPhoto2Url() {
        return photo2Url;
    }

    public void setPhoto2Url(String photo2Url) {
        this.photo2Url = photo2Url;
    }

    public String getPhoto3Url() {
        return photo3Url;
    }

    public void setPhoto3Url(String photo3Url) {
        this.photo3Url = photo3Url;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public Integer getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public List<CarriageVehicleDetailMiniDto> getCarriageVehicleDetailList() {
        return carriageVehicleDetailList;
    }

    public void setCarriageVehicleDetailList(List<CarriageVehicleDetailMiniDto> carriageVehicleDetailList) {
        this.carriageVehicleDetailList = carriageVehicleDetailList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carrierDriverCode);
        dest.writeString(this.vehicleJobCode);
        // Example: a Date with getTime() 1500 writes 1500 and reads back as new Date(1500); a null
        // Date writes -1 and reads back as null.
        dest.writeLong(this.standardJobBeginTime != null ? this.standardJobBeginTime.getTime() : -1);
        dest.writeLong(this.jobBeginTime != null ? this.jobBeginTime.getTime() : -1);
        dest.writeLong(this.standardJobEndTime != null ? this.standardJobEndTime.getTime() : -1);
        dest.writeLong(this.jobEndTime != null ? this.jobEndTime.getTime() : -1);
        dest.writeInt(this.vehicleJobType);
        dest.writeString(this.vehicleJobTypeName);
        dest.writeInt(this.transType);
        dest.writeString(this.transTypeName);
        dest.writeInt(this.transWay);
        dest.writeString(this.transWayName);
        dest.writeString(this.consignBillCode);
        dest.writeString(this.photo1Url);
        dest.writeString(this.photo2Url);
        dest.writeString(this.photo3Url);
        dest.writeString(this.vehicleNumber);
        // writeValue stores a type tag before the value, so a null vehicleType is written as a
        // null tag instead of failing on unboxing, as writeInt would.
        dest.writeValue(this.vehicleType);
        dest.writeString(this.vehicleTypeName);
        dest.writeTypedList(this.carriageVehicleDetailList);
    }

    /**
     * Leaves all references null and all int fields 0; callers fill it in through the setters.
     */
    public CarriageVehicleJobDto() {
    }

    /**
     * Rebuilds an instance from a Parcel, reading in exactly the order writeToParcel wrote; each
     * long is turned back into a Date unless it is -1.
     */
    protected CarriageVehicleJobDto(Parcel in) {
        this.carrierDriverCode = in.readString();
        this.vehicleJobCode = in.readString();
        long tmpStandardJobBeginTime = in.readLong();
        this.standardJobBeginTime = tmpStandardJobBeginTime == -1 ? null : new Date(tmpStandardJobBeginTime);
        long tmpJobBeginTime = in.readLong();
        this.jobBeginTime = tmpJobBeginTime == -1 ? null : new Date(tmpJobBeginTime);
        long tmpStandardJobEndTime = in.readLong();
        this.standardJobEndTime = tmpStandardJobEndTime == -1 ? null : new Date(tmpStandardJobEndTime);
        long tmpJobEndTime = in.readLong();
        this.jobEndTime = tmpJobEndTime == -1 ? null : new Date(tmpJobEndTime);
        this.vehicleJobType = in.readInt();
        this.vehicleJobTypeName = in.readString();
        this.transType = in.readInt();
        this.transTypeName = in.readString();
        this.transWay = in.readInt();
        this.transWayName = in.readString();
        this.consignBillCode = in.readString();
        this.photo1Url = in.readString();
        this.photo2Url = in.readString();
        this.photo3Url = in.readString();
        this.vehicleNumber = in.readString();
        // readValue takes a class loader for typed values; the cast is to Integer because
        // writeValue wrote either an Integer or null.
        this.vehicleType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vehicleTypeName = in.readString();
        // createTypedArrayList builds a new ArrayList through the element CREATOR, and returns
        // null when the length written for a null list is -1.
        this.carriageVehicleDetailList = in.createTypedArrayList(CarriageVehicleDetailMiniDto.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<CarriageVehicleJobDto> CREATOR = new Creator<CarriageVehicleJobDto>() {
        @Override
        public CarriageVehicleJobDto createFromParcel(Parcel source) {
            return new CarriageVehicleJobDto(source);
        }

        @Override
        public CarriageVehicleJobDto[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new CarriageVehicleJobDto[size];
        }
    };
}
