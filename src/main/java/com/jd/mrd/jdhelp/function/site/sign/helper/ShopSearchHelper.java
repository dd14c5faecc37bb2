/*
 * Keeps its own copy of the shop list and returns the shops whose name or number contains the
 * typed text, ignoring case. setShops must run first, or search finds nothing.
 */
package com.jd.mrd.jdhelp.function.site.sign.helper;

import android.content.Context;

import com.jd.las.jdams.phone.info.common.ShopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到时按输入的文字查找门店：门店名称或编号包含关键字的门店（不区分大小写），关键字为空时返回全部。
 */
public class ShopSearchHelper {

	private final List<ShopInfo> shops = new ArrayList<ShopInfo>();

	public ShopSearchHelper(Context context) {
	}

	public void setShops(List<ShopInfo> allShops) {
		// Replaces the list rather than appending to it; a null argument leaves the list empty.
		shops.clear();
		if (allShops != null) {
			shops.addAll(allShops);
		}
	}

	public ArrayList<ShopInfo> search(CharSequence keyword) {
		ArrayList<ShopInfo> result = new ArrayList<ShopInfo>();
		// Trimmed and lower-cased once, so " AB " becomes "ab"; null or blank text matches every
		// shop.
		String key = keyword == null ? "" : keyword.toString().trim().toLowerCase();
		for (ShopInfo shop : shops) {
			if (key.length() == 0 || contains(shop.getSite_name(), key) || contains(shop.getSite_no(), key)) {
				result.add(shop);
			}
		}
		return result;
	}

	private static boolean contains(String value, String key) {
		return value != null && value.toLowerCase().contains(key);
	}
}
