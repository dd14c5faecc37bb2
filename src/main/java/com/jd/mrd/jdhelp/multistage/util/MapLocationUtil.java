/*
 * Opens driving navigation between two positions in an installed third-party map app, trying the
 * Baidu map package first and the Gaode map package second, and otherwise only showing a toast.
 * For Baidu both points pass through toBaiduLatLngString, which converts each position's LatLng
 * with gcj02ToBd09; for Gaode the positions' own latitude and longitude go into the URI unchanged.
 */
package com.jd.mrd.jdhelp.multistage.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapLocationUtil {

	/**
	 * Scale applied to the coordinates inside the sin and cos correction terms of gcj02ToBd09.
	 */
	public static double xPi = 52.35987755982988;

	/**
	 * 百度地图包名
	 */
	private final static String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

	/**
	 * 高德地图包名
	 */
	private final static String GAODE_MAP_PACKAGE = "com.autonavi.minimap";

	/**
	 * 通过包名判断是否已安装第三方地图
	 */
	private boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		// 获取已安装的所有包
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		// A null package list leaves the name list empty, so the result is false.
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packageName);
	}

	/**
	 * 用第三方地图App打开导航
	 *
	 * @param context
	 *            上下文context
	 * @param startPosition
	 *            起点位置
	 * @param endPosition
	 *            结束位置
	 * @param endPositionName
	 *            结束位置名字
	 */
	public void navigateToPosition(Context context, Position startPosition, Position endPosition,
			String endPositionName) {

		// The null checks come before any package lookup, so a missing point only shows a toast
		// and starts nothing.
		if (startPosition == null) {
			Toast.makeText(context, "导航起点坐标获取失败", Toast.LENGTH_LONG).show();
			return;
		}
		if (endPosition == null) {
			Toast.makeText(context, "导航终点坐标获取失败", Toast.LENGTH_LONG).show();
			return;
		}

		if (TextUtils.isEmpty(endPositionName)) {
			// String.format would print a null name as "null", so a null or empty name becomes "".
			endPositionName = "";
		}

		if (isPackageInstalled(context, BAIDU_MAP_PACKAGE)) {

			Toast.makeText(context, "即将用百度地图打开导航", Toast.LENGTH_LONG)
					.show();

			// ------------百度地图导航-----------
			Uri mUri = Uri.parse(String
					.format("baidumap://map/direction?origin=name:当前位置|latlng:%s&destination=name:%s|latlng:%s&mode=driving",
							toBaiduLatLngString(startPosition), endPositionName, toBaiduLatLngString(endPosition)));
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			context.startActivity(mIntent);

		} else if (isPackageInstalled(context, GAODE_MAP_PACKAGE)) {

			Toast.makeText(context, "即将用高德地图打开导航", Toast.LENGTH_LONG)
					.show();

			// ------------高德地图导航-----------
			Uri mUri = Uri
					.parse(String
							.format("androidamap://route?sourceApplication=SampleApp&slat=%s&slon=%s&sname=当前位置&dlat=%s&dlon=%s&dname=%s&dev=0&t=2",
									startPosition.getLatitude(), startPosition.getLongitude(), endPosition.getLatitude(),
									endPosition.getLongitude(), endPositionName));
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			// Restricting the intent to the Gaode package means only that app can resolve the
			// androidamap URI.
			mIntent.setPackage(GAODE_MAP_PACKAGE);
			context.startActivity(mIntent);

		} else {
			Toast.makeText(context, "请安装第三方地图方可导航", Toast.LENGTH_LONG)
					.show();
		}

	}

	public String toBaiduLatLngString(Position p) {
		LatLng latLng = p.getLatLng();
		LatLng cLatLng = gcj02ToBd09(latLng.getLatitude(), latLng.getLongitude());
		// Latitude comes first, e.g. an input of (0, 0) yields "0.006,0.0065".
		return cLatLng.getLatitude() + "," + cLatLng.getLongitude();
	}

	public LatLng gcj02ToBd09(double latitude, double longitude) {
		// The point is taken in polar form with longitude as x and latitude as y; z is its radius
		// nudged by a small sine term, theta its angle nudged by a cosine term.
		double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * xPi);
		double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * xPi);

		// The nudged point is turned back into cartesian form and shifted by fixed offsets; for
		// (0, 0) z is 0, so the result is exactly (0.006, 0.0065).
		double lat_baidu = z * Math.sin(theta) + 0.006;
		double lng_baidu = z * Math.cos(theta) + 0.0065;
		return new LatLng(lat_baidu, lng_baidu);
	}

}
