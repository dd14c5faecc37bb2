/*
 * Static search helpers for the contact-customer screen. They read and write the activity's search
 * fields, list and adapter directly. Typing filters the locally stored waybills, while an explicit
 * search hands the entered number to the activity's server query.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.jd.mrd.jdhelp.express3pl.bean.OrderContactBean;

import java.util.List;

/**
 * 联系客户页的查询：输入时按关键字过滤本地运单；点查询时按单号向服务端查
 */
final class ContactSearch {

	private ContactSearch() {
	}

	/**
	 * 按输入框里的单号向服务端查（查到的运单会存到本地再显示）
	 */
	static void searchRemote(ContactCustomerActivity activity) {
		String code = activity.searchInput.getText().toString().trim();
		// An empty or all-space entry only shows a toast; the stored search code is left
		// unchanged.
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(activity, "请输入运单号", Toast.LENGTH_SHORT).show();
			return;
		}
		// The code is stored on the activity before the query is started.
		activity.searchWaybillCode = code;
		activity.querySiteWaybills();
	}

	/**
	 * 按关键字过滤本地运单并刷新列表
	 */
	static void filterLocal(ContactCustomerActivity activity, String keyword) {
		// The keyword is recorded before the null check, so it is kept even when the list cannot
		// be refreshed yet.
		activity.keyword = keyword == null ? "" : keyword.trim();
		if (activity.waybillService == null || activity.listAdapter == null) {
			return;
		}
		List<OrderContactBean> result = activity.waybillService.queryOrders(activity.keyword);
		// The displayed list is replaced in place rather than swapped, so the adapter keeps
		// working on the same list object.
		activity.displayList.clear();
		if (result != null) {
			activity.displayList.addAll(result);
		}
		// Clears the selection, because the old index would now point at a different row.
		activity.listAdapter.setSelectedIndex(-1);
		activity.listAdapter.notifyDataSetChanged();
	}
}
