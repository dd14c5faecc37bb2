/*
 * One request body shared by the scan, complete and change-car calls, each setting only the fields
 * it needs.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import java.io.Serializable;

/**
 * 运单数据的实体类
 */
public class BillScanDto implements Serializable {

    public String billCode;
    public String transWorkItemCode;
    public int    carrierType;
    public String carrierDriverCode;
    public int validateFlag;
    public String vehicleNumber;
    public int transferNum;

}
