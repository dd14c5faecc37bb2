/*
 * Class given to the request bean by getAcceptTransferItems and getToConfirmChangeCarItems,
 * holding a list of transfer items.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 查询换车确认接口的返回的实体类
 */
public class TransWorkItemTransferSimpleResponseDto extends MsgResponseInfo implements Serializable {
    public List<TransWorkItemTransferSimpleDto> data;
}
