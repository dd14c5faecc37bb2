/*
 * Holds the detail of one transport fee bill and lets Android pass it between components as a
 * Parcelable. The detail covers both route ends with their node, province, city and county ids and
 * names, the vehicle and trailer, four trip times, measured and adjusted volume and weight,
 * rejection data, an adjustment history and three photo lists. writeToParcel and the Parcel
 * constructor move the same fields in the same fixed order. CREATOR connects that constructor to
 * the framework. getStatusNameByCode turns the numeric approval status into a Chinese display
 * label.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * Every field is a reference type, so any of them can be null, and the parcel code carries that
 * null through for each one.
 */
public class TransFeeBillDetailDto implements Parcelable {

    private String transFeeCode;
    private String billCode;
    private Integer billType;
    private Integer transType;
    private String transTypeName;
    private Integer transWay;
    private String transWayName;
    private Integer carLoadType;
    /**
     * Approval state code. getStatusNameByCode knows only 1, 2 and 3, and TransFeeBillParamDto
     * documents the same three values for its request field.
     */
    private Integer approveStatus;
    private String beginNodeCode;
    private String beginNodeName;
    private Integer beginProvinceId;
    private String beginProvinceName;
    private Integer beginCityId;
    private String beginCityName;
    private Integer beginCountyId;
    private String beginCountyName;
    private String endNodeCode;
    private String endNodeName;
    private Integer endProvinceId;
    private String endProvinceName;
    private Integer endCityId;
    private String endCityName;
    private Integer endCountyId;
    private String endCountyName;
    private String vehicleNumber;
    private String trailerNumber;
    /**
     * All four trip times go through the parcel as epoch milliseconds, with -1 written in place of
     * a null Date.
     */
    private Date transBeginTime;
    private Date transDepartTime;
    private Date transArriveTime;
    private Date transEndTime;
    /**
     * Measured values are boxed Doubles written with writeValue, so a missing value stays null
     * after parcelling rather than turning into 0.0.
     */
    private Double volume;
    private Double weight;
    /**
     * The adjusted volume and weight are stored apart from volume and weight, so both the measured
     * and the adjusted figures stay available together.
     */
    private Double adjustVolume;
    private Double adjustWeight;
    private String rejectReason;
    private Integer rejectType;
    private Integer driverAdjustNumber;
    /**
     * This list is parcelled with writeTypedList and rebuilt through AdjustedTransDataDto.CREATOR,
     * so that class must stay Parcelable.
     */
    private List<AdjustedTransDataDto> dataAdjustedHistory;
    /**
     * Photo lists hold plain strings; writeStringList and createStringArrayList rebuild them on
     * the receiving side as ArrayList instances.
     */
    private List<String> loadPhotos;
    private List<String> vehicleReceiptBillPhotos;
    private List<String> signInReceiptBillPhotos;

    /**
     * 承运商
     */
    private String carrierCode;

    /**
     * 是否有该线路的合同
     */
    private Integer haveContract;

    private String linkMessage;

    /**
     * Maps 1 to 待确认, 2 to 审核中 and 3 to 已驳回, and any other code, such as 4 or 0, to the empty
     * string. approveStatus must be set first: each comparison unboxes the Integer, and a null
     * value throws NullPointerException.
     */
    public String getStatusNameByCode() {
        if (approveStatus == 1) {
            return "待确认";
        } else if (approveStatus == 2) {
            return "审核中";
        } else if (approveStatus == 3) {
            return "已驳回";
        }
        return "";
    }

    public String getTransFeeCode() {
        return transFeeCode;
    }

    public void setTransFeeCode(String transFeeCode) {
        this.transFeeCode = transFeeCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public Integer getTransType() {
        return transType;
    }

    public void setTransType(Integer transType) {
        this.transType = transType;
    }

    public String getTransTypeName() {
        return transTypeName;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }

    public Integer getTransWay() {
        return transWay;
    }

    public void setTransWay(Integer transWay) {
        this.transWay = transWay;
    }

    public String getTransWayName() {
        return transWayName;
    }

    public void setTransWayName(String transWayName) {
        this.transWayName = transWayName;
    }

    public Integer getCarLoadType() {
        return carLoadType;
    }

    public void setCarLoadType(Integer carLoadType) {
        this.carLoadType = carLoadType;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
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

    public Integer getBeginProvinceId() {
        return beginProvinceId;
    }

    public void setBeginProvinceId(Integer beginProvinceId) {
        this.beginProvinceId = beginProvinceId;
    }

    public String getBeginProvinceName() {
        return beginProvinceName;
    }

    public void setBeginProvinceName(String beginProvinceName) {
        this.beginProvinceName = beginProvinceName;
    }

    public Integer getBeginCityId() {
        return beginCityId;
    }

    public void setBeginCityId(Integer beginCityId) {
        this.beginCityId = beginCityId;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public Integer getBeginCountyId() {
        return beginCountyId;
    }

    public void setBeginCountyId(Integer beginCountyId) {
        this.beginCountyId = beginCountyId;
    }

    public String getBeginCountyName() {
        return beginCountyName;
    }

    public void setBeginCountyName(String beginCountyName) {
        this.beginCountyName = beginCountyName;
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

    public Integer getEndProvinceId() {
        return endProvinceId;
    }

    public void setEndProvinceId(Integer endProvinceId) {
        this.endProvinceId = endProvinceId;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    public Integer getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(Integer endCityId) {
        this.endCityId = endCityId;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public Integer getEndCountyId() {
        return endCountyId;
    }

    public void setEndCountyId(Integer endCountyId) {
        this.endCountyId = endCountyId;
    }

    public String getEndCountyName() {
        return endCountyName;
    }

    public void setEndCountyName(String endCountyName) {
        this.endCountyName = endCountyName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public Date getTransBeginTime() {
        return transBeginTime;
    }

    public void setTransBeginTime(Date transBeginTime) {
        this.transBeginTime = transBeginTime;
    }

    public Date getTransDepartTime() {
        return transDepartTime;
    }

    public void setTransDepartTime(Date transDepartTime) {
        this.transDepartTime = transDepartTime;
    }

    public Date getTransArriveTime() {
        return transArriveTime;
    }

    public void setTransArriveTime(Date transArriveTime) {
        this.transArriveTime = transArriveTime;
    }

    public Date getTransEndTime() {
        return transEndTime;
    }

    public void setTransEndTime(Date transEndTime) {
        this.transEndTime = transEndTime;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getAdjustVolume() {
        return adjustVolume;
    }

    public void setAdjustVolume(Double adjustVolume) {
        this.adjustVolume = adjustVolume;
    }

    public Double getAdjustWeight() {
        return adjustWeight;
    }

    public void setAdjustWeight(Double adjustWeight) {
        this.adjustWeight = adjustWeight;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public Integer getRejectType() {
        return rejectType;
    }

    public void setRejectType(Integer rejectType) {
        this.rejectType = rejectType;
    }

    public Integer getDriverAdjustNumber() {
        return driverAdjustNumber;
    }

    public void setDriverAdjustNumber(Integer driverAdjustNumber) {
        this.driverAdjustNumber = driverAdjustNumber;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object; the
     * photo list getters below behave the same way.
     */
    public List<AdjustedTransDataDto> getDataAdjustedHistory() {
        return dataAdjustedHistory;
    }

    public void setDataAdjustedHistory(List<AdjustedTransDataDto> dataAdjustedHistory) {
        this.dataAdjustedHistory = dataAdjustedHistory;
    }

    public List<String> getLoadPhotos() {
        return loadPhotos;
    }

    public void setLoadPhotos(List<String> loadPhotos) {
        this.loadPhotos = loadPhotos;
    }

    public List<String> getVehicleReceiptBillPhotos() {
        return vehicleReceiptBillPhotos;
    }

    public void setVehicleReceiptBillPhotos(List<String> vehicleReceiptBillPhotos) {
        this.vehicleReceiptBillPhotos = vehicleReceiptBillPhotos;
    }

    public List<String> getSignInReceiptBillPhotos() {
        return signInReceiptBillPhotos;
    }

    public void setSignInReceiptBillPhotos(List<String> signInReceiptBillPhotos) {
        this.signInReceiptBillPhotos = signInReceiptBillPhotos;
    }

    public Integer getHaveContract() {
        return haveContract;
    }

    public void setHaveContract(Integer haveContract) {
        this.haveContract = haveContract;
    }

    public String getLinkMessage() {
        return linkMessage;
    }

    public void setLinkMessage(String linkMessage) {
        this.linkMessage = linkMessage;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    /**
     * Leaves every field null. It has to be declared because the Parcel constructor below removes
     * Java's implicit no-argument constructor.
     */
    public TransFeeBillDetailDto() {
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: the Parcel constructor must read the same fields, with
     * the same calls, in exactly this order. For example, a field added between billCode and
     * billType here but not there would shift every later read by one slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transFeeCode);
        dest.writeString(this.billCode);
        // writeValue writes a type tag before the value, so a null Integer or Double is kept and
        // readValue returns null for it.
        dest.writeValue(this.billType);
        dest.writeValue(this.transType);
        dest.writeString(this.transTypeName);
        dest.writeValue(this.transWay);
        dest.writeString(this.transWayName);
        dest.writeValue(this.carLoadType);
        dest.writeValue(this.approveStatus);
        dest.writeString(this.beginNodeCode);
        dest.writeString(this.beginNodeName);
        dest.writeValue(this.beginProvinceId);
        dest.writeString(this.beginProvinceName);
        dest.writeValue(this.beginCityId);
        dest.writeString(this.beginCityName);
        dest.writeValue(this.beginCountyId);
        dest.writeString(this.beginCountyName);
        dest.writeString(this.endNodeCode);
        dest.writeString(this.endNodeName);
        dest.writeValue(this.endProvinceId);
        dest.writeString(this.endProvinceName);
        dest.writeValue(this.endCityId);
        dest.writeString(this.endCityName);
        dest.writeValue(this.endCountyId);
        dest.writeString(this.endCountyName);
        dest.writeString(this.vehicleNumber);
        dest.writeString(this.trailerNumber);
        // A null Date becomes -1. The reader maps any -1 back to null, so a null transBeginTime
        // arrives as null.
        dest.writeLong(this.transBeginTime != null ? this.transBeginTime.getTime() : -1);
        dest.writeLong(this.transDepartTime != null ? this.transDepartTime.getTime() : -1);
        dest.writeLong(this.transArriveTime != null ? this.transArriveTime.getTime() : -1);
        dest.writeLong(this.transEndTime != null ? this.transEndTime.getTime() : -1);
        dest.writeValue(this.volume);
        dest.writeValue(this.weight);
        dest.writeValue(this.adjustVolume);
        dest.writeValue(this.adjustWeight);
        dest.writeString(this.rejectReason);
        dest.writeValue(this.rejectType);
        dest.writeValue(this.driverAdjustNumber);
        // A null list is written as length -1, and createTypedArrayList then returns null rather
        // than an empty list.
        dest.writeTypedList(this.dataAdjustedHistory);
        dest.writeStringList(this.loadPhotos);
        dest.writeStringList(this.vehicleReceiptBillPhotos);
        dest.writeStringList(this.signInReceiptBillPhotos);
        // These three fields are written after the lists, and the constructor reads them after the
        // lists too.
        dest.writeString(this.carrierCode);
        dest.writeValue(this.haveContract);
        dest.writeString(this.linkMessage);
    }

    /**
     * Rebuilds the object by reading fields in the exact order writeToParcel wrote them. CREATOR
     * calls it through createFromParcel.
     */
    protected TransFeeBillDetailDto(Parcel in) {
        this.transFeeCode = in.readString();
        this.billCode = in.readString();
        // The cast is needed because readValue returns Object. Passing Integer's class loader lets
        // the tagged value be resolved to its boxed type.
        this.billType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transTypeName = in.readString();
        this.transWay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transWayName = in.readString();
        this.carLoadType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.approveStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginNodeCode = in.readString();
        this.beginNodeName = in.readString();
        this.beginProvinceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginProvinceName = in.readString();
        this.beginCityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginCityName = in.readString();
        this.beginCountyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginCountyName = in.readString();
        this.endNodeCode = in.readString();
        this.endNodeName = in.readString();
        this.endProvinceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endProvinceName = in.readString();
        this.endCityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endCityName = in.readString();
        this.endCountyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endCountyName = in.readString();
        this.vehicleNumber = in.readString();
        this.trailerNumber = in.readString();
        // The raw long is read first, so the -1 marker can be tested before a Date is built.
        long tmpTransBeginTime = in.readLong();
        this.transBeginTime = tmpTransBeginTime == -1 ? null : new Date(tmpTransBeginTime);
        long tmpTransDepartTime = in.readLong();
        this.transDepartTime = tmpTransDepartTime == -1 ? null : new Date(tmpTransDepartTime);
        long tmpTransArriveTime = in.readLong();
        this.transArriveTime = tmpTransArriveTime == -1 ? null : new Date(tmpTransArriveTime);
        long tmpTransEndTime = in.readLong();
        this.transEndTime = tmpTransEndTime == -1 ? null : new Date(tmpTransEndTime);
        this.volume = (Double) in.readValue(Double.class.getClassLoader());
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.adjustVolume = (Double) in.readValue(Double.class.getClassLoader());
        this.adjustWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.rejectReason = in.readString();
        this.rejectType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverAdjustNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt by AdjustedTransDataDto.CREATOR, in the order writeTypedList
        // wrote them.
        this.dataAdjustedHistory = in.createTypedArrayList(AdjustedTransDataDto.CREATOR);
        this.loadPhotos = in.createStringArrayList();
        this.vehicleReceiptBillPhotos = in.createStringArrayList();
        this.signInReceiptBillPhotos = in.createStringArrayList();
        this.carrierCode = in.readString();
        this.haveContract = (Integer) in.readValue(Integer.class.getClassLoader());
        this.linkMessage = in.readString();
    }


    /**
     * Android finds this public static final field named CREATOR to rebuild TransFeeBillDetailDto
     * objects from a Parcel.
     */
    public static final Parcelable.Creator<TransFeeBillDetailDto> CREATOR = new Parcelable.Creator<TransFeeBillDetailDto>() {
        @Override
        public TransFeeBillDetailDto createFromParcel(Parcel source) {
            return new TransFeeBillDetailDto(source);
        }

        @Override
        public TransFeeBillDetailDto[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which the framework
            // uses when unparcelling arrays of this type.
            return new TransFeeBillDetailDto[size];
        }
    };
}
