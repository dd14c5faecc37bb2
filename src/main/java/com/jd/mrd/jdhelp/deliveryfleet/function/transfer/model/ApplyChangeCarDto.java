/*
 * Request body for a change-car application, filled by TransferRequest.applyChangeCar and sent as
 * the sole element of a JSON array.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写运单列表的实体类
 */
public class ApplyChangeCarDto implements Serializable {
    public List<String> transWorkItemCodeList = new ArrayList<>();
    /**
     * flag is left at 0 by applyChangeCar.
     */
    public int carrierType;
    public String carrierDriverCode;
    public int flag;
    public String vehicleNumber;
}
