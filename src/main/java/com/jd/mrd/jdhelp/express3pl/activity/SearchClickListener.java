/*
 * Hands the search button tap to ContactSearch.searchRemote, which shows a toast instead when the
 * input is blank.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.view.View;

/**
 * 联系客户：点“查询”按单号向服务端查
 */
class SearchClickListener implements View.OnClickListener {

	private final ContactCustomerActivity activity;

	SearchClickListener(ContactCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContactSearch.searchRemote(activity);
	}
}
