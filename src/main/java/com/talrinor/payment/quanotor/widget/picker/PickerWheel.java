/*
 * Bare View subclass whose nested PickerListener has no-op callbacks; its two boolean hooks,
 * onItemSelected and checkDate, return false unless a subclass overrides them.
 */
package com.talrinor.payment.quanotor.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PickerWheel extends View {
	public PickerWheel(Context context) {
		super(context);
	}

	public PickerWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class PickerListener {
		public void onClose() {
		}

		public boolean onItemSelected(int pos, int type) {
			return false;
		}

		public void onOpen() {
		}

		public void onWheelChanged(PickerWheel v) {
		}

		/**
		 * ValidDatePicker passes the year as y and the month as m.
		 */
		public void onDateSelected(int y, int m) {
		}

		public void onDismiss() {
		}

		public void onPickerCreated(PickerWheel pickerWheel) {
		}

		public void onCancel() {
		}

		public boolean checkDate(int i, int i1) {
			return false;
		}
	}
}
