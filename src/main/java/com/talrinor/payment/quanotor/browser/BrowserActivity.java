package com.talrinor.payment.quanotor.browser;

import com.talrinor.maframe.UIData;
import com.talrinor.payment.quanotor.core.ui.CPActivity;

/**
 * Page that shows a web address of the counter; its state is kept in a BrowserData.
 */
public class BrowserActivity extends CPActivity {

	@Override
	protected UIData initUIData() {
		return new BrowserData();
	}
}
