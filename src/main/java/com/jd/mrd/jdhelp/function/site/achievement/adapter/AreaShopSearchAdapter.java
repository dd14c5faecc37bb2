/*
 * Adds nothing to AchievementSearchItemAdapter. The context and store list go straight to the
 * parent constructor.
 */
package com.jd.mrd.jdhelp.function.site.achievement.adapter;

import android.content.Context;

import com.jd.mrd.jdhelp.site.achievement.adapter.AchievementSearchItemAdapter;
import com.jd.mrd.jdhelp.site.achievement.bean.AreaShopDto;

import java.util.ArrayList;

/**
 * 业绩搜索结果列表（同站点模块的 AchievementSearchItemAdapter）。
 */
public class AreaShopSearchAdapter extends AchievementSearchItemAdapter {

	public AreaShopSearchAdapter(Context context, ArrayList<AreaShopDto> areaShops) {
		super(context, areaShops);
	}
}
