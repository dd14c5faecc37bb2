/*
 * A clickable text view that acts as a single-choice selector. The shown text is String.valueOf of
 * the selected item. A click opens an AlertDialog whose choice updates the selection through
 * setSelectedIndex.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view.spinnerView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：点击弹出列表，选中项以其 toString() 显示；默认选中第一项
 */
public class NiceSpinner extends TextView {

	/**
	 * Holds a copy of the elements, so later changes to the caller's list are not seen until
	 * setItems is called again.
	 */
	private final List<Object> items = new ArrayList<Object>();
	private int selectedIndex = 0;

	public NiceSpinner(Context context) {
		this(context, null);
	}

	public NiceSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoices();
			}
		});
	}

	public void setItems(List<?> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		// Every new list resets the selection to the first item, or to empty text when the list is
		// null or empty.
		setSelectedIndex(0);
	}

	/**
	 * setData and setDataList are aliases of setItems.
	 */
	public void setData(List<?> list) {
		setItems(list);
	}

	public void setDataList(List<?> list) {
		setItems(list);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int index) {
		// Out-of-range indices, including any index on an empty list, fall back to 0 instead of
		// throwing. For example, index 5 with 3 items shows item 0.
		if (index < 0 || index >= items.size()) {
			selectedIndex = 0;
			setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
			return;
		}
		selectedIndex = index;
		setText(String.valueOf(items.get(index)));
	}

	private void showChoices() {
		// No dialog is shown when there is nothing to choose.
		if (items.isEmpty()) {
			return;
		}
		CharSequence[] names = new CharSequence[items.size()];
		for (int i = 0; i < items.size(); i++) {
			names[i] = String.valueOf(items.get(i));
		}
		new AlertDialog.Builder(getContext())
				.setSingleChoiceItems(names, selectedIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setSelectedIndex(which);
						dialog.dismiss();
					}
				}).show();
	}
}
