/*
 * Plain holder of display text for one expanded detail row: box count, weight, volume, notice
 * time, departure site and address, all kept as strings that are already formatted. Each field has
 * a getter and setter, and toString lists all six fields.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodselftake.model;

public class ReturnGoodSelfTakeChildBean {
	// 箱数
	private String boxNumberStr;
	// 重量
	private String weightNumberStr;
	// 体积
	private String volumeNumberStr;
	// 通知时间
	private String noticeTimeStr;
	// 出发站点
	private String departureStr;
	// 地址
	private String loactionStr;

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Lists the six fields in declaration order for logging and debugging.
		return "ReturnGoodSelfTakeChildBean [boxNumberStr=" + boxNumberStr
				+ ", weightNumberStr=" + weightNumberStr + ", volumeNumberStr="
				+ volumeNumberStr + ", noticeTimeStr=" + noticeTimeStr
				+ ", departureStr=" + departureStr + ", loactionStr="
				+ loactionStr + "]";
	}

	public String getBoxNumberStr() {
		return boxNumberStr;
	}

	public void setBoxNumberStr(String boxNumberStr) {
		this.boxNumberStr = boxNumberStr;
	}

	public String getWeightNumberStr() {
		return weightNumberStr;
	}

	public void setWeightNumberStr(String weightNumberStr) {
		this.weightNumberStr = weightNumberStr;
	}

	public String getVolumeNumberStr() {
		return volumeNumberStr;
	}

	public void setVolumeNumberStr(String volumeNumberStr) {
		this.volumeNumberStr = volumeNumberStr;
	}

	public String getNoticeTimeStr() {
		return noticeTimeStr;
	}

	public void setNoticeTimeStr(String noticeTimeStr) {
		this.noticeTimeStr = noticeTimeStr;
	}

	public String getDepartureStr() {
		return departureStr;
	}

	public void setDepartureStr(String departureStr) {
		this.departureStr = departureStr;
	}

	public String getLoactionStr() {
		return loactionStr;
	}

	public void setLoactionStr(String loactionStr) {
		this.loactionStr = loactionStr;
	}
}
