/*
 * Shows report categories as a dropdown list under an anchor view as soon as it is constructed.
 * Tapping a row copies that item's name into the target text view and closes the popup. Row
 * positions map straight to indexes in the item list because the adapter's names are built from
 * that list in the same order.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.mrd.jdhelp.function.car.function.report.addreport.model.ReportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报分类的下拉选择：创建时就在锚点下方弹出，选中后把名称填入目标文字框并关闭。
 */
class ReportPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	private final List<ReportItem> items;
	private final TextView target;

	ReportPopup(Context context, List<ReportItem> items, TextView target, View anchor) {
		super(context);
		// A null list becomes an empty one so the loop and later lookups still work; the popup
		// then shows no rows.
		this.items = items == null ? new ArrayList<ReportItem>() : items;
		this.target = target;
		List<String> names = new ArrayList<String>();
		for (ReportItem item : this.items) {
			names.add(item.getName());
		}
		ListView listView = new ListView(context);
		listView.setBackgroundColor(0xFFFFFFFF);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Paired with outside-touchable so that a tap outside the list dismisses the popup.
		setBackgroundDrawable(new ColorDrawable(0));
		// Without an anchor the popup is built but never shown.
		if (anchor != null) {
			showAsDropDown(anchor);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes items directly because names were added in the same order.
		target.setText(items.get(position).getName());
		dismiss();
	}
}
