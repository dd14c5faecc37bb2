package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

// generated-bean
public class TransWorkItemDetailRealCountResponseDto extends MsgResponseInfo implements Serializable {



}
