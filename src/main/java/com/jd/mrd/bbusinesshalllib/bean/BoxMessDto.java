/*
 * Parcelable record of one box: a product code and name, a price protect amount, a label URL,
 * three goods URL slots and a show flag. writeToParcel and the Parcel constructor handle the eight
 * fields in one fixed order, which BoxInfoDto relies on when it parcels a list of these. The
 * setters store whatever they receive; nothing checks the URLs or the amount.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个箱子的录入信息
 */
public class BoxMessDto implements Parcelable {

    private String productCode;
    private String productName;
    /**
     * Stored as a double, so decimal amounts such as 0.1 are held as binary approximations.
     */
    private double priceProtectMoney;
    private String labelUrl;
    private String goodsUrlFirst;
    private String goodsUrlSecond;
    private String goodsUrlThird;
    /**
     * Defaults to false and is carried through the Parcel as a single byte.
     */
    private boolean show;

    public BoxMessDto() {
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getPriceProtectMoney() {
        return priceProtectMoney;
    }

    public void setPriceProtectMoney(double priceProtectMoney) {
        this.priceProtectMoney = priceProtectMoney;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public String getGoodsUrlFirst() {
        return goodsUrlFirst;
    }

    public void setGoodsUrlFirst(String goodsUrlFirst) {
        this.goodsUrlFirst = goodsUrlFirst;
    }

    public String getGoodsUrlSecond() {
        return goodsUrlSecond;
    }

    public void setGoodsUrlSecond(String goodsUrlSecond) {
        this.goodsUrlSecond = goodsUrlSecond;
    }

    public String getGoodsUrlThird() {
        return goodsUrlThird;
    }

    public void setGoodsUrlThird(String goodsUrlThird) {
        this.goodsUrlThird = goodsUrlThird;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeDouble(this.priceProtectMoney);
        dest.writeString(this.labelUrl);
        dest.writeString(this.goodsUrlFirst);
        dest.writeString(this.goodsUrlSecond);
        dest.writeString(this.goodsUrlThird);
        // Encodes the flag as a byte, with true as 1 and false as 0; the reader below treats any
        // nonzero byte as true.
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
    }

    protected BoxMessDto(Parcel in) {
        this.productCode = in.readString();
        this.productName = in.readString();
        // The double is read between the two name strings and the URL strings, exactly where
        // writeToParcel put it; reordering either side shifts every later field.
        this.priceProtectMoney = in.readDouble();
        this.labelUrl = in.readString();
        this.goodsUrlFirst = in.readString();
        this.goodsUrlSecond = in.readString();
        this.goodsUrlThird = in.readString();
        this.show = in.readByte() != 0;
    }

    /**
     * BoxInfoDto's createTypedArrayList uses this CREATOR to rebuild each list element.
     */
    public static final Creator<BoxMessDto> CREATOR = new Creator<BoxMessDto>() {
        @Override
        public BoxMessDto createFromParcel(Parcel source) {
            return new BoxMessDto(source);
        }

        @Override
        public BoxMessDto[] newArray(int size) {
            return new BoxMessDto[size];
        }
    };
}
