package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class JdCommandRequestBean implements Serializable {

	public String data;

}
