/*
 * Class given to the request bean by queryOngoingTransWorkItems, wrapping a list of the driver's
 * ongoing work items.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取当前司机的运单的信息的实体类
 */
public class TransWorkSimpleItemResponseDto extends MsgResponseInfo implements Serializable {
    public List<TransWorkSimpleItemDto> data;
}
