/*
 * Holds one receipt task row: order id, carrier name, send time, goods count, goods category text
 * and a selection flag.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class ReceiptTaskModel {
	//订单号
	private String orderId="";
	//配送人名字
	private String carrierName = "";
	//发货时间
	private String sendTime = "";
	//商品数量
	private int goodsNum;
	//商品品类
	private String goodsTotail = "";
	//是否被选中
	private boolean isSelect;
	
	/**
	 * The selection flag defaults to false; the isSelect/setSelect pair exposes it as the bean
	 * property select.
	 */
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	/**
	 * The send time is kept as preformatted text. Like the other strings here, it starts empty
	 * rather than null.
	 */
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public int getGoodsNum() {
		return goodsNum;
	}
	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}
	public String getGoodsTotail() {
		return goodsTotail;
	}
	public void setGoodsTotail(String goodsTotail) {
		this.goodsTotail = goodsTotail;
	}
	
	
}
