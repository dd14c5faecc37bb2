/*
 * Holds the fields of one air transport bill and moves them between Android components as a
 * Parcelable. The fields cover bill identifiers, route nodes, receive and hand-over details,
 * departure confirmation, the arrival scan and actual flight times. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, because a Parcel carries no
 * field names. CREATOR hands each incoming Parcel to that constructor. Nullable dates travel as
 * epoch milliseconds with -1 marking null, boxed numbers go through writeValue so null survives,
 * and the nested bills travel as a typed list of AirSimpleTransbillDto.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 航空运单混合实体
 *
 * */
public class AirTransportBillMixBean implements Parcelable {

    /**
     * String fields start as empty strings, so a freshly built bean returns "" rather than null. A
     * field later set to null stays null after a parcel round trip, since writeString and
     * readString carry null through.
     */
    private String transbillCode = "";// 航空运单号

    private  String tplBillCode = "";// 京东运单号
    private  String shipperOrderCode = "";// 商家订单号
    private  String shipperCode = "";// 商家ID
    private  String flightNumber = "";// 航班号
    /**
     * Boxed numeric fields have no default and stay null until set. Callers that unbox them into
     * an int must check for null first, or Java throws NullPointerException.
     */
    private  Integer status;// 航空运单的状态枚举
    private  Integer cargoAmount;// 货物数量
    private  String beginNodeCode = "";// 起飞网点code
    private  String endNodeCode = "";// 降落网点code
    private  String beginNodeName = "";// 起飞网点name
    private  String endNodeName = "";// 降落网点name

    // 收货明细
    private Date takeOffTime;// ETD 起飞时间
    private Date touchDownTime;// ATA 降落时间
    private Integer receiveCargoAmount;// 收货数量
    private  String receiveRemark = "";// 收货时备注
    private Integer  deliveryCargoAmount;// 交货数量
    private  String  deliveryRemark = "";// 交货时备注
    private Date receiveOperateTime;// 收货时间
    private  String receiveUserName = "";// 收货人
    private  String deliveryReceiverName = "";// 交货接收人
    /**
     * The four delivery URL slots are parcelled one after another in numbered order, 1 through 4,
     * on both the write and the read side.
     */
    private  String delivery_url1 = "";
    private  String delivery_url2 = "";
    private  String delivery_url3 = "";
    private  String delivery_url4 = "";
    private  String deliveryUserName = "";// 交货人
    private Date deliveryOperateTime;// 交货时间

    // 发货确认明细
    private Date planTakeOffTime;// ETD 计划起飞时间
    private Date planTouchDownTime;// ATA 计划降落时间
    private Integer departCargoType;// 发货时货物类型枚举
    private Integer departCargoAmount;// 发货时货物数量
    /**
     * A boxed Double, so an unset weight stays null; it is parcelled with writeValue and read back
     * cast to Double.
     */
    private Double departCargoRealWeight;// 发货时货物重量
    private  String departRemark = "";// 备注
    private  String departUserName = "";// 确认人
    private Date departOperateTime;// 确认时间

    /**
     * Starts as an empty list, but the Parcel constructor replaces it with whatever
     * createTypedArrayList returns, and the setter can also store null.
     */
    private List<AirSimpleTransbillDto> transbillList = new ArrayList<>();// 航空运单明细

    // 到货扫描
    private Integer arriveCargoAmount;// 到货扫描时货物数量
    private   String arriveRemark = "";// 备注
    private   String arriveUserName = "";// 登记人
    private Date arriveOperateTime;// 登记时间

    /**
     * The actual times are parcelled last, after the arrival scan group. A new field must be added
     * at matching positions in both writeToParcel and the Parcel constructor.
     */
    private Date realTakeOffTime;// ATD 真起飞时间
    private Date realTouchDownTime;// ATA 真降落时间


    /**
     * Keeps the field initializers: empty strings, an empty transbill list, and null for every
     * boxed number and every Date.
     */
    public AirTransportBillMixBean() {
    }

    /**
     * Rebuilds a bean by reading values in the order writeToParcel wrote them, which is not the
     * order the fields are declared in. Any mismatch shifts every later read onto the wrong value
     * or type.
     */
    protected AirTransportBillMixBean(Parcel in) {
        transbillCode = in.readString();
        tplBillCode = in.readString();
        shipperOrderCode = in.readString();
        shipperCode = in.readString();
        // status is read before flightNumber, the reverse of their declaration order, because
        // writeToParcel writes them in that order.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        flightNumber = in.readString();
        cargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        beginNodeCode = in.readString();
        endNodeCode = in.readString();
        beginNodeName = in.readString();
        endNodeName = in.readString();
        // Dates arrive as epoch milliseconds: -1 restores null, and any other value becomes a
        // Date. For example, a null takeOffTime is written as -1 and read back as null, while 0
        // becomes the epoch instant.
        long tmpTakeOffTime = in.readLong();
        takeOffTime = tmpTakeOffTime == -1 ? null : new Date(tmpTakeOffTime);
        long tmpTouchDownTime = in.readLong();
        touchDownTime = tmpTouchDownTime == -1 ? null : new Date(tmpTouchDownTime);
        receiveCargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        receiveRemark = in.readString();
        deliveryCargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        deliveryRemark = in.readString();
        long tmpReceiveOperateTime = in.readLong();
        receiveOperateTime = tmpReceiveOperateTime == -1 ? null : new Date(tmpReceiveOperateTime);
        receiveUserName = in.readString();
        deliveryReceiverName = in.readString();
        delivery_url1 = in.readString();
        delivery_url2 = in.readString();
        delivery_url3 = in.readString();
        delivery_url4 = in.readString();
        deliveryUserName = in.readString();
        long tmpDeliveryOperateTime = in.readLong();
        deliveryOperateTime = tmpDeliveryOperateTime == -1 ? null : new Date(tmpDeliveryOperateTime);
        long tmpPlanTakeOffTime = in.readLong();
        planTakeOffTime = tmpPlanTakeOffTime == -1 ? null : new Date(tmpPlanTakeOffTime);
        long tmpPlanTouchDownTime = in.readLong();
        planTouchDownTime = tmpPlanTouchDownTime == -1 ? null : new Date(tmpPlanTouchDownTime);
        departCargoType = (Integer) in.readValue(Integer.class.getClassLoader());
        departCargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        // readValue reads the type tag that writeValue stored, so a null weight reads back as
        // null; the cast matches the Double that was written.
        departCargoRealWeight = (Double) in.readValue(Double.class.getClassLoader());
        departRemark = in.readString();
        departUserName = in.readString();
        long tmpDepartOperateTime = in.readLong();
        departOperateTime = tmpDepartOperateTime == -1 ? null : new Date(tmpDepartOperateTime);
        // Builds a new ArrayList, using AirSimpleTransbillDto.CREATOR for each element that
        // writeTypedList wrote. A list written as null is read back as null rather than as an
        // empty list.
        transbillList = in.createTypedArrayList(AirSimpleTransbillDto.CREATOR);
        arriveCargoAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        arriveRemark = in.readString();
        arriveUserName = in.readString();
        long tmpArriveOperateTime = in.readLong();
        arriveOperateTime = tmpArriveOperateTime == -1 ? null : new Date(tmpArriveOperateTime);
        long tmpRealTakeOffTime = in.readLong();
        realTakeOffTime = tmpRealTakeOffTime == -1 ? null : new Date(tmpRealTakeOffTime);
        long tmpRealTouchDownTime = in.readLong();
        realTouchDownTime = tmpRealTouchDownTime == -1 ? null : new Date(tmpRealTouchDownTime);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so renaming it
     * stops beans of this class from being read from a Parcel.
     */
    public static final Creator<AirTransportBillMixBean> CREATOR = new Creator<AirTransportBillMixBean>() {
        @Override
        public AirTransportBillMixBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes this bean's values starting at
            // the Parcel's current position.
            return new AirTransportBillMixBean(in);
        }

        @Override
        public AirTransportBillMixBean[] newArray(int size) {
            // Allocates an array of nulls of the requested size; Android uses it when a whole
            // array of these beans is unparcelled.
            return new AirTransportBillMixBean[size];
        }
    };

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

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    /**
     * Returns the boxed status, which may be null; the meanings of its codes are not defined in
     * this class.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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


    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this bean. The setters likewise keep the caller's Date object rather than a copy.
     */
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
     * Received and delivered counts are separate boxed fields, and nothing here compares them with
     * cargoAmount.
     */
    public Integer getReceiveCargoAmount() {
        return receiveCargoAmount;
    }

    public void setReceiveCargoAmount(Integer receiveCargoAmount) {
        this.receiveCargoAmount = receiveCargoAmount;
    }

    public String getReceiveRemark() {
        return receiveRemark;
    }

    public void setReceiveRemark(String receiveRemark) {
        this.receiveRemark = receiveRemark;
    }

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

    /**
     * The delivery URL accessors only pass values through, and nothing here checks that a value is
     * a well-formed URL.
     */
    public String getDelivery_url1() {
        return delivery_url1;
    }

    public void setDelivery_url1(String delivery_url1) {
        this.delivery_url1 = delivery_url1;
    }

    public String getDelivery_url2() {
        return delivery_url2;
    }

    public void setDelivery_url2(String delivery_url2) {
        this.delivery_url2 = delivery_url2;
    }

    public String getDelivery_url3() {
        return delivery_url3;
    }

    public void setDelivery_url3(String delivery_url3) {
        this.delivery_url3 = delivery_url3;
    }

    public String getDelivery_url4() {
        return delivery_url4;
    }

    public void setDelivery_url4(String delivery_url4) {
        this.delivery_url4 = delivery_url4;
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

    public Date getPlanTakeOffTime() {
        return planTakeOffTime;
    }

    public void setPlanTakeOffTime(Date planTakeOffTime) {
        this.planTakeOffTime = planTakeOffTime;
    }

    public Date getPlanTouchDownTime() {
        return planTouchDownTime;
    }

    public void setPlanTouchDownTime(Date planTouchDownTime) {
        this.planTouchDownTime = planTouchDownTime;
    }

    /**
     * The cargo type is stored as a raw Integer code, and this class has no mapping from codes to
     * names.
     */
    public Integer getDepartCargoType() {
        return departCargoType;
    }

    public void setDepartCargoType(Integer departCargoType) {
        this.departCargoType = departCargoType;
    }

    public Integer getDepartCargoAmount() {
        return departCargoAmount;
    }

    public void setDepartCargoAmount(Integer departCargoAmount) {
        this.departCargoAmount = departCargoAmount;
    }

    public Double getDepartCargoRealWeight() {
        return departCargoRealWeight;
    }

    public void setDepartCargoRealWeight(Double departCargoRealWeight) {
        this.departCargoRealWeight = departCargoRealWeight;
    }

    public String getDepartRemark() {
        return departRemark;
    }

    public void setDepartRemark(String departRemark) {
        this.departRemark = departRemark;
    }

    public String getDepartUserName() {
        return departUserName;
    }

    public void setDepartUserName(String departUserName) {
        this.departUserName = departUserName;
    }

    public Date getDepartOperateTime() {
        return departOperateTime;
    }

    public void setDepartOperateTime(Date departOperateTime) {
        this.departOperateTime = departOperateTime;
    }

    /**
     * Returns the live list, not a copy. Items that callers add are parcelled with the bean and
     * must be AirSimpleTransbillDto instances.
     */
    public List<AirSimpleTransbillDto> getTransbillList() {
        return transbillList;
    }

    /**
     * Stores the given reference as it is; null is accepted and is later written as a null typed
     * list.
     */
    public void setTransbillList(List<AirSimpleTransbillDto> transbillList) {
        this.transbillList = transbillList;
    }

    public Integer getArriveCargoAmount() {
        return arriveCargoAmount;
    }

    public void setArriveCargoAmount(Integer arriveCargoAmount) {
        this.arriveCargoAmount = arriveCargoAmount;
    }

    public String getArriveRemark() {
        return arriveRemark;
    }

    public void setArriveRemark(String arriveRemark) {
        this.arriveRemark = arriveRemark;
    }

    public String getArriveUserName() {
        return arriveUserName;
    }

    public void setArriveUserName(String arriveUserName) {
        this.arriveUserName = arriveUserName;
    }

    public Date getArriveOperateTime() {
        return arriveOperateTime;
    }

    public void setArriveOperateTime(Date arriveOperateTime) {
        this.arriveOperateTime = arriveOperateTime;
    }

    public Date getRealTakeOffTime() {
        return realTakeOffTime;
    }

    public void setRealTakeOffTime(Date realTakeOffTime) {
        this.realTakeOffTime = realTakeOffTime;
    }

    public Date getRealTouchDownTime() {
        return realTouchDownTime;
    }

    public void setRealTouchDownTime(Date realTouchDownTime) {
        this.realTouchDownTime = realTouchDownTime;
    }



    /**
     * Writes each field in a fixed order that the Parcel constructor replays. The flags argument
     * is not consulted, and no field names or field count are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transbillCode);
        dest.writeString(tplBillCode);
        dest.writeString(shipperOrderCode);
        dest.writeString(shipperCode);
        // writeValue writes a type tag before the value, which lets a null Integer survive the
        // trip; writeInt takes a primitive int and has no way to mark null.
        dest.writeValue(status);
        dest.writeString(flightNumber);
        dest.writeValue(cargoAmount);
        dest.writeString(beginNodeCode);
        dest.writeString(endNodeCode);
        dest.writeString(beginNodeName);
        dest.writeString(endNodeName);
        // A null date is written as -1 so that the reader can restore null; a non-null date writes
        // getTime(), its epoch milliseconds.
        dest.writeLong(takeOffTime != null ? takeOffTime.getTime() : -1);
        dest.writeLong(touchDownTime != null ? touchDownTime.getTime() : -1);
        dest.writeValue(receiveCargoAmount);
        dest.writeString(receiveRemark);
        dest.writeValue(deliveryCargoAmount);
        dest.writeString(deliveryRemark);
        dest.writeLong(receiveOperateTime != null ? receiveOperateTime.getTime() : -1);
        dest.writeString(receiveUserName);
        dest.writeString(deliveryReceiverName);
        dest.writeString(delivery_url1);
        dest.writeString(delivery_url2);
        dest.writeString(delivery_url3);
        dest.writeString(delivery_url4);
        dest.writeString(deliveryUserName);
        dest.writeLong(deliveryOperateTime != null ? deliveryOperateTime.getTime() : -1);
        dest.writeLong(planTakeOffTime != null ? planTakeOffTime.getTime() : -1);
        dest.writeLong(planTouchDownTime != null ? planTouchDownTime.getTime() : -1);
        dest.writeValue(departCargoType);
        dest.writeValue(departCargoAmount);
        dest.writeValue(departCargoRealWeight);
        dest.writeString(departRemark);
        dest.writeString(departUserName);
        dest.writeLong(departOperateTime != null ? departOperateTime.getTime() : -1);
        // Writes the list size and then each element through its own writeToParcel. writeTypedList
        // only accepts Parcelable element types, so AirSimpleTransbillDto must stay Parcelable.
        dest.writeTypedList(transbillList);
        dest.writeValue(arriveCargoAmount);
        dest.writeString(arriveRemark);
        dest.writeString(arriveUserName);
        dest.writeLong(arriveOperateTime != null ? arriveOperateTime.getTime() : -1);
        dest.writeLong(realTakeOffTime != null ? realTakeOffTime.getTime() : -1);
        // The last value written; the constructor's last read must read this same field.
        dest.writeLong(realTouchDownTime != null ? realTouchDownTime.getTime() : -1);
    }

    /**
     * Returns 0 because the bean writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * cargoAmount's accessors sit after the parcel methods, but the field is parcelled right after
     * flightNumber on both sides.
     */
    public Integer getCargoAmount() {
        return cargoAmount;
    }

    public void setCargoAmount(Integer cargoAmount) {
        this.cargoAmount = cargoAmount;
    }

}
