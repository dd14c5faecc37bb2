/*
 * Shows a list of code strings in a ListView, one per row, each in the single text view of the
 * inspected-order item layout. Rows are recycled through convertView and a holder kept in its tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

import java.util.ArrayList;
import java.util.List;

public class DriverInspectCodeListAdapter extends BaseAdapter
{

	private List<String> codes = new ArrayList<String>();

	private LayoutInflater inflater;

	private Context context;

	/**
	 * Keeps the given list as it is; it must not be null, because getCount calls size on it.
	 */
	public DriverInspectCodeListAdapter(Context context, List<String> codes)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.codes = codes;
	}

	@Override
	public int getCount()
	{
		return codes.size();
	}

	@Override
	public Object getItem(int position)
	{

		return codes.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fleet_inspected_order_item, null);
			holder.codeText = (TextView) convertView.findViewById(R.id.tv_code);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The text is set on every call, so a recycled row always shows the code for its current
		// position.
		holder.codeText.setText(codes.get(position));

		return convertView;
	}

	/**
	 * Caches the row's only text view.
	 */
	public final class ViewHolder
	{
		TextView codeText;
	}

}
