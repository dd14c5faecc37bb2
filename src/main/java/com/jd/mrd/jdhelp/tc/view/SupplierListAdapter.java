/*
 * Adapts a supplier list for a ListView, showing each name with the first match of a fixed keyword
 * drawn in a highlight color. The list is held by reference, so the owner changes it and calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.jd.mrd.jdhelp.tc.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tc.R;
import com.jd.transportation.mobile.api.basic.dto.Supplier;

import java.util.List;

public class SupplierListAdapter extends BaseAdapter {

	private String tag = getClass().getSimpleName();
	private LayoutInflater inflater;
	private List<Supplier> suppliers;
	private Context context;
	/**
	 * Fixed keyword used for highlighting; nothing in this class changes it.
	 */
	private String keyword = "北京";

	public SupplierListAdapter(Context context, List<Supplier> suppliers) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.suppliers = suppliers;
	}

	@Override
	public int getCount() {
		return suppliers.size();
	}

	@Override
	public Object getItem(int position) {
		return suppliers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View itemView;
		// Recycled rows reuse the holder stored in their tag, which saves a findViewById on each
		// bind.
		if (convertView == null) {
			holder = new ViewHolder();
			itemView = inflater.inflate(R.layout.dialog_supplier_listview_item,
					null);
			holder.nameText = (TextView) itemView
					.findViewById(R.id.tv_supplier_list_item_name);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			itemView = convertView;
		}
		String name = suppliers.get(position).getSupplierName();
		int keywordLength = keyword.length();
		// Only the first match is colored. For example, a four-character name beginning with the
		// keyword gets a span over characters 0 to 2.
		int start = name.indexOf(keyword);
		if (start != -1) {
			Spannable span = new SpannableString(name);
			span.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.activity_value_txt)), start, start
							+ keywordLength, 0);
			holder.nameText.setText(span);
		} else {
			// Names without the keyword are set as plain text, which also clears any highlight
			// left on a recycled row.
			holder.nameText.setText(suppliers.get(position).getSupplierName());
		}
		return itemView;
	}

	public final class ViewHolder {
		TextView nameText;
	}
}
