/*
 * Parcelable code-and-name pair that can be passed between Android components. writeToParcel and
 * the Parcel constructor must keep the same field order, typeCode then typeName, or the two values
 * get read into the wrong fields.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础数据字典项（原因编码及名称），下拉框中以名称显示
 */
public class BaseDataDict implements Parcelable {

	private Integer typeCode;
	private String typeName;

	public BaseDataDict() {
	}

	protected BaseDataDict(Parcel in) {
		// readValue with Integer's class loader mirrors writeValue, so a null typeCode survives
		// the round trip as null.
		typeCode = (Integer) in.readValue(Integer.class.getClassLoader());
		typeName = in.readString();
	}

	public Integer getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(Integer typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		// Returns the name, or null when unset.
		return typeName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(typeCode);
		dest.writeString(typeName);
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
	 * only allocates an empty array of the given size.
	 */
	public static final Creator<BaseDataDict> CREATOR = new Creator<BaseDataDict>() {
		@Override
		public BaseDataDict createFromParcel(Parcel in) {
			return new BaseDataDict(in);
		}

		@Override
		public BaseDataDict[] newArray(int size) {
			return new BaseDataDict[size];
		}
	};
}
