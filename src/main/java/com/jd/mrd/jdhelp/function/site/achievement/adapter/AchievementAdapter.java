/*
 * Adds nothing to AchievementDataAdapter. The items, transMode and dataType go straight to the
 * parent constructor.
 */
package com.jd.mrd.jdhelp.function.site.achievement.adapter;

import android.content.Context;
import com.jd.las.jdams.phone.info.performance.PerformanceResponseInfo;
import java.util.ArrayList;
import com.jd.mrd.jdhelp.site.achievement.adapter.AchievementDataAdapter;

/**
 * 业绩数据列表（同站点模块的 AchievementDataAdapter）。
 */
public class AchievementAdapter extends AchievementDataAdapter {

	public AchievementAdapter(Context context, ArrayList<PerformanceResponseInfo> items, int transMode, int dataType) {
		super(context, items, transMode, dataType);
	}
}
