/*
 * Carries the full record of one air transport bill between Android components as a Parcelable.
 * The record holds codes, flight, airports, times, and the receive, arrival and delivery counts,
 * remarks, operators and photos. writeToParcel and the Parcel constructor must list fields in the
 * same order, and CREATOR calls that constructor when Android rebuilds the object. Counts and
 * status live in primitive ints even though several accessors take or return Integer.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AirTransportBillDto implements Parcelable {
    // 运单号
    private String transbillCode = "";
    private String tplBillCode = "";
    // 货主订单号
    private String shipperOrderCode = "";
    // 代理单号
    private String shipperCode = "";
    // 航班号
    private String flightNumber = "";
    // 起始机场代码
    private String beginNodeCode = "";
    // 目的机场代码
    private String endNodeCode = "";
    // 起始机场名称
    private String beginNodeName = "";
    // 目的机场名称
    private String endNodeName = "";

    /**
     * Stored as int, so it is 0 until set. getStatus boxes it, and setStatus(Integer) unboxes its
     * argument, so passing null there throws NullPointerException.
     */
    private int status;

    // 起飞时间
    private Date takeOffTime;
    // 到达时间
    private Date touchDownTime;
    // 揽收件数
    private int receiveCargoAmount;
    //揽收备注
    private String receiveRemark="";

    // 提货件数
    private int deliveryCargoAmount;
    // 提货备注
    private String deliveryRemark ="";

    //揽货操作时间
    private Date receiveOperateTime;
    // 揽货操作人
    private String receiveUserName="";
    // 提货收件人
    private String deliveryReceiverName="";
    // 提货照片
    private List<String> deliveryImagList=new ArrayList<>();


    // 提货操作人
    private String deliveryUserName="";
    // 提货操作时间
    private Date deliveryOperateTime;
    // 件数
    private int cargoAmount;
    //到件件数
    private int arriveCargoAmount;



    /**
     * Not written to or read from the Parcel, so a parceled copy reports 0.
     */
    public int getCargoAmount() {
        return cargoAmount;
    }

    public void setCargoAmount(int cargoAmount) {
        this.cargoAmount = cargoAmount;
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public String getTplBillCode() {
        return tplBillCode;
    }

    public void setTplBillCode(String tplBillCode) {
        this.tplBillCode = tplBillCode;
    }

    public String getShipperOrderCode() {
        return shipperOrderCode;
    }

    public void setShipperOrderCode(String shipperOrderCode) {
        this.shipperOrderCode = shipperOrderCode;
    }

    /**
     * Returns the live list, not a copy, so callers that change it change this bill.
     */
    public List<String> getDeliveryImagList() {
        return deliveryImagList;
    }

    public void setDeliveryImagList(List<String> deliveryImagList) {
        this.deliveryImagList = deliveryImagList;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getBeginNodeCode() {
        return beginNodeCode;
    }

    public void setBeginNodeCode(String beginNodeCode) {
        this.beginNodeCode = beginNodeCode;
    }

    public String getEndNodeCode() {
        return endNodeCode;
    }

    public void setEndNodeCode(String endNodeCode) {
        this.endNodeCode = endNodeCode;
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

    /**
     * Boxes the primitive count, so it never returns null.
     */
    public Integer getReceiveCargoAmount() {
        return receiveCargoAmount;
    }

    /**
     * Unboxes its argument, so null throws NullPointerException. An int argument picks the int
     * overload further down instead.
     */
    public void setReceiveCargoAmount(Integer receiveCargoAmount) {
        this.receiveCargoAmount = receiveCargoAmount;
    }

    public String getReceiveRemark() {
        return receiveRemark;
    }

    public void setReceiveRemark(String receiveRemark) {
        this.receiveRemark = receiveRemark;
    }

    /**
     * Boxed view of an int field, so the result is never null, with 0 meaning unset.
     */
    public Integer getDeliveryCargoAmount() {
        return deliveryCargoAmount;
    }

    public void setDeliveryCargoAmount(Integer deliveryCargoAmount) {
        this.deliveryCargoAmount = deliveryCargoAmount;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public Date getReceiveOperateTime() {
        return receiveOperateTime;
    }

    public void setReceiveOperateTime(Date receiveOperateTime) {
        this.receiveOperateTime = receiveOperateTime;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getDeliveryReceiverName() {
        return deliveryReceiverName;
    }

    public void setDeliveryReceiverName(String deliveryReceiverName) {
        this.deliveryReceiverName = deliveryReceiverName;
    }

    public String getDeliveryUserName() {
        return deliveryUserName;
    }

    public void setDeliveryUserName(String deliveryUserName) {
        this.deliveryUserName = deliveryUserName;
    }

    public Date getDeliveryOperateTime() {
        return deliveryOperateTime;
    }

    public void setDeliveryOperateTime(Date deliveryOperateTime) {
        this.deliveryOperateTime = deliveryOperateTime;
    }

    /**
     * These int overloads sit beside the Integer setters above. A call with an int picks these and
     * a call with an Integer picks the boxed ones, and both write the same int field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setReceiveCargoAmount(int receiveCargoAmount) {
        this.receiveCargoAmount = receiveCargoAmount;
    }

    public void setDeliveryCargoAmount(int deliveryCargoAmount) {
        this.deliveryCargoAmount = deliveryCargoAmount;
    }

    /**
     * Like cargoAmount, left out of the Parcel, so it is 0 after a round trip.
     */
    public int getArriveCargoAmount() {
        return arriveCargoAmount;
    }

    public void setArriveCargoAmount(int arriveCargoAmount) {
        this.arriveCargoAmount = arriveCargoAmount;
    }

    /**
     * Leaves strings empty, counts 0, dates null, the photo list empty and the four id fields
     * null.
     */
    public AirTransportBillDto() {
    }

    /**
     * 0 tells Android no file descriptors are packed into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in a fixed order that the Parcel constructor reads back one for one.
     * Inserting, removing or reordering a write without the matching read shifts every later
     * field. Begin and end codes come before both names here, unlike in AirSimpleTransbillDto, so
     * the two parcel layouts differ.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transbillCode);
        dest.writeString(tplBillCode);
        dest.writeString(shipperOrderCode);
        dest.writeString(shipperCode);
        // writeValue boxes the int and writes a type tag before it, so the reader must use
        // readValue, not readInt.
        dest.writeValue(status);
        dest.writeString(flightNumber);
        dest.writeString(beginNodeCode);
        dest.writeString(endNodeCode);
        dest.writeString(beginNodeName);
        dest.writeString(endNodeName);
        // Each of the four dates travels as epoch milliseconds, with -1 standing for null. A null
        // takeOffTime writes -1 and reads back as null, while 1000 reads back as new Date(1000).
        dest.writeLong(takeOffTime != null ? takeOffTime.getTime() : -1L);
        dest.writeLong(touchDownTime != null ? touchDownTime.getTime() : -1L);
        dest.writeValue(receiveCargoAmount);
        dest.writeString(receiveRemark);
        dest.writeValue(deliveryCargoAmount);
        dest.writeString(deliveryRemark);
        dest.writeLong(receiveOperateTime != null ? receiveOperateTime.getTime() : -1L);
        dest.writeString(receiveUserName);
        dest.writeString(deliveryReceiverName);
        // writeStringList writes the size first, or -1 for a null list, and createStringArrayList
        // turns that back into a new list or null.
        dest.writeStringList(deliveryImagList);
        dest.writeString(deliveryUserName);
        dest.writeLong(deliveryOperateTime != null ? deliveryOperateTime.getTime() : -1L);
    }

    /**
     * Mirror of writeToParcel, where each read must stay at the same position as its write.
     * cargoAmount, arriveCargoAmount and the four id fields are not read, so they keep their
     * defaults.
     */
    protected AirTransportBillDto(Parcel in) {
        transbillCode = in.readString();
        tplBillCode = in.readString();
        shipperOrderCode = in.readString();
        shipperCode = in.readString();
        // readValue returns the boxed Integer written above, which is then unboxed into the int
        // field.
        status=(Integer) in.readValue(Integer.class.getClassLoader());
        flightNumber = in.readString();
        beginNodeCode = in.readString();
        endNodeCode = in.readString();
        beginNodeName = in.readString();
        endNodeName = in.readString();
        long tempTakeOffTime=in.readLong();
        takeOffTime =tempTakeOffTime == -1 ? null :  new Date(tempTakeOffTime);
        long tempTouchDownTime=in.readLong();
        touchDownTime =tempTouchDownTime == -1 ? null :  new Date(tempTouchDownTime);
        receiveCargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        receiveRemark = in.readString();
        deliveryCargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        deliveryRemark = in.readString();
        long tempReceiveOperateTime=in.readLong();
        receiveOperateTime = tempReceiveOperateTime == -1 ? null :  new Date(tempReceiveOperateTime);
        receiveUserName = in.readString();
        deliveryReceiverName = in.readString();
        // createStringArrayList builds a fresh list, so the rebuilt bill shares no list with the
        // sender.
        deliveryImagList = in.createStringArrayList();
         deliveryUserName = in.readString();
        long tempDeliveryOperateTime=in.readLong();
        deliveryOperateTime = tempDeliveryOperateTime == -1 ? null :  new Date(tempDeliveryOperateTime);
    }


    /**
     * Android calls createFromParcel to rebuild a bill and newArray to size arrays of them.
     * Parcelable requires this field to be public static final and named CREATOR.
     */
    public static final Creator<AirTransportBillDto> CREATOR = new Creator<AirTransportBillDto>() {
        @Override
        public AirTransportBillDto createFromParcel(Parcel in) {
            return new AirTransportBillDto(in);
        }

        @Override
        public AirTransportBillDto[] newArray(int size) {
            return new AirTransportBillDto[size];
        }
    };


    /**
     * Public and boxed, so it is null until assigned directly. None of the four id fields has
     * accessors or takes part in parceling.
     */
    public Integer beginCityId;

    public Integer beginProvinceId;

    public Integer endCityId;

    public Integer endProvinceId;
}
