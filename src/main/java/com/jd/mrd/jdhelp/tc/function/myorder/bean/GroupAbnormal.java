/*
 * Bean for one grouped abnormal entry, holding the goods name, count and reason as text, plus an
 * expanded flag.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

public class GroupAbnormal {

	private String goodNameStr;//商品名称
	/**
	 * This is a String, not a number, so any arithmetic on it needs parsing first.
	 */
	private String abnormalCount;//异常数量
	private String abnormalReson;//异常原因
	/**
	 * The flag starts false, and the isOpen/setOpen pair exposes it as the bean property "open".
	 */
	private boolean isOpen;
	
	public String getGoodNameStr() {
		return goodNameStr;
	}
	public void setGoodNameStr(String goodNameStr) {
		this.goodNameStr = goodNameStr;
	}
	public String getAbnormalCount() {
		return abnormalCount;
	}
	public void setAbnormalCount(String abnormalCount) {
		this.abnormalCount = abnormalCount;
	}
	public String getAbnormalReson() {
		return abnormalReson;
	}
	public void setAbnormalReson(String abnormalReson) {
		this.abnormalReson = abnormalReson;
	}
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	
}
