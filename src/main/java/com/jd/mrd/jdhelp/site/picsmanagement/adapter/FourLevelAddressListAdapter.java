/*
 * Lists Area entries by name only, reusing row views through a holder stored in each row's tag.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.Area;

import java.util.List;

public class FourLevelAddressListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Area> areas;
	
	public FourLevelAddressListAdapter(Context context, List<Area> areas) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no view to recycle; a recycled row reuses its
		// holder, and only the text is reset for the new position.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_fourlevel_address_list_item,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_address_list_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(areas.get(position).getAreaName());
		return convertView;
	}
	
	public final class ViewHolder {
		TextView nameView;
	}

}
