/*
 * Holds one shop sign-in history entry (date, weekday and shop name as strings), which can be
 * passed between components as a Parcelable or through Java serialization. The Parcel form writes
 * the three fields in a fixed order that CREATOR reads back in the same order.
 */
package com.jd.mrd.jdhelp.site.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 *    网点签到填报记录实体类
 */
public class SiteSignHistoryDto implements Parcelable,Serializable {

    private static final long serialVersionUID = 1L;
    private String  signatureDate;
    private String signatureWeek;
    private String shopName;

    public String getSignatureDate() {
        return signatureDate;
    }

    public void setSignatureDate(String signatureDate) {
        this.signatureDate = signatureDate;
    }

    public String getSignatureWeek() {
        return signatureWeek;
    }

    public void setSignatureWeek(String signatureWeek) {
        this.signatureWeek = signatureWeek;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order date, week, shop name is the contract with createFromParcel; adding or
        // reordering a field here needs the same change there, or values land in the wrong fields.
        dest.writeString(signatureDate);
        dest.writeString(signatureWeek);
        dest.writeString(shopName);
    }

    public static final Creator<SiteSignHistoryDto> CREATOR = new
            Creator<SiteSignHistoryDto>() {

                @Override
                public SiteSignHistoryDto createFromParcel(Parcel source) {
                    // Builds through the no-argument constructor and assigns fields directly,
                    // reading strings in exactly the order writeToParcel wrote them.
                    SiteSignHistoryDto historyDto = new SiteSignHistoryDto();
                    historyDto.signatureDate = source.readString();
                    historyDto.signatureWeek = source.readString();
                    historyDto.shopName = source.readString();
                    return historyDto;
                }

                @Override
                public SiteSignHistoryDto[] newArray(int size) {
                    return new SiteSignHistoryDto[size];
                }
            };
}
