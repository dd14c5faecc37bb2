package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.lbssearch.object.Location;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 坐标（腾讯/国测局坐标系），经纬度以字符串保存；空或非数字按 0 处理。
 * 相同经纬度的两个位置相等，可作为 HashMap 的键。
 */
public class Position implements Parcelable {

	private String latitude;
	private String longitude;

	public Position() {
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public double getLatitudeDouble() {
		return toDouble(latitude);
	}

	public double getLongitudeDouble() {
		return toDouble(longitude);
	}

	/**
	 * Stores the String.valueOf text of the value; for example 39.9 becomes "39.9".
	 */
	public void setsetLatitudeDouble(double latitude) {
		this.latitude = String.valueOf(latitude);
	}

	public void setLongitudeDouble(double longitude) {
		this.longitude = String.valueOf(longitude);
	}

	public LatLng getLatLng() {
		return new LatLng(getLatitudeDouble(), getLongitudeDouble());
	}

	public Location getLocation() {
		// Location takes floats, so the doubles are narrowed and keep only about seven significant
		// digits.
		return new Location((float) getLatitudeDouble(), (float) getLongitudeDouble());
	}

	private static double toDouble(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		try {
			// Surrounding spaces are trimmed first. Whitespace-only text trims to empty and, like
			// "abc", throws NumberFormatException and falls back to 0.
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Position)) {
			return false;
		}
		Position other = (Position) obj;
		return getLatitudeDouble() == other.getLatitudeDouble() && getLongitudeDouble() == other.getLongitudeDouble();
	}

	@Override
	public int hashCode() {
		long lat = Double.doubleToLongBits(getLatitudeDouble());
		long lng = Double.doubleToLongBits(getLongitudeDouble());
		// Each double's 64 bits are folded to 32 by xoring the high and low halves, then combined
		// as latitude times 31 plus longitude, from the same parsed values equals compares.
		return (int) (lat ^ (lat >>> 32)) * 31 + (int) (lng ^ (lng >>> 32));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The raw strings are parcelled, not the parsed doubles, so null and non-numeric text come
		// back unchanged after a round trip.
		dest.writeString(latitude);
		dest.writeString(longitude);
	}

	protected Position(Parcel in) {
		latitude = in.readString();
		longitude = in.readString();
	}

	public static final Creator<Position> CREATOR = new Creator<Position>() {
		@Override
		public Position createFromParcel(Parcel source) {
			return new Position(source);
		}

		@Override
		public Position[] newArray(int size) {
			return new Position[size];
		}
	};
}
