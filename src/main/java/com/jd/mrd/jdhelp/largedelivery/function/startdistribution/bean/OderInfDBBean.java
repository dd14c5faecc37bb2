/*
 * Maps three order columns of the PS_Orders table through xutils annotations: packing details,
 * after-sales contact phone and order source. It also turns the stored packing code into a label
 * for display.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name="PS_Orders")
public class OderInfDBBean {
	
	/**
	 * Primary key of the row; this class gives it no getter or setter.
	 */
	@Id
	private int id;
	
	@Column(column = "PackingDetails")
	private int PackingDetails;//	 包装详情0.未知，1.原包，2.非原包,
	
	@Column(column = "AfsContactsTel")
	private String AfsContactsTel;// 售后联系人电话
	
	@Column(column = "ordersource")
	private String orderSource;// 订单来源
	
	public int getPackingDetails() {
		return PackingDetails;
	}
	/**
	 * Starts from 未知 and only codes 1 and 2 replace it. For example, 1 gives 原包, 2 gives 非原包, and
	 * 0, 5 or a negative number all stay 未知.
	 */
	public String getPackingDetailsString() {
		String PackingDetailsstr="未知";
		switch (PackingDetails) {
		case 1:
			PackingDetailsstr="原包";
			break;
		case 2:
			PackingDetailsstr="非原包";
			break;
		default:
			break;
		}
		return PackingDetailsstr;
	}
	public void setPackingDetails(int packingDetails) {
		PackingDetails = packingDetails;
	}
	public String getAfsContactsTel() {
		return AfsContactsTel;
	}
	public void setAfsContactsTel(String afsContactsTel) {
		AfsContactsTel = afsContactsTel;
	}
	public String getOrderSource() {
		return orderSource;
	}
	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}
	
}
