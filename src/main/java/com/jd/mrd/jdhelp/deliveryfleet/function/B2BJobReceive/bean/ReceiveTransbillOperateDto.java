/*
 * Serializable record of one operation on a pickup waybill: who did it and when, the package and
 * goods counts, the volume and the weight, and its goods lines.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiveTransbillOperateDto implements Serializable {
    /**
     * The boxed Integer and Double fields can stay null, while the int amounts default to 0.
     */
    public Integer carrierType;

    public Integer packageRealAmount;
    public String operateTime;
    public String operateUserCode;
    public String receiveTransbillCode;
    public String receiveJobCode;
    public int goodsAmount;
    public int goodsRealAmount;
    public Double goodsVolume;
    public Double goodsWeight;

    public List<DeliveryGoodsDetailDto> goodsDetails;

}
