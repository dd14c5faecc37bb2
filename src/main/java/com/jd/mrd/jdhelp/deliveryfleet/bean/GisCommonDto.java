package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class GisCommonDto extends MsgResponseInfo implements Serializable {



}
