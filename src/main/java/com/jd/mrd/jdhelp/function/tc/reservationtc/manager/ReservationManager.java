/*
 * Process-wide holder of one reservation flow's state, created lazily by getInstance and shared by
 * every screen that calls it. Several accessors are aliases over one field: setType and
 * setBookType both write goodsType, and four getters read it. getBookId, getReturnId and
 * getProtectTime all return bookId. reset, and clear through it, put every field back to its
 * defaults.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.manager;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;

/**
 * 一次预约流程中各界面共用的状态（单例）：
 * 预约类型（101 送仓、102 送 TC，由 setStep 设置，getType 读取）、
 * 货物类型（103 小件、104 大件，由 setType/setBookType 设置，getGoodsType/getSizeType/getTcType/getBookType 读取）、
 * 已保存的预约单号（bookId，0 表示还没保存）、承运商、TC 信息和预约数量。
 */
public class ReservationManager {

	private static ReservationManager instance;

	private int reservationType = 101;
	private int goodsType = 103;
	private int bookId;
	private String carrierName = "";
	private String carrierPhone = "";
	private TcInfo tcInfo;
	private int reservationNum;
	private int reservationCount;
	private int bookQty;
	private int totalBookedQty;

	/**
	 * The constructor is protected so a subclass can exist, but getInstance builds this class, and
	 * calling it through a subclass name returns the same instance.
	 */
	protected ReservationManager() {
	}

	/**
	 * synchronized keeps two threads from each creating an instance on the first call.
	 */
	public static synchronized ReservationManager getInstance() {
		if (instance == null) {
			instance = new ReservationManager();
		}
		return instance;
	}

	/** 预约类型：101 送仓预约，102 TC 预约 */
	public void setStep(int reservationType) {
		this.reservationType = reservationType;
	}

	public int getType() {
		return reservationType;
	}

	/** 货物类型：103 小件，104 大件 */
	public void setType(int goodsType) {
		this.goodsType = goodsType;
	}

	public void setBookType(int goodsType) {
		this.goodsType = goodsType;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public int getSizeType() {
		return goodsType;
	}

	public int getTcType() {
		return goodsType;
	}

	public int getBookType() {
		return goodsType;
	}

	/** 已保存的预约单号，0 表示还没保存，-1 表示已作废 */
	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setSavedId(int bookId) {
		this.bookId = bookId;
	}

	/** 退货预约保存后的单号（同 bookId） */
	public int getReturnId() {
		return bookId;
	}

	/** 维护采购单界面用的预约单号 */
	public long getProtectTime() {
		// The int bookId is only widened to long; no other conversion happens.
		return bookId;
	}

	public String getCarrier() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getCarrierTel() {
		return carrierPhone;
	}

	public void setCarrierPhone(String carrierPhone) {
		this.carrierPhone = carrierPhone;
	}

	/** 所选 TC；没有选过时返回一个空的 TcInfo */
	public TcInfo getTcInfo() {
		// The empty TcInfo is kept, so repeated calls return the same object until setTcInfo or
		// reset replaces it; after setTcInfo(null) the next call creates a new empty one.
		if (tcInfo == null) {
			tcInfo = new TcInfo();
		}
		return tcInfo;
	}

	/** 退货预约选择的 TC（名称、电话作为承运信息），同 getTcInfo */
	public TcInfo getCarrierInfo() {
		return getTcInfo();
	}

	public void setTcInfo(TcInfo tcInfo) {
		this.tcInfo = tcInfo;
	}

	public int getReservationNum() {
		return reservationNum;
	}

	public void setReservationNum(int reservationNum) {
		this.reservationNum = reservationNum;
	}

	public int getReservationCount() {
		return reservationCount;
	}

	public void setReservationCount(int reservationCount) {
		this.reservationCount = reservationCount;
	}

	public int getBookQty() {
		return bookQty;
	}

	public void setBookQty(int bookQty) {
		this.bookQty = bookQty;
	}

	public int getTotalBookedQty() {
		return totalBookedQty;
	}

	public void setTotalBookedQty(int totalBookedQty) {
		this.totalBookedQty = totalBookedQty;
	}

	/** 开始新的预约：回到默认值 */
	public void reset() {
		reservationType = 101;
		goodsType = 103;
		bookId = 0;
		carrierName = "";
		carrierPhone = "";
		// A fresh TcInfo is made here, so code still holding the previous object does not see
		// changes made to the new one.
		tcInfo = new TcInfo();
		reservationNum = 0;
		reservationCount = 0;
		bookQty = 0;
		totalBookedQty = 0;
	}

	/** 结束预约：清掉本次的状态 */
	public void clear() {
		reset();
	}
}
