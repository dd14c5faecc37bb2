/*
 * Parcelable summary for one box type: a type code, a box count, a total guarantee value and a
 * list of per-box BoxMessDto entries. The nested list is written with writeTypedList and read with
 * createTypedArrayList using BoxMessDto.CREATOR, so each element is flattened through BoxMessDto's
 * own writeToParcel and rebuilt by its Parcel constructor.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 仓储订单按箱型统计的箱子信息（boxType 3 定制箱、4 大件、5 小件）
 */
public class BoxInfoDto implements Parcelable {

    private int boxType;
    private int boxNum;
    private double allGuaranteeValue;
    private List<BoxMessDto> boxMessList;

    public BoxInfoDto() {
    }

    /**
     * Leaves allGuaranteeValue at 0.0 and boxMessList null until they are set.
     */
    public BoxInfoDto(int boxType, int boxNum) {
        this.boxType = boxType;
        this.boxNum = boxNum;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public double getAllGuaranteeValue() {
        return allGuaranteeValue;
    }

    public void setAllGuaranteeValue(double allGuaranteeValue) {
        this.allGuaranteeValue = allGuaranteeValue;
    }

    public List<BoxMessDto> getBoxMessList() {
        return boxMessList;
    }

    public void setBoxMessList(List<BoxMessDto> boxMessList) {
        this.boxMessList = boxMessList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.boxType);
        dest.writeInt(this.boxNum);
        dest.writeDouble(this.allGuaranteeValue);
        // A null list is written as a null marker, and createTypedArrayList then returns null, so
        // null is kept across the Parcel instead of turning into an empty list.
        dest.writeTypedList(this.boxMessList);
    }

    protected BoxInfoDto(Parcel in) {
        this.boxType = in.readInt();
        this.boxNum = in.readInt();
        this.allGuaranteeValue = in.readDouble();
        // The list is read last, matching the write order of int, int, double, list; moving it
        // earlier would misread every field after it.
        this.boxMessList = in.createTypedArrayList(BoxMessDto.CREATOR);
    }

    public static final Creator<BoxInfoDto> CREATOR = new Creator<BoxInfoDto>() {
        @Override
        public BoxInfoDto createFromParcel(Parcel source) {
            return new BoxInfoDto(source);
        }

        @Override
        public BoxInfoDto[] newArray(int size) {
            return new BoxInfoDto[size];
        }
    };
}
