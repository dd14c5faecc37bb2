/*
 * Holds one product line of an order and can travel inside an Android Parcel. Two instances are
 * equal, and hash alike, when their imOrderId strings are equal, whatever their other fields hold.
 * The Parcel constructor reads the six strings in the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsOrder implements Parcelable {
	private String imOrderId;
	private String productSKU;
	private String productcategoryName;
	private String productcategory;
	private String productName;
	private String goodsId;

	public GoodsOrder() {};
	/**
	 * Must read field for field in writeToParcel's order; changing the order on one side only
	 * would shift every later value into the wrong field.
	 */
	public GoodsOrder(Parcel src) {
		imOrderId = src.readString();
		productSKU = src.readString();
		productcategoryName = src.readString();
		productcategory = src.readString();
		productName = src.readString();
		goodsId = src.readString();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity rests on imOrderId alone, so indexOf or a HashSet treats two products with the
		// same imOrderId as one item.
		if (obj instanceof GoodsOrder) {
			return ((GoodsOrder) obj).getImOrderId().equals(this.getImOrderId());
		} else {
			return false;
		}
	}
	public String getGoodsId() {
		return goodsId;
	}

	public String getImOrderId() {
		return imOrderId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public String getProductcategory() {
		return productcategory;
	}

	public String getProductcategoryName() {
		return productcategoryName;
	}

	@Override
	public int hashCode() {
		return getImOrderId().hashCode();
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setImOrderId(String imOrderId) {
		this.imOrderId = imOrderId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public void setProductcategory(String productcategory) {
		this.productcategory = productcategory;
	}

	public void setProductcategoryName(String productcategoryName) {
		this.productcategoryName = productcategoryName;
	}

	@Override
	public String toString() {
		return "OrderInfo [imOrderId=" + imOrderId + ", productSKU=" + productSKU + ", productcategoryName=" + productcategoryName + ", productcategory=" + productcategory + ", productName=" + productName + ", goodsId=" + goodsId + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imOrderId);
		dest.writeString(productSKU);
		dest.writeString(productcategoryName);
		dest.writeString(productcategory);
		// same order as read in GoodsOrder(Parcel)
		dest.writeString(productName);
		dest.writeString(goodsId);
	}

	/**
	 * Parcelable needs this static CREATOR; createFromParcel delegates to the Parcel constructor,
	 * and newArray returns an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<GoodsOrder> CREATOR = new Parcelable.Creator<GoodsOrder>() {
		@Override
		public GoodsOrder createFromParcel(Parcel source) {
			return new GoodsOrder(source);
		}

		@Override
		public GoodsOrder[] newArray(int size) {
			return new GoodsOrder[size];
		}

	};
}
