/*
 * One ongoing work item of the driver with its route endpoints; isChecked starts false.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import java.io.Serializable;

/**
 * 获取当前司机的运单的信息的实体类
 */
public class TransWorkSimpleItemDto implements Serializable {
    public String transWorkItemCode;
    public String beginNodeName;
    public String endNodeName;
    public boolean isChecked = false;
}
