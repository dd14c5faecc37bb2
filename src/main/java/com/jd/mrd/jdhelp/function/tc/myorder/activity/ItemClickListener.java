/*
 * Handles taps on the business introduction list: entries with a URL open in the web screen, and
 * entries without one show a centred notice.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessInfoBean;

/**
 * 点业务介绍：有链接时用网页打开（标题、链接），没有链接时提示敬请期待。
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final BusinessInfoListActivity activity;

	ItemClickListener(BusinessInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes businessInfos directly, so the list must not have header rows.
		BusinessInfoBean info = activity.businessInfos.get(position);
		if (TextUtils.isEmpty(info.getUrlString())) {
			Toast toast = Toast.makeText(activity, "正在加班加点制作中，敬请期待！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		Intent intent = new Intent(activity, BusinessInfoActivity.class);
		// Uses the same "titel" and "url" key pair as the advert click handler.
		intent.putExtra("titel", info.getTitel());
		intent.putExtra("url", info.getUrlString());
		activity.startActivity(intent);
	}
}
