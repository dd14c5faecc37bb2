/*
 * Writes the time picked in the dialog back to the batch-notice screen.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 群发通知：选好的时间按 HH:mm 显示出来
 */
class NoticeTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private final BatchNoticeActivity activity;

	NoticeTimeSetListener(BatchNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// %02d pads with zeros; for example hour 9 and minute 5 show as "09:05".
		activity.showTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
	}
}
