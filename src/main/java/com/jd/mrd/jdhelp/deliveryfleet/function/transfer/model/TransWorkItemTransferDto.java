/*
 * One row of the list in TransWorkItemTransferResponseDto: a work item moved from an old carrier,
 * driver and vehicle to a new one, with status and transfer number.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

/**
 * 换车运单列表的实体类
 */
public class TransWorkItemTransferDto {
    public String  transWorkCode;
    public String  transWorkItemCode;
    public String  beginNodeName;
    public String  endNodeName;
    public String  oldCarrierCode;
    /**
     * The boxed Integer fields can be null when a reply leaves them out, so unbox them with care.
     */
    public Integer oldCarrierType;
    public String  oldCarrierDriverCode;
    public String  oldCarrierDriverName;
    public String  oldCarrierName;
    public String  oldCarrierDriverPhone;
    public String  oldVehicleNumber;
    public String  newCarrierCode;
    public Integer newCarrierType;
    public String  newCarrierDriverCode;
    public String  newCarrierDriverName;
    public String  newCarrierDriverPhone;
    public String  newVehicleNumber;
    public Integer transferStatus;
    public Integer transferNum;
}
