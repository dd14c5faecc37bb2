/*
 * Carries the result of a finished pickup so it can be passed between Android components as a
 * Parcelable. Two constructors build it from a ReceiveOrderDto or a PayDto: they copy the waybill
 * and job codes, carrier and operator, weight, volume and package count, convert the packing items
 * through ObjectItemTranslateUtils, and stamp the current time as text. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR links that
 * constructor to the framework. Fields are public, and only a few also have setters.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.mrd.bbusinesshalllib.utils.ObjectItemTranslateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 揽收完成的操作信息
 */
public class ReceiveTransbillOperateDto implements Parcelable {

    public String receiveTransbillCode;
    public String receiveJobCode;
    public int carrierType;
    public String operateUserCode;
    public String operateTime;
    public int operateTerminal;
    public Integer source;
    public int goodsAmount;
    public int goodsRealAmount;
    public double goodsWeight;
    public double goodsVolume;
    public int packageRealAmount;
    public int realStorageDays;
    public List<PackingInfoDto> packingInfoDtos;
    public List<BoxInfoDto> boxInfoList;
    public List<DeliveryGoodsDetailDto> goodsDetails;

    public ReceiveTransbillOperateDto() {
    }

    /**
     * Maps the order's gross weight, gross volume and express item count onto goodsWeight,
     * goodsVolume and packageRealAmount. goodsAmount, goodsRealAmount and realStorageDays stay 0,
     * while source, boxInfoList and goodsDetails stay null.
     */
    public ReceiveTransbillOperateDto(ReceiveOrderDto dto) {
        this.receiveTransbillCode = dto.getWaybillCode();
        this.receiveJobCode = dto.getReceiveJobCode();
        this.carrierType = dto.getCarrierType();
        this.operateUserCode = dto.getCarrierUserCode();
        this.goodsWeight = dto.getGrossWeight();
        this.goodsVolume = dto.getGrossVolume();
        this.packageRealAmount = dto.getExpressItemQty();
        this.packingInfoDtos = ObjectItemTranslateUtils.lwbB2bBoxItemDtoToPackingInfoDto(dto);
        // Both mapping constructors set the terminal code to the same fixed value, 2.
        this.operateTerminal = 2;
        // Uses the device clock in the default time zone at construction time; HH is a 24-hour
        // field, so 2 p.m. is written as 14. A new formatter is created for each call.
        this.operateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Same mapping as the order constructor, but weight, volume and package count come from the
     * payment's totalWeight, totalVolume and amount, and the packing list comes from its delivery
     * packing info.
     */
    public ReceiveTransbillOperateDto(PayDto dto) {
        this.receiveTransbillCode = dto.getWaybillCode();
        this.receiveJobCode = dto.getReceiveJobCode();
        this.carrierType = dto.getCarrierType();
        this.operateUserCode = dto.getCarrierUserCode();
        this.goodsWeight = dto.getTotalWeight();
        this.goodsVolume = dto.getTotalVolume();
        this.packageRealAmount = dto.getAmount();
        this.packingInfoDtos = ObjectItemTranslateUtils.deliveryPackingInfoDtoToPackingInfoDto(dto.getDeliveryPackingInfoList());
        this.operateTerminal = 2;
        this.operateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public List<PackingInfoDto> getPackingInfoDtos() {
        return packingInfoDtos;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public void setOperateUserCode(String operateUserCode) {
        this.operateUserCode = operateUserCode;
    }

    public void setReceiveJobCode(String receiveJobCode) {
        this.receiveJobCode = receiveJobCode;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.receiveTransbillCode);
        dest.writeString(this.receiveJobCode);
        dest.writeInt(this.carrierType);
        dest.writeString(this.operateUserCode);
        dest.writeString(this.operateTime);
        dest.writeInt(this.operateTerminal);
        // writeValue stores a type marker with the value, so a null source survives the round
        // trip, which writeInt could not carry.
        dest.writeValue(this.source);
        dest.writeInt(this.goodsAmount);
        dest.writeInt(this.goodsRealAmount);
        dest.writeDouble(this.goodsWeight);
        dest.writeDouble(this.goodsVolume);
        dest.writeInt(this.packageRealAmount);
        dest.writeInt(this.realStorageDays);
        // The packing list uses the typed form and is rebuilt with PackingInfoDto.CREATOR. The
        // other two lists go through writeList, which tags each element's type and needs a class
        // loader when it is read back.
        dest.writeTypedList(this.packingInfoDtos);
        dest.writeList(this.boxInfoList);
        dest.writeList(this.goodsDetails);
    }

    protected ReceiveTransbillOperateDto(Parcel in) {
        this.receiveTransbillCode = in.readString();
        this.receiveJobCode = in.readString();
        this.carrierType = in.readInt();
        this.operateUserCode = in.readString();
        this.operateTime = in.readString();
        this.operateTerminal = in.readInt();
        // Cast matches the writeValue above; it yields null when null was written.
        this.source = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goodsAmount = in.readInt();
        this.goodsRealAmount = in.readInt();
        this.goodsWeight = in.readDouble();
        this.goodsVolume = in.readDouble();
        this.packageRealAmount = in.readInt();
        this.realStorageDays = in.readInt();
        // createTypedArrayList gives null back when a null list was written.
        this.packingInfoDtos = in.createTypedArrayList(PackingInfoDto.CREATOR);
        // Both of these lists are created here before readList fills them, so an unparceled
        // instance holds list objects for them rather than null.
        this.boxInfoList = new ArrayList<BoxInfoDto>();
        in.readList(this.boxInfoList, BoxInfoDto.class.getClassLoader());
        this.goodsDetails = new ArrayList<DeliveryGoodsDetailDto>();
        in.readList(this.goodsDetails, DeliveryGoodsDetailDto.class.getClassLoader());
    }

    /**
     * Required by Parcelable; the framework calls it to rebuild single instances and to allocate
     * arrays.
     */
    public static final Creator<ReceiveTransbillOperateDto> CREATOR = new Creator<ReceiveTransbillOperateDto>() {
        @Override
        public ReceiveTransbillOperateDto createFromParcel(Parcel source) {
            return new ReceiveTransbillOperateDto(source);
        }

        @Override
        public ReceiveTransbillOperateDto[] newArray(int size) {
            return new ReceiveTransbillOperateDto[size];
        }
    };
}
