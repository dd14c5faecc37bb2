/*
 * Shop candidate list for sign-in, built on SignAdapter, with a keyword filter on top.
 */
package com.jd.mrd.jdhelp.function.site.sign.adapter;

import android.content.Context;
import com.jd.las.jdams.phone.info.common.ShopInfo;
import java.util.ArrayList;
import com.jd.mrd.jdhelp.site.sign.adapter.SignAdapter;

/**
 * 签到时的门店候选列表（同站点模块的 SignAdapter）。
 */
public class ShopListAdapter extends SignAdapter {

	public ShopListAdapter(Context context, ArrayList<ShopInfo> shops) {
		super(context, shops);
	}

	/** 按输入的关键字高亮匹配的门店 */
	public void filter(String keyword) {
		// Stores the keyword in the base adapter, then redraws so that every visible row picks it
		// up.
		setKeyword(keyword);
		notifyDataSetChanged();
	}
}
