/*
 * Clears the waybill number input on the contact-customer screen.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.view.View;

/**
 * 联系客户：清空输入的单号（列表随之恢复为全部本地运单）
 */
class SearchDeleteClickListener implements View.OnClickListener {

	private final ContactCustomerActivity activity;

	SearchDeleteClickListener(ContactCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// setText notifies the field's text watchers, so filtering tied to the field runs again
		// with an empty keyword.
		activity.searchInput.setText("");
	}
}
