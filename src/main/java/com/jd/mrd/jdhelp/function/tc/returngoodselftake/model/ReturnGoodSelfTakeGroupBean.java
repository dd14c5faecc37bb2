/*
 * Holds the text for one collapsible group header, namely transport number, return order number,
 * address and notice time, plus a flag that records whether the group is expanded. The flag starts
 * false.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodselftake.model;

public class ReturnGoodSelfTakeGroupBean {
	// 运单号
	private String transportNumberStr;
	// 退货运单号
	private String returnGoodOrderNumberStr;
	// 地址
	private String loactionStr;
	// 通知时间
	private String noticeTimeStr;

	// group是否展开
	private boolean isOpen = false;

	public String getTransportNumberStr() {
		return transportNumberStr;
	}

	public void setTransportNumberStr(String transportNumberStr) {
		this.transportNumberStr = transportNumberStr;
	}

	public String getReturnGoodOrderNumberStr() {
		return returnGoodOrderNumberStr;
	}

	public void setReturnGoodOrderNumberStr(String returnGoodOrderNumberStr) {
		this.returnGoodOrderNumberStr = returnGoodOrderNumberStr;
	}

	public String getLoactionStr() {
		return loactionStr;
	}

	public void setLoactionStr(String loactionStr) {
		this.loactionStr = loactionStr;
	}

	public String getNoticeTimeStr() {
		return noticeTimeStr;
	}

	public void setNoticeTimeStr(String noticeTimeStr) {
		this.noticeTimeStr = noticeTimeStr;
	}

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * Only stores the flag; the list view does not change until the adapter is notified.
	 */
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Leaves out isOpen, so two beans that differ only in expanded state print the same.
		return "ReturnGoodSelfTakeGroupBean [transportNumberStr="
				+ transportNumberStr + ", returnGoodOrderNumberStr="
				+ returnGoodOrderNumberStr + ", loactionStr=" + loactionStr
				+ ", noticeTimeStr=" + noticeTimeStr + "]";
	}
}
