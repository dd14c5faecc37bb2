/*
 * Opens the detail web page for a tapped industry trends item, passing its title and publish URL.
 */
package com.jd.mrd.jdhelp.function.tc.industrytrends.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;

/**
 * 点行业动态：打开详情网页（标题、链接）。
 */
class IndustryTrendsItemClickListener implements AdapterView.OnItemClickListener {

	private final IndustryTrendsActivity activity;

	IndustryTrendsItemClickListener(IndustryTrendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading the item through the adapter view follows the adapter's own positions; anything
		// that is not a publish DTO, including null, is skipped.
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof AppInfoPublishDto)) {
			return;
		}
		AppInfoPublishDto publish = (AppInfoPublishDto) item;
		Intent intent = new Intent(activity, IndustryTrendsDetailActivity.class);
		intent.putExtra("title", publish.getTitle());
		intent.putExtra("url", publish.getPublishUrl());
		activity.startActivity(intent);
	}
}
