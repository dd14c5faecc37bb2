/*
 * Subclass of the bbusinesshalllib PayDto that adds no state. Each constructor only forwards its
 * arguments to the matching superclass constructor.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import android.os.Parcel;
import com.jd.mrd.bbusinesshalllib.bean.FreightDetailDto;

/**
 * 同 com.jd.mrd.bbusinesshalllib.bean.PayDto（这里的页面用这个名字）
 */
public class PayDto extends com.jd.mrd.bbusinesshalllib.bean.PayDto {

    public PayDto() {
    }

    public PayDto(String waybillCode, int carrierType, String carrierUserCode, int source) {
        super(waybillCode, carrierType, carrierUserCode, source);
    }

    public PayDto(String waybillCode, int carrierType, String carrierUserCode, int source, double totalMoney) {
        super(waybillCode, carrierType, carrierUserCode, source, totalMoney);
    }

    public PayDto(FreightDetailDto dto) {
        super(dto);
    }

    /**
     * The Parcel constructor forwards to the superclass reader. This subclass has no fields of its
     * own, so it reads nothing extra.
     */
    protected PayDto(Parcel in) {
        super(in);
    }
}
