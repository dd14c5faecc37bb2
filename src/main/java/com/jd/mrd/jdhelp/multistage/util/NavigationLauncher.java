/*
 * Thin wrapper that builds a new MapLocationUtil on each call and passes all four arguments to
 * navigateToPosition.
 */
package com.jd.mrd.jdhelp.multistage.util;

import android.content.Context;

import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;

/**
 * 从起点导航到终点：交给已安装的地图应用（百度优先，其次高德），实现同 MapLocationUtil。
 */
public class NavigationLauncher {

	public void startNavigation(Context context, Position startPosition, Position endPosition, String endPositionName) {
		new MapLocationUtil().navigateToPosition(context, startPosition, endPosition, endPositionName);
	}
}
