/*
 * Opens the advert detail screen when an advert image is tapped. It takes the context from the
 * pager adapter and passes on the advert's title and link.
 */
package com.jd.mrd.jdhelp.function.tc.advertisement.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.mrd.jdhelp.function.tc.advertisement.activity.AdvertisementInfoActivity;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementDto;

/**
 * 点击广告图：广告有链接时打开广告详情页（标题、链接）。
 */
class AdvertisementClickListener implements View.OnClickListener {

	private final ImagePagerAdapter adapter;
	private final AppAdvertisementDto advertisement;

	AdvertisementClickListener(ImagePagerAdapter adapter, AppAdvertisementDto advertisement) {
		this.adapter = adapter;
		this.advertisement = advertisement;
	}

	@Override
	public void onClick(View v) {
		// An advert with no link does nothing when tapped.
		if (advertisement == null || TextUtils.isEmpty(advertisement.getAdURL())) {
			return;
		}
		Intent intent = new Intent(adapter.context2, AdvertisementInfoActivity.class);
		intent.putExtra("titel", advertisement.getAdPhotoTitle());
		intent.putExtra("url", advertisement.getAdURL());
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not itself an activity.
		if (!(adapter.context2 instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		adapter.context2.startActivity(intent);
	}
}
