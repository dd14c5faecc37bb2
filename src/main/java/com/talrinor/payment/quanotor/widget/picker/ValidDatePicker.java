package com.talrinor.payment.quanotor.widget.picker;

/**
 * 银行卡有效期选择框：月份与年份两个滚轮，确定后把年月交给 PickerListener.onDateSelected，关闭时回调 onClose。
 */
public class ValidDatePicker extends android.app.Dialog {
	private static final int YEAR_RANGE = 20;
	private PickerWheel.PickerListener listener;
	private android.widget.NumberPicker monthPicker;
	private android.widget.NumberPicker yearPicker;

	public ValidDatePicker(android.content.Context context) {
		super(context);
	}

	public ValidDatePicker(android.content.Context context, int theme) {
		super(context, theme);
	}

	public ValidDatePicker(android.content.Context context, PickerWheel.PickerListener pickerListener) {
		super(context);
		this.listener = pickerListener;
		int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		android.widget.LinearLayout root = new android.widget.LinearLayout(context);
		root.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.LinearLayout wheels = new android.widget.LinearLayout(context);
		monthPicker = new android.widget.NumberPicker(context);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		yearPicker = new android.widget.NumberPicker(context);
		yearPicker.setMinValue(thisYear);
		yearPicker.setMaxValue(thisYear + YEAR_RANGE);
		wheels.addView(monthPicker);
		wheels.addView(yearPicker);
		root.addView(wheels);
		android.widget.Button ok = new android.widget.Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				if (listener != null) {
					listener.onDateSelected(yearPicker.getValue(), monthPicker.getValue());
				}
				dismiss();
			}
		});
		root.addView(ok);
		setContentView(root);
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(android.content.DialogInterface dialog) {
				if (listener != null) {
					listener.onOpen();
				}
			}
		});
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface dialog) {
				if (listener != null) {
					listener.onClose();
					listener.onDismiss();
				}
			}
		});
	}

	/** 点击或获得焦点时弹出选择框，不弹出软键盘。 */
	public void attachEdit(com.talrinor.payment.quanotor.widget.edit.CPEdit edit) {
		if (edit == null) {
			return;
		}
		edit.setInputType(android.text.InputType.TYPE_NULL);
		edit.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				if (!isShowing()) {
					show();
				}
			}
		});
	}

	public void bindEdit(com.talrinor.payment.quanotor.widget.edit.CPEdit edit) {
		attachEdit(edit);
	}
}
