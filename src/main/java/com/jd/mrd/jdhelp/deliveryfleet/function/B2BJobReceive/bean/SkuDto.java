package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

// generated-bean
public class SkuDto implements Serializable {

	public String codeType;
	public String goodCount;
	public String realCount;
	public String codes;
	public String skuCode;
	public String snCode;
	public String goodName;
	public String remark;
	public String snManage;

}
