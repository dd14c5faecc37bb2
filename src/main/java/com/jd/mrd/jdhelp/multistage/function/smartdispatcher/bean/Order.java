/*
 * Dispatch order bean with customer details, promise time, map position, goods and a selection
 * flag, passed between screens as a Parcelable. Its identity is the order number alone: equals and
 * hashCode ignore every other field, so sets and list lookups treat two orders with the same
 * number as one even if their goods or selection differ. writeToParcel and the Parcel constructor
 * must keep the same field order, and Position and Goods are nested through their own Parcelable
 * code.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 调度订单：订单号、类型（1~6，3/4 为取件类，5/6 为预约/特殊时效）、客户姓名电话地址、承诺时间、
 * 客户坐标、商品明细、件数体积和是否选中。
 */
public class Order implements Parcelable {

	private String orderNo;
	private int orderType;
	private String customerName;
	private String customerAddress;
	private String customerNewAddress;
	private String customerTel;
	private Date promiseTime;
	private String promiseTimeStr;
	private String estimatedTime;
	private Position position;
	/**
	 * Starts empty, but the Parcel constructor replaces it with what createTypedArrayList returns,
	 * and setGoodsList may store null.
	 */
	private List<Goods> goodsList = new ArrayList<Goods>();
	private int totalGoods;
	private double bulk;
	/**
	 * Not part of equality, so toggling selection does not change where an order sits in a HashSet
	 * or how indexOf finds it.
	 */
	private boolean isSelect;

	public Order() {
	}

	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * 同一订单号即同一订单（几个月台上的同一订单在订单页只占一行）
	 */
	@Override
	public boolean equals(Object obj) {
		// Example: two orders both numbered A1 are equal whatever else differs; a null number
		// equals only another null number, and hashCode returns 0 for it, keeping the two methods
		// in step.
		return obj instanceof Order && (orderNo == null ? ((Order) obj).orderNo == null : orderNo.equals(((Order) obj).orderNo));
	}

	@Override
	public int hashCode() {
		return orderNo == null ? 0 : orderNo.hashCode();
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public String getCustomerNewAddress() {
		return customerNewAddress;
	}

	public void setCustomerNewAddress(String customerNewAddress) {
		this.customerNewAddress = customerNewAddress;
	}

	public String getCustomerTel() {
		return customerTel;
	}

	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}

	public Date getPromiseTime() {
		return promiseTime;
	}

	public void setPromiseTime(Date promiseTime) {
		this.promiseTime = promiseTime;
	}

	public String getPromiseTimeStr() {
		return promiseTimeStr;
	}

	public void setPromiseTimeStr(String promiseTimeStr) {
		this.promiseTimeStr = promiseTimeStr;
	}

	public String getEstimatedTime() {
		return estimatedTime;
	}

	public void setEstimatedTime(String estimatedTime) {
		this.estimatedTime = estimatedTime;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public int getTotalGoods() {
		return totalGoods;
	}

	public void setTotalGoods(int totalGoods) {
		this.totalGoods = totalGoods;
	}

	public double getBulk() {
		return bulk;
	}

	public void setBulk(double bulk) {
		this.bulk = bulk;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderNo);
		dest.writeInt(orderType);
		dest.writeString(customerName);
		dest.writeString(customerAddress);
		dest.writeString(customerNewAddress);
		dest.writeString(customerTel);
		// A long cannot hold null, so a missing promiseTime is written as -1, and the constructor
		// turns -1 back into null.
		dest.writeLong(promiseTime == null ? -1 : promiseTime.getTime());
		dest.writeString(promiseTimeStr);
		dest.writeString(estimatedTime);
		// writeParcelable records the class name, which is why the reader passes Position's class
		// loader to find its CREATOR.
		dest.writeParcelable(position, flags);
		// writeTypedList writes a count and then each Goods without a class name, so the reader
		// must use createTypedArrayList with Goods.CREATOR at this exact point.
		dest.writeTypedList(goodsList);
		dest.writeInt(totalGoods);
		dest.writeDouble(bulk);
		// The flag goes as one byte, 1 for true and 0 for false, and is read back as true for any
		// nonzero byte.
		dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
	}

	protected Order(Parcel in) {
		orderNo = in.readString();
		orderType = in.readInt();
		customerName = in.readString();
		customerAddress = in.readString();
		customerNewAddress = in.readString();
		customerTel = in.readString();
		// Read in the same slot it was written, after customerTel and before promiseTimeStr.
		long time = in.readLong();
		promiseTime = time == -1 ? null : new Date(time);
		promiseTimeStr = in.readString();
		estimatedTime = in.readString();
		position = in.readParcelable(Position.class.getClassLoader());
		goodsList = in.createTypedArrayList(Goods.CREATOR);
		totalGoods = in.readInt();
		bulk = in.readDouble();
		isSelect = in.readByte() != 0;
	}

	/**
	 * Android uses this static CREATOR to rebuild orders from a Parcel, including arrays through
	 * newArray.
	 */
	public static final Creator<Order> CREATOR = new Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel source) {
			return new Order(source);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};
}
