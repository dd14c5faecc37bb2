/*
 * Holds one line-chart point: a dt value and its deliverSoNum, both kept as strings, with toString
 * printing dt first.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;

public class MyReportChartDto extends MsgResponseInfo {
	String deliverSoNum, dt;

	public String getDeliverSoNum() {
		return deliverSoNum;
	}

	public String getDt() {
		return dt;
	}

	
	public void setDeliverSoNum(String deliverSoNum) {
		this.deliverSoNum = deliverSoNum;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	@Override
	public String toString() {
		return "MyReportChartDto{" +
				"dt='" + dt + '\'' +
				", deliverSoNum='" + deliverSoNum + '\'' +
				'}';
	}
}
