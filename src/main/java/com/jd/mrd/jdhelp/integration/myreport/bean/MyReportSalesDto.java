/*
 * Holds one row of the warehouse top-five list: warehouse number, name and total, all as strings,
 * with a toString listing the three fields.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;

public class MyReportSalesDto extends MsgResponseInfo {

	String warehouseNo, warehouseName, totalNum;

	public String getTotalNum() {
		return totalNum;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public String getWarehouseNo() {
		return warehouseNo;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public void setWarehouseNo(String warehouseNo) {
		this.warehouseNo = warehouseNo;
	}

	@Override
	public String toString() {
		return "MyReportSalesDto{" +
				"warehouseNo='" + warehouseNo + '\'' +
				", warehouseName='" + warehouseName + '\'' +
				", totalNum='" + totalNum + '\'' +
				'}';
	}
}
