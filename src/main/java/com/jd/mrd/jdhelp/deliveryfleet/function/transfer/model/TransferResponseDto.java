/*
 * Class given to the request bean by several scan, complete and apply calls; data is a plain
 * string.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class TransferResponseDto extends MsgResponseInfo implements Serializable {
    public String data;
}
