/*
 * Order query and update parameters. The station number and account are read from CommonBase each
 * time an instance is created. All other fields stay null until set, and the flags are boxed
 * Bytes, so an unset value stays null rather than 0. The list fragment sets only soMainStatus, to
 * its tab type, before querying.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class SoMainParam {

     /**
      * 小站编号
      */
     private String miniWarehouseNo = CommonBase.getStationId();
     /**
      * 配送员账号
      */
     private String jdPin = CommonBase.getInterfaceParam();
     /**
      * 运单号
      */
     private String waybillCode;
     /**
      * 处理状态
      */
     private Byte handleStatus;
     /**
      * 预计再配送时间段
      */
     private String expectedReDeliveryTimePeriod;
     /**
      * 改派原因Id
      */
     private String reDeliveryId;
     /**
      * 改派原因名称
      */
     private String reDeliveryName;
     /**
      * 拒收原因
      */
     private String refuseReasonId;
     /**
      * 拒收原因名称
      */
     private String refuseReasonName;
	 /**
	  * Boxed like the other flags, so an unset value stays null instead of defaulting to 0.
	  */
	 private Byte isCRequest;

     /**
      * 配送状态
      */
	 private Byte soMainStatus;

	 /**
	  * Null unless set; the list fragment stores its type byte here through autoboxing.
	  */
	 public Byte getSoMainStatus() {
		return soMainStatus;
	}

     public void setSoMainStatus(Byte soMainStatus) {
		this.soMainStatus = soMainStatus;
	}

	 public String getMiniWarehouseNo() {
        return miniWarehouseNo;
    }

    /**
     * Replaces the station number read from CommonBase when the object was created.
     */
    public void setMiniWarehouseNo(String miniWarehouseNo) {
        this.miniWarehouseNo = miniWarehouseNo;
    }


    public String getJdPin() {
        return jdPin;
    }

    /**
     * Replaces the account read from CommonBase when the object was created.
     */
    public void setJdPin(String jdPin) {
        this.jdPin = jdPin;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public Byte getHandleStatus() {
        return handleStatus;
    }

    /**
     * Null means no status was set, unlike a primitive byte, which would default to 0.
     */
    public void setHandleStatus(Byte handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getExpectedReDeliveryTimePeriod() {
        return expectedReDeliveryTimePeriod;
    }

    /**
     * Kept as a plain string; nothing here checks its format.
     */
    public void setExpectedReDeliveryTimePeriod(String expectedReDeliveryTimePeriod) {
        this.expectedReDeliveryTimePeriod = expectedReDeliveryTimePeriod;
    }

    public String getReDeliveryId() {
        return reDeliveryId;
    }

    /**
     * The id and name of the reason are set separately, and nothing here keeps them consistent.
     */
    public void setReDeliveryId(String reDeliveryId) {
        this.reDeliveryId = reDeliveryId;
    }

    public String getReDeliveryName() {
        return reDeliveryName;
    }

    public void setReDeliveryName(String reDeliveryName) {
        this.reDeliveryName = reDeliveryName;
    }

    public String getRefuseReasonId() {
        return refuseReasonId;
    }

    /**
     * The refuse reason id and name are separate fields; setting one leaves the other as it was.
     */
    public void setRefuseReasonId(String refuseReasonId) {
        this.refuseReasonId = refuseReasonId;
    }

    public String getRefuseReasonName() {
        return refuseReasonName;
    }

    public void setRefuseReasonName(String refuseReasonName) {
        this.refuseReasonName = refuseReasonName;
    }

    public Byte getIsCRequest() {
        return isCRequest;
    }

    /**
     * Null means not set; any byte value is stored as given.
     */
    public void setIsCRequest(Byte isCRequest) {
        this.isCRequest = isCRequest;
    }
}
