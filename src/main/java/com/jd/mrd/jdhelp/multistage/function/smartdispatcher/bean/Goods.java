/*
 * Parcelable goods line with number, name, size and quantity. It travels inside Order, whose
 * Parcel code writes and reads a list of these through CREATOR.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单里的一个商品：编号、名称、规格和数量
 */
public class Goods implements Parcelable {

	private String goodsNo;
	private String goodsName;
	private String goodsSize;
	private int quantity;

	public Goods() {
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsSize() {
		return goodsSize;
	}

	public void setGoodsSize(String goodsSize) {
		this.goodsSize = goodsSize;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor: goodsNo, goodsName, goodsSize,
		// quantity. A new field has to go in the same place in both, or every later field is read
		// wrong.
		dest.writeString(goodsNo);
		dest.writeString(goodsName);
		dest.writeString(goodsSize);
		dest.writeInt(quantity);
	}

	protected Goods(Parcel in) {
		goodsNo = in.readString();
		goodsName = in.readString();
		goodsSize = in.readString();
		quantity = in.readInt();
	}

	/**
	 * Android looks up this static CREATOR to rebuild Goods; Order passes it to
	 * createTypedArrayList when reading its goods list.
	 */
	public static final Creator<Goods> CREATOR = new Creator<Goods>() {
		@Override
		public Goods createFromParcel(Parcel source) {
			return new Goods(source);
		}

		@Override
		public Goods[] newArray(int size) {
			return new Goods[size];
		}
	};
}
