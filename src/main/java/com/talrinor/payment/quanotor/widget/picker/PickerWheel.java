package com.talrinor.payment.quanotor.widget.picker;

public class PickerWheel extends android.view.View {
	public PickerWheel(android.content.Context context) {
		super(context);
	}

	public PickerWheel(android.content.Context context, android.util.AttributeSet attrs) {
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

		public void onWheelChanged(com.talrinor.payment.quanotor.widget.picker.PickerWheel v) {
		}

		public void onDateSelected(int y, int m) {
		}

		public void onDismiss() {
		}

		public void onPickerCreated(com.talrinor.payment.quanotor.widget.picker.PickerWheel pickerWheel) {
		}

		public void onCancel() {
		}

		public boolean checkDate(int i, int i1) {
			return false;
		}
	}
}
