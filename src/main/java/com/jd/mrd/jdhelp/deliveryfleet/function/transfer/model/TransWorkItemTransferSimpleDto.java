/*
 * A transfer item awaiting confirmation: it is sent back in batchAcceptOrRefuse, and
 * changeCarAndScan and scanFinish read its item code and transfer number.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

/**
 * 换车确认的实体类数据
 */
public class TransWorkItemTransferSimpleDto extends MsgResponseInfo implements Serializable {
    public String transWorkItemCode;
    public Integer transferNum;
    public String oldVehicleNumber;
    public String oldDriverCode;
    public String oldDriverName;
    public String beginNodeCode;
    public String beginNodeName;
    public String endNodeCode;
    public String endNodeName;
    /**
     * Gson writes every non-transient field, so isChecked and inherited fields travel in the batch
     * payload too.
     */
    public boolean isChecked;
    public String transWorkCode;
}
