/*
 * Plain serializable holder for the fields the service sends for one waybill package; it has no
 * logic, so every rule about these values lives in the code that reads them.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class FaceBillDto implements Serializable {

	public String waybillCode;
	public int packageOrder;
	public int packageCount;
	public boolean isBBusiness;
	public int isWeight;
	public int businessFlag;
	public String transWayName;
	public String roadOrSpot;
	public String siteName;
	/**
	 * specialNeed has no initializer, so it stays null, not empty, when the json omits it.
	 */
	public List<String> specialNeed;
	public String beginNodeName;
	public String beginSlideCode;
	public String endNodeName;
	public String endSlideCode;
	public String receiverAddress;
	public String companyName;
	public String receiverName;
	public String receiverPhone;
	public String productType;
	public String originalTabletrolleyCode;
	public String destinationTabletrolleyCode;

}
