package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

// generated-bean
public class ReceiveJobPageResponseDto extends MsgResponseInfo implements Serializable {

	public String data;

}
