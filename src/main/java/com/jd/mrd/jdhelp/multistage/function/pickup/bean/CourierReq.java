package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;

import java.io.Serializable;

/**
 * Base for courier requests. The constructor fills the operator id, carrier number and operator
 * name from CommonBase, so each new instance carries the values current at creation time.
 */
public class CourierReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private int operatorId;

    private String operatorName = "";

    private String carrierNo = "";
    
    /**
     * phoneNum is a primitive long, so getPhoneNum never returns null and reads 0 until set.
     */
    private long phoneNum;

    public CourierReq() {
        // If CommonBase supplies the operator id as a string, it must be numeric, or
        // Integer.valueOf throws NumberFormatException here.
        setOperatorId(Integer.valueOf(CommonBase.getOperatorId()));
        setCarrierNo(CommonBase.getCarrierNo());
        setOperatorName(CommonBase.getOperatorName());
    }

    /**
     * @return the operatorId
     */
    public Integer getOperatorId() {
        return operatorId;
    }

    /**
     * @param operatorId the operatorId to set
     */
    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * @return the operatorName
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * @param operatorName the operatorName to set
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * @return the carrierNo
     */
    public String getCarrierNo() {
        return carrierNo;
    }

    /**
     * @param carrierNo the carrierNo to set
     */
    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

	/**
	 * @return the phoneNum
	 */
	public Long getPhoneNum() {
		return phoneNum;
	}

	/**
	 * @param phoneNum the phoneNum to set
	 */
	public void setPhoneNum(Long phoneNum) {
		this.phoneNum = phoneNum;
	}
    
}
