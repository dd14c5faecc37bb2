/*
 * Parcelable record of one goods line, made of six string fields. They are written to and read
 * from a Parcel in the same fixed order, so the Parcel constructor and writeToParcel must change
 * together. Two instances are equal when their imOrderId strings are equal, and hashCode uses the
 * same field, so imOrderId must be set before an instance is compared or put in a hash-based
 * collection.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsOrder implements Parcelable {
	private String imOrderId;
	private String productSKU;
	private String productcategoryName;
	private String productcategory;
	private String productName;
	private String goodsId;

	@Override
	public String toString() {
		return "OrderInfo [imOrderId=" + imOrderId + ", productSKU=" + productSKU
				+ ", productcategoryName=" + productcategoryName
				+ ", productcategory=" + productcategory + ", productName="
				+ productName + ", goodsId=" + goodsId + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imOrderId);
		dest.writeString(productSKU);
		dest.writeString(productcategoryName);
		dest.writeString(productcategory);
		dest.writeString(productName);
		dest.writeString(goodsId);

	}

	/**
	 * Used by the platform to rebuild single instances, and arrays of them, from a Parcel.
	 */
	public static final Creator<GoodsOrder> CREATOR = new Creator<GoodsOrder>() {
		@Override
		public GoodsOrder[] newArray(int size) {
			return new GoodsOrder[size];
		}

		@Override
		public GoodsOrder createFromParcel(Parcel source) {
			return new GoodsOrder(source);
		}

	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; swapping two reads would
	 * silently put, for example, the SKU into imOrderId.
	 */
	public GoodsOrder(Parcel dest) {
		imOrderId = dest.readString();
		productSKU = dest.readString();
		productcategoryName = dest.readString();
		productcategory = dest.readString();
		productName = dest.readString();
		goodsId = dest.readString();
	}

	/**
	 * Empty instance to be filled through the setters; every field starts null.
	 */
	public GoodsOrder() {

	}

	/**
	 * Only imOrderId counts: two goods with the same order id but different SKUs compare equal, so
	 * a HashSet keeps just one of them.
	 */
	@Override
	public boolean equals(Object other) { // 按单号判断相等

		return other instanceof GoodsOrder
				&& ((GoodsOrder) other).getImOrderId().equals(getImOrderId());
	}

	@Override
	public int hashCode() {

		return getImOrderId().hashCode();
	}

	public String getImOrderId() {
		return imOrderId;
	}

	public void setImOrderId(String imOrderId) {
		this.imOrderId = imOrderId;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public String getProductcategoryName() {
		return productcategoryName;
	}

	public void setProductcategoryName(String productcategoryName) {
		this.productcategoryName = productcategoryName;
	}

	public String getProductcategory() {
		return productcategory;
	}

	public void setProductcategory(String productcategory) {
		this.productcategory = productcategory;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

}
