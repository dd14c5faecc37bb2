/*
 * Serves a single-choice reason dialog for one of two cancel pages, chosen by which constructor
 * was used. A click stores the index and the matching reason code in that page's fields, shows the
 * reason text, and closes the dialog.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 取消原因单选框：记下选中的序号和原因代码，把原因文字显示到界面上，然后关闭对话框。
 * 预约取消（AppintmentCustomerCancelFragment）和反馈取消（ResultFeedbackCancelFragment）共用。
 */
class CancelReasonChoiceListener implements DialogInterface.OnClickListener {

	private AppintmentCustomerCancelFragment appointmentFragment;
	private ResultFeedbackCancelFragment feedbackFragment;

	CancelReasonChoiceListener(AppintmentCustomerCancelFragment fragment) {
		this.appointmentFragment = fragment;
	}

	CancelReasonChoiceListener(ResultFeedbackCancelFragment fragment) {
		this.feedbackFragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each constructor sets just one field, so only one of the two pages is ever set.
		if (appointmentFragment != null) {
			appointmentFragment.selectedReasonIndex = which;
			// Codes and texts are looked up with the same index, so the two arrays have to line up
			// entry for entry.
			appointmentFragment.cancelReasonId = codeAt(appointmentFragment.cancelReasonCodes, which);
			show(appointmentFragment.cancelReasonText, appointmentFragment.cancelReasons, which);
		} else if (feedbackFragment != null) {
			feedbackFragment.selectedReasonIndex = which;
			feedbackFragment.cancelReasonId = codeAt(feedbackFragment.cancelReasonCodes, which);
			show(feedbackFragment.cancelReasonView, feedbackFragment.cancelReasons, which);
		}
		// The dialog closes even when no page is set.
		dialog.dismiss();
	}

	private static String codeAt(String[] codes, int index) {
		// A missing array or an out-of-range index yields null instead of throwing; for example,
		// index 3 with 3 codes gives null.
		return codes != null && index >= 0 && index < codes.length ? codes[index] : null;
	}

	private static void show(TextView view, String[] texts, int index) {
		// A missing view or array, or a bad index, leaves the text unchanged.
		if (view != null && texts != null && index >= 0 && index < texts.length) {
			view.setText(texts[index]);
		}
	}
}
