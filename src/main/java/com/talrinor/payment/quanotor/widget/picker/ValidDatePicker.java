/*
 * The dialog is built entirely in code: a month wheel from 1 to 12 next to a year wheel, with an
 * OK button below them. Pressing OK reports the chosen year and month to the listener and then
 * dismisses the dialog. The show and dismiss listeners forward to onOpen, and to onClose followed
 * by onDismiss. Only the constructor that takes a listener builds this content; the other two
 * constructors just call the Dialog constructors. attachEdit hooks the dialog to an edit field so
 * that a click opens it.
 */
package com.talrinor.payment.quanotor.widget.picker;

import android.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.talrinor.payment.quanotor.widget.edit.CPEdit;

import java.util.Calendar;

/**
 * 银行卡有效期选择框：月份与年份两个滚轮，确定后把年月交给 PickerListener.onDateSelected，关闭时回调 onClose。
 */
public class ValidDatePicker extends Dialog {
	/**
	 * This is how many years after the current one the year wheel offers, so the wheel holds 21
	 * entries.
	 */
	private static final int YEAR_RANGE = 20;
	private PickerWheel.PickerListener listener;
	private NumberPicker monthPicker;
	private NumberPicker yearPicker;

	public ValidDatePicker(Context context) {
		super(context);
	}

	public ValidDatePicker(Context context, int theme) {
		super(context, theme);
	}

	public ValidDatePicker(Context context, PickerWheel.PickerListener pickerListener) {
		super(context);
		this.listener = pickerListener;
		// The year range is fixed when the dialog is built: for current year Y, the wheel spans Y
		// to Y + 20.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout wheels = new LinearLayout(context);
		monthPicker = new NumberPicker(context);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		yearPicker = new NumberPicker(context);
		yearPicker.setMinValue(thisYear);
		yearPicker.setMaxValue(thisYear + YEAR_RANGE);
		wheels.addView(monthPicker);
		wheels.addView(yearPicker);
		root.addView(wheels);
		Button ok = new Button(context);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The year goes first, matching onDateSelected(y, m); with a null listener, OK
					// just closes the dialog.
					listener.onDateSelected(yearPicker.getValue(), monthPicker.getValue());
				}
				dismiss();
			}
		});
		root.addView(ok);
		setContentView(root);
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				if (listener != null) {
					listener.onOpen();
				}
			}
		});
		// Every dismissal, including the one after OK, reaches this listener, so onClose and then
		// onDismiss fire on each close.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onClose();
					listener.onDismiss();
				}
			}
		});
	}

	/** 点击或获得焦点时弹出选择框，不弹出软键盘。 */
	public void attachEdit(CPEdit edit) {
		// A null edit is ignored, and the dialog stays unattached.
		if (edit == null) {
			return;
		}
		// TYPE_NULL keeps the soft keyboard from opening for this field.
		edit.setInputType(InputType.TYPE_NULL);
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The isShowing check stops a second click from calling show again while the
				// dialog is already open.
				if (!isShowing()) {
					show();
				}
			}
		});
	}

	public void bindEdit(CPEdit edit) {
		attachEdit(edit);
	}
}
