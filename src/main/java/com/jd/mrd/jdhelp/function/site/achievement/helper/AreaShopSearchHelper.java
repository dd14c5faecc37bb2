/*
 * Wraps the achievement database helper for store and operation-center search. Lists loaded
 * through the two setters are saved to the cache table, and search returns name matches from that
 * table.
 */
package com.jd.mrd.jdhelp.function.site.achievement.helper;

import android.content.Context;

import com.jd.las.jdams.phone.info.common.OperateCenterInfo;
import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.jdhelp.site.achievement.bean.AreaShopDto;
import com.jd.mrd.jdhelp.site.achievement.database.DBSiteAchievementOP;

import java.util.ArrayList;

/**
 * 业绩页的门店/运营中心搜索：加载到的列表存进区域门店缓存表，按名称模糊查询。
 */
public class AreaShopSearchHelper {

	/**
	 * One database helper made per instance from the given context.
	 */
	private DBSiteAchievementOP areaShopOP;

	public AreaShopSearchHelper(Context context) {
		areaShopOP = new DBSiteAchievementOP(context);
	}

	public void setOperateCenters(ArrayList<OperateCenterInfo> operateCenters) {
		areaShopOP.saveOperateCenters(operateCenters);
	}

	public void setShops(ArrayList<ShopInfo> shops) {
		areaShopOP.saveShops(shops);
	}

	/**
	 * Matching is done entirely by queryAreaShops; this returns its list as it is.
	 */
	public ArrayList<AreaShopDto> search(String keyword) {
		return areaShopOP.queryAreaShops(keyword);
	}
}
