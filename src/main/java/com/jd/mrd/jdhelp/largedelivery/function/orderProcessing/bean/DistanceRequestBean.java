/*
 * Request bean for a delivery-distance check: it carries the waybill code, operator, delivery
 * time, GPS position and zone-offset values, and can be passed between Android components as a
 * Parcelable. The public constructor fills the CID and operator from shared user state and sets
 * many inherited fields to null. writeToParcel and the Parcel constructor copy only the eleven
 * fields declared here, in one fixed order.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;

public class DistanceRequestBean extends LDBaseBean implements Parcelable {

    private String WaybillCode;
    private String WaybillNextOrder;
    private String OperateName;
    private String OperateId;
    private String DeliveryTime;
    private double GpsLatitude;
    private double GpsLongitude;
    private int IsBeyondZone;
    private double OffsetDistance;
    private int BeyondZoneThreshold;
    private int OrderType;

    public DistanceRequestBean() {
        super();
        // The CID, operator name and operator id are captured when the bean is built; later
        // changes to the signed-in operator are not reflected in an existing bean.
        setCID(UserInfoUtil.getAndroidUserKey());
        // WaybillNextOrder starts as an empty string rather than null.
        setWaybillNextOrder("");
        setOperateName(CommonBase.getOperatorName());
        setOperateId(CommonBase.getOperatorId());
        // These inherited values are set to null, replacing whatever LDBaseBean's own constructor
        // left in them.
        setResultCode(null);
        setResultText(null);
        setResultType(null);
        setRSN(null);
        setSID(null);
        setSenDTime(null);
        setReceiveTime(null);
        setServerTime(null);
        setStartIndex(null);
        setPageLength(null);
        setTotalCount(null);
        setSiteNo(null);
        setOperateNo(null);
    }


    public String getWaybillCode() {
        return WaybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        WaybillCode = waybillCode;
    }

    public String getWaybillNextOrder() {
        return WaybillNextOrder;
    }

    public void setWaybillNextOrder(String waybillNextOrder) {
        WaybillNextOrder = waybillNextOrder;
    }

    public String getOperateName() {
        return OperateName;
    }

    public void setOperateName(String operateName) {
        OperateName = operateName;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public double getGpsLatitude() {
        return GpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        GpsLatitude = gpsLatitude;
    }

    public double getGpsLongitude() {
        return GpsLongitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        GpsLongitude = gpsLongitude;
    }

    public int getIsBeyondZone() {
        return IsBeyondZone;
    }

    public void setIsBeyondZone(int isBeyondZone) {
        IsBeyondZone = isBeyondZone;
    }

    public double getOffsetDistance() {
        return OffsetDistance;
    }

    public void setOffsetDistance(double offsetDistance) {
        OffsetDistance = offsetDistance;
    }

    public String getOperateId() {
        return OperateId;
    }

    public void setOperateId(String operateId) {
        OperateId = operateId;
    }

    public int getBeyondZoneThreshold() {
        return BeyondZoneThreshold;
    }

    public void setBeyondZoneThreshold(int beyondZoneThreshold) {
        BeyondZoneThreshold = beyondZoneThreshold;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; OperateId
        // goes before OperateName, unlike the field declarations. Inherited fields such as CID are
        // not written.
        dest.writeString(this.WaybillCode);
        dest.writeString(this.WaybillNextOrder);
        dest.writeString(this.OperateId);
        dest.writeString(this.OperateName);
        dest.writeString(this.DeliveryTime);
        dest.writeDouble(this.GpsLatitude);
        dest.writeDouble(this.GpsLongitude);
        dest.writeInt(this.IsBeyondZone);
        dest.writeDouble(this.OffsetDistance);
        dest.writeInt(this.BeyondZoneThreshold);
        dest.writeInt(this.OrderType);
    }

    /**
     * Runs none of the public constructor's defaults, so a copy rebuilt from a Parcel lacks the
     * setCID call and the null settings made there, holding only what LDBaseBean's constructor
     * gives.
     */
    protected DistanceRequestBean(Parcel in) {
        this.WaybillCode = in.readString();
        this.WaybillNextOrder = in.readString();
        this.OperateId = in.readString();
        this.OperateName = in.readString();
        this.DeliveryTime = in.readString();
        this.GpsLatitude = in.readDouble();
        this.GpsLongitude = in.readDouble();
        this.IsBeyondZone = in.readInt();
        this.OffsetDistance = in.readDouble();
        this.BeyondZoneThreshold = in.readInt();
        this.OrderType = in.readInt();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild beans and size arrays of them from a
     * Parcel.
     */
    public static final Creator<DistanceRequestBean> CREATOR = new Creator<DistanceRequestBean>() {
        @Override
        public DistanceRequestBean createFromParcel(Parcel source) {
            return new DistanceRequestBean(source);
        }

        @Override
        public DistanceRequestBean[] newArray(int size) {
            return new DistanceRequestBean[size];
        }
    };
}
