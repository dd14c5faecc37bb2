/*
 * Class handed to the request bean by queryAcceptOrNotAccept; adds a list of transfer rows to
 * MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class TransWorkItemTransferResponseDto extends MsgResponseInfo implements Serializable {
    public List<TransWorkItemTransferDto> data;
}
