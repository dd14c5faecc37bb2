/*
 * Holds a business response with amount totals kept as strings: overall, install, aftermarket and
 * clean. It also holds a list of per-period RecordCount entries and a JDBean with bean counts.
 * Every field is null until its setter runs.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;

public class BusinessRecord extends BusinessBean {
	// 记录信息
	private ArrayList<RecordCount> recordCounts;
	// 总的收益金额
	private String total;
    // 安装金额
	private String totalInstall;
	// 售后服务金额
	private String totalaftermarket;
	// 清理金额
	private String totalClean;
    // 京豆情况
	private JDBean jdBean;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTotalInstall() {
		return totalInstall;
	}

	public void setTotalInstall(String totalInstall) {
		this.totalInstall = totalInstall;
	}

	public String getTotalaftermarket() {
		return totalaftermarket;
	}

	public void setTotalaftermarket(String totalaftermarket) {
		this.totalaftermarket = totalaftermarket;
	}

	public JDBean getJdBean() {
		return jdBean;
	}

	public void setJdBean(JDBean jdBean) {
		this.jdBean = jdBean;
	}

	public ArrayList<RecordCount> getRecordCounts() {
		return recordCounts;
	}

	public void setRecordCounts(ArrayList<RecordCount> recordCounts) {
		this.recordCounts = recordCounts;
	}

	/**
	 * The text includes only the record list and three of the totals; totalClean and jdBean are
	 * left out.
	 */
	@Override
	public String toString() {
		return "BusinessRecord [recordCounts=" + recordCounts + ", total="
				+ total + ", totalInstall=" + totalInstall
				+ ", totalaftermarket=" + totalaftermarket + "]";
	}

	/**
	 * Clean total, a string like the other totals.
	 */
	public String getTotalClean() {
		return totalClean;
	}

	public void setTotalClean(String totalClean) {
		this.totalClean = totalClean;
	}

}
