/*
 * Request body for batchAcceptOrRefuse: chosen transfer items, driver identity, vehicle and one
 * flag, sent inside a JSON array.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 换车确认列表的实体类
 */
public class ChangeCarConfirmDto implements Serializable {
    public List<TransWorkItemTransferSimpleDto> transWorkItemTansferList = new ArrayList<>();
    public int carrierType;
    public String carrierDriverCode;
    public int flag;
    public String vehicleNumber;
}
