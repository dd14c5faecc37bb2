/*
 * Wraps the list of barcode records returned by the pickup request; the detail screen reads only
 * the first element.
 */
package com.jd.mrd.jdhelp.largedelivery.function.pickup.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.ArrayList;
import java.util.List;

public class PickUpInfoRequestBean extends LDBaseBean {
	
	/**
	 * Starts as an empty list, but the setter can replace it with null, so callers check for both.
	 */
	private List<PS_Order_Barcode> PS_Order_Barcode_List =new ArrayList<PS_Order_Barcode>();

	public List<PS_Order_Barcode> getPS_Order_Barcode_List() {
		return PS_Order_Barcode_List;
	}

	public void setPS_Order_Barcode_List(
			List<PS_Order_Barcode> pS_Order_Barcode_List) {
		PS_Order_Barcode_List = pS_Order_Barcode_List;
	}
	
	

}
