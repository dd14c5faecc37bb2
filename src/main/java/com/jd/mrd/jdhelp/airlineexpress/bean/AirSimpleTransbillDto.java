/*
 * Holds the short form of one air transport bill: codes, flight number, take-off and touch-down
 * times, start and end airports, status and received count. It passes between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR sends Android's rebuild through that constructor.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AirSimpleTransbillDto implements Parcelable {
    // 运单号
    private String transbillCode = "";
    // 货主订单号
    private String shipperOrderCode = "";
    private String shipperCode = "";
    // 航班号
    private String flightNumber = "";
    // 起飞时间
    private Date takeOffTime;
    // 到达时间
    private Date touchDownTime;
    // 起始机场代码
    private String beginNodeCode = "";
    // 起始机场名称
    private String beginNodeName = "";
    // 目的机场代码
    private String endNodeCode = "";
    // 目的机场名称
    private String endNodeName = "";

    /**
     * Boxed, so status and the count below stay null until set, and parceling keeps that null
     * because both go through writeValue and readValue.
     */
    private Integer status;

    private Integer receiveCargoAmount;


    /**
     * Android finds this public static final field by its name to rebuild instances.
     * createFromParcel hands the work to the protected constructor, and newArray only sizes an
     * empty array.
     */
    public static final Creator<AirSimpleTransbillDto> CREATOR = new Creator<AirSimpleTransbillDto>() {
        @Override
        public AirSimpleTransbillDto createFromParcel(Parcel in) {
            return new AirSimpleTransbillDto(in);
        }

        @Override
        public AirSimpleTransbillDto[] newArray(int size) {
            return new AirSimpleTransbillDto[size];
        }
    };


    /**
     * Strings start empty, while the two dates, status and count start null.
     */
    public AirSimpleTransbillDto() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: three codes, status, count, flight number,
     * two dates, then begin code, begin name, end code and end name. A change on one side must be
     * matched on the other, or every later field gets the wrong value.
     */
    protected AirSimpleTransbillDto(Parcel in) {
        transbillCode = in.readString();
        shipperOrderCode = in.readString();
        shipperCode = in.readString();
        // The class loader lets readValue rebuild the Integer, and a null written by writeValue
        // comes back as null.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        receiveCargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        flightNumber = in.readString();
        // -1 marks a missing date. For example, a stored -1 becomes null, while 1700 becomes new
        // Date(1700), and a date whose time is exactly -1 ms also comes back as null.
        long tempTakeOffTime = in.readLong();
        takeOffTime = tempTakeOffTime == -1 ? null : new Date(tempTakeOffTime);
        long tempTouchDownTime = in.readLong();
        touchDownTime = tempTouchDownTime == -1 ? null : new Date(tempTouchDownTime);
        beginNodeCode = in.readString();
        beginNodeName = in.readString();
        endNodeCode = in.readString();
        endNodeName = in.readString();
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public String getShipperOrderCode() {
        return shipperOrderCode;
    }

    public void setShipperOrderCode(String shipperOrderCode) {
        this.shipperOrderCode = shipperOrderCode;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getReceiveCargoAmount() {
        return receiveCargoAmount;
    }

    public void setReceiveCargoAmount(Integer receiveCargoAmount) {
        this.receiveCargoAmount = receiveCargoAmount;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public Date getTakeOffTime() {
        return takeOffTime;
    }

    public void setTakeOffTime(Date takeOffTime) {
        this.takeOffTime = takeOffTime;
    }

    public Date getTouchDownTime() {
        return touchDownTime;
    }

    public void setTouchDownTime(Date touchDownTime) {
        this.touchDownTime = touchDownTime;
    }

    public String getBeginNodeCode() {
        return beginNodeCode;
    }

    public void setBeginNodeCode(String beginNodeCode) {
        this.beginNodeCode = beginNodeCode;
    }

    public String getBeginNodeName() {
        return beginNodeName;
    }

    public void setBeginNodeName(String beginNodeName) {
        this.beginNodeName = beginNodeName;
    }

    public String getEndNodeCode() {
        return endNodeCode;
    }

    public void setEndNodeCode(String endNodeCode) {
        this.endNodeCode = endNodeCode;
    }

    public String getEndNodeName() {
        return endNodeName;
    }

    public void setEndNodeName(String endNodeName) {
        this.endNodeName = endNodeName;
    }

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString also accepts null, so a string field that a setter set to null reads back as
     * null instead of empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transbillCode);
        dest.writeString(shipperOrderCode);
        dest.writeString(shipperCode);

        dest.writeValue(status);
        dest.writeValue(receiveCargoAmount);

        dest.writeString(flightNumber);
        // Write side of the -1 date marker that the constructor turns back into null.
        dest.writeLong(takeOffTime != null ? takeOffTime.getTime() : -1L);
        dest.writeLong(touchDownTime != null ? touchDownTime.getTime() : -1L);
        dest.writeString(beginNodeCode);
        dest.writeString(beginNodeName);
        dest.writeString(endNodeCode);
        dest.writeString(endNodeName);
    }
}
