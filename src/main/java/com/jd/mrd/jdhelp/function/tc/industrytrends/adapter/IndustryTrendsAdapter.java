package com.jd.mrd.jdhelp.function.tc.industrytrends.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.industrytrends.adapter.IndustryTrendsListAdapter;

/**
 * 行业动态列表（同 TC 模块的 IndustryTrendsListAdapter）。
 */
public class IndustryTrendsAdapter extends IndustryTrendsListAdapter {

	public IndustryTrendsAdapter(Context context, List<AppInfoPublishDto> items) {
		super(context, items);
	}
}
