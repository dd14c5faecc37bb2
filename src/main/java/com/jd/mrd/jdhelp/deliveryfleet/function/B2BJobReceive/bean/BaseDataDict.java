package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

// generated-bean
public class BaseDataDict implements Serializable {



}
