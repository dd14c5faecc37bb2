/*
 * Maps the checked radio button's child index to the activity's tcLookupMode and empties both
 * carrier inputs whenever the choice changes.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.widget.RadioGroup;

/**
 * 选择退货方式：第一项（退到 TC）时点承运商输入框从 TC 列表选择（tcLookupMode 为 1），
 * 其他方式手动填写（tcLookupMode 为 0）。切换方式时清空已填的承运商名称和电话。
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final UploadEntrustActivity activity;

	RadioCheckListener(UploadEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// indexOfChild gives the button's position in the group; position 0 yields mode 1, and any
		// other position, including -1 for an id not found, yields mode 0.
		int index = group.indexOfChild(group.findViewById(checkedId));
		activity.tcLookupMode = index == 0 ? 1 : 0;
		activity.carrierNameInput.setText("");
		activity.carrierPhoneInput.setText("");
	}
}
