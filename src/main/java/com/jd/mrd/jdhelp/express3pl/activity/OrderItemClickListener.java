/*
 * Toggles the highlighted row on the contact-customer list.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 联系客户：点一行即选中该行（高亮），再点同一行取消选中
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	private final ContactCustomerActivity activity;

	OrderItemClickListener(ContactCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.listAdapter == null) {
			return;
		}
		// With row 3 selected, tapping row 3 gives -1 (no selection) and tapping row 5 selects 5.
		activity.listAdapter.setSelectedIndex(activity.listAdapter.getSelectedIndex() == position ? -1 : position);
		activity.listAdapter.notifyDataSetChanged();
	}
}
