/*
 * Holds an order's company, address, state, box code, and running order and package counts,
 * annotated for the same table as CollectDBBean. The address is encrypted with DesUtil on set and
 * decrypted on get, so once set the field holds only the encrypted form. The counters change
 * through increment and decrement helpers that floor at zero, and equality is decided by company
 * code alone.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.largedelivery.utils.DesUtil;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

/**
 * @Description 订单信息
 * @ClassName: CollectOrderBean
 */

@Table(name = "PS_Orders")
public class CollectOrderBean {

	@Id
	private int id;

	@Column(column = "orderId")
	private String orderId = "";// 订单号

	private int orderNum;

	@Column(column = "companyName")
	private String companyName = ""; // 单位名称

	@Column(column = "address")
	private String address = ""; // 地址（加密存储）

	@Column(column = "CompanyCode")
	private String companyCode = ""; // 商家代码

	@Column(column = "totalPackageNum")
	private int totalPackageNum; // 包裹总件数

	@Column(column = "state")
	private String state; // 状态

	private int collectOrderNum;

	@Column(column = "boxNo")
	private String boxNo; // 操作箱码

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderid) {
		this.orderId = orderid;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * Callers pass plain text, and only the encrypted result is kept.
	 */
	public void setAddress(String address) {
		this.address = DesUtil.encrypt(address);
	}

	/**
	 * Decrypts on each call rather than caching the plain text.
	 */
	public String getAddress() {
		return DesUtil.decrypt(address);
	}

	/**
	 * There is no upper bound; only the decrement helpers clamp.
	 */
	public void sumOrderNum() {
		orderNum++;
	}

	public void sumGoodsNum(int num) {
		totalPackageNum += num;
	}

	/**
	 * Example: with a total of 3, delGoodsNum(5) gives -2, which is stored as 0.
	 */
	public void delGoodsNum(int num) {
		totalPackageNum -= num;
		if (totalPackageNum < 0) {
			totalPackageNum = 0;
		}
	}

	public void delOrderNum() {
		orderNum--;
		if (orderNum < 0) {
			orderNum = 0;
		}
	}

	public int getTotalPackageNum() {
		return totalPackageNum;
	}

	public void setTotalPackageNum(int totalPackageNum) {
		this.totalPackageNum = totalPackageNum;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getCollectOrderNum() {
		return collectOrderNum;
	}

	public void setCollectOrderNum(int collectOrderNum) {
		this.collectOrderNum = collectOrderNum;
	}

	public String getBoxNo() {
		return boxNo;
	}

	public void setBoxNo(String boxNo) {
		this.boxNo = boxNo;
	}

	/**
	 * Two beans with the same company code are equal even if their order ids differ, so a HashSet
	 * or map keeps only one of them.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof CollectOrderBean))
			return false;
		CollectOrderBean that = (CollectOrderBean) o;
		return this.getCompanyCode() != null ? this.getCompanyCode().equals(
				that.getCompanyCode())
				: that.getCompanyCode() == null;
	}

	/**
	 * Matches equals by hashing the company code, using 0 for null.
	 */
	@Override
	public int hashCode() {
		return this.getCompanyCode() != null ? this.getCompanyCode().hashCode()
				: 0;
	}
}
