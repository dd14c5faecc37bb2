/*
 * Parcelable holder for one goods line on the install screen, so it can travel between Android
 * components in an Intent or Bundle. Its fields are plain getter/setter values. writeToParcel and
 * the Parcel constructor must handle them in exactly the same sequence. CREATOR is what Android
 * uses to rebuild instances.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 安装页面的商品项信息类
 */
public class InstallGoodsModel implements Parcelable {
	
	private String orderId;
	private String goodsName;
	private String goodsId;
	private String machineId;// 机器编码
	private String doneContent;// 完工反馈内容
	private int quantityId;
	private String isDeliverInstall;
	private String categoryThird;// 三级分类

	private boolean isOrderDone;// 订单是否完成，true表示已完成


	public String getIsDeliverInstall() {
		return isDeliverInstall;
	}
	
	public void setIsDeliverInstall(String isDeliverInstall) {
		this.isDeliverInstall = isDeliverInstall;
	}
	
	
	public boolean isOrderDone() {
		return isOrderDone;
	}

	public void setOrderDone(boolean orderDone) {
		isOrderDone = orderDone;
	}

	public String getOrderId() {
		return orderId;
	}
	public String getCategoryThird() {
		return categoryThird;
	}
	public void setCategoryThird(String categoryThird) {
		this.categoryThird = categoryThird;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getMachineId() {
		return machineId;
	}
	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}
	public String getDoneContent() {
		return doneContent;
	}
	public void setDoneContent(String doneContent) {
		this.doneContent = doneContent;
	}
	public int getQuantityId() {
		return quantityId;
	}
	public void setQuantityId(int quantityId) {
		this.quantityId = quantityId;
	}

	public InstallGoodsModel() {
		super();
	}

	/**
	 * Required by Parcelable; it routes unparcelling to the protected Parcel constructor.
	 */
	public static final Creator<InstallGoodsModel> CREATOR = new Creator<InstallGoodsModel>() {
		@Override
		public InstallGoodsModel createFromParcel(Parcel source) {
			InstallGoodsModel installGoodsModel = new InstallGoodsModel(source);
			return installGoodsModel;
		}
		
		@Override
		public InstallGoodsModel[] newArray(int size) {
			return new InstallGoodsModel[size];
		}
	};
	

	/**
	 * Zero, as no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes orderId, goodsName, goodsId, machineId, doneContent, categoryThird, isOrderDone,
	 * quantityId, then isDeliverInstall, which is not declaration order. A new field must go in
	 * the same place here and in the Parcel constructor, or later reads pick up the wrong values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		dest.writeString(goodsName);
		dest.writeString(goodsId);
		dest.writeString(machineId);
		dest.writeString(doneContent);
		dest.writeString(categoryThird);
		// The flag is stored as byte 1 for true and 0 for false, and the reader treats any
		// non-zero byte as true.
		dest.writeByte(isOrderDone ? (byte) 1 : 0);
		dest.writeInt(quantityId);
		dest.writeString(isDeliverInstall);
	}

	protected InstallGoodsModel(Parcel in) {
		orderId = in.readString();
		goodsName = in.readString();
		goodsId = in.readString();
		machineId = in.readString();
		doneContent = in.readString();
		categoryThird = in.readString();
		isOrderDone = in.readByte() != 0;
		quantityId = in.readInt();
		isDeliverInstall = in.readString();
	}
}
