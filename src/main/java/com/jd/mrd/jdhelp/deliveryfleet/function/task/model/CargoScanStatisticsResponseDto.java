/*
 * Adds a public CargoScanStatisticsDto data payload to MsgResponseInfo for deserializing a scan
 * statistics response.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class CargoScanStatisticsResponseDto extends MsgResponseInfo implements Serializable {
    public CargoScanStatisticsDto data;

}
