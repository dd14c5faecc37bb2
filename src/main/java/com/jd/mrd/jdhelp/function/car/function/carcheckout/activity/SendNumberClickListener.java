/*
 * Validates the three vehicle numbers entered on NumberActivity and returns them as the activity's
 * result. The tractor number is required, while the trailer numbers may be left empty.
 */
package com.jd.mrd.jdhelp.function.car.function.carcheckout.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.mrd.jdhelp.function.car.view.AddPropertyEditText;

/**
 * “提交车号”：牵引车号必填；任一车号校验未通过（输入框被禁用）时提示；
 * 否则把三个车号作为结果（tractor、trailerOne、trailerTwo）返回上一页。
 */
class SendNumberClickListener implements View.OnClickListener {

	private final NumberActivity activity;

	SendNumberClickListener(NumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String tractor = text(activity.tractorInput);
		if (TextUtils.isEmpty(tractor)) {
			Toast.makeText(activity, "请输入牵引车号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (rejected(activity.tractorInput) || rejected(activity.trailerOneInput) || rejected(activity.trailerTwoInput)) {
			Toast.makeText(activity, "车号校验未通过，请修改", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent data = new Intent();
		data.putExtra("tractor", tractor);
		data.putExtra("trailerOne", text(activity.trailerOneInput));
		data.putExtra("trailerTwo", text(activity.trailerTwoInput));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	private static String text(AddPropertyEditText edit) {
		// A missing input gives an empty string, and surrounding spaces are trimmed before the
		// text is checked or returned.
		return edit == null ? "" : edit.getText().toString().trim();
	}

	private static boolean rejected(AddPropertyEditText edit) {
		// An empty field never counts as rejected; a field with text is rejected when its enabled
		// flag is false.
		return edit != null && !TextUtils.isEmpty(text(edit)) && !edit.enabled;
	}
}
