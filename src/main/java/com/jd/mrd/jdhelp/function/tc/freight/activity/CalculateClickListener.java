/*
 * Validates the freight form and starts the price request. All six address parts and both numbers
 * are required, and weight and volume must parse as decimals.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 估算运费：收起键盘；始发地、目的地都已选且重量、体积都已填时查询运费（getPrice），否则提示补全。
 */
class CalculateClickListener implements View.OnClickListener {

	static final String PRICE_METHOD = "getPrice";

	private final FreightActivity_new activity;

	CalculateClickListener(FreightActivity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard first so it does not cover the toast or the result.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		String weight = activity.weightInput.getText().toString().trim();
		String volume = activity.volumeInput.getText().toString().trim();
		// A null field means that no city was picked; an empty string after trimming counts as
		// missing.
		boolean complete = activity.startProvince != null && activity.startCity != null
				&& activity.startDistrict != null && activity.endProvince != null
				&& activity.endCity != null && activity.endDistrict != null
				&& weight.length() > 0 && volume.length() > 0;
		if (!complete) {
			Toast.makeText(activity, "请补全信息！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Parsing only validates the input: "1.5" passes, while "1,5" throws and shows the format
		// toast.
		try {
			new java.math.BigDecimal(weight);
			new java.math.BigDecimal(volume);
		} catch (NumberFormatException e) {
			Toast.makeText(activity, "请输入正确的重量和体积", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.requestPrice(PRICE_METHOD, PRICE_METHOD);
	}
}
