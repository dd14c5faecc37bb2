/*
 * Lists locally stored resources with name, update time and size text, plus a check box for
 * multi-select. Whether boxes show, and which look checked, comes from the static selecting flag
 * and selectedResources collection on MyResourcesFragment, so the fragment owns that state and the
 * adapter only reads it each time a row is drawn.
 */
package com.jd.mrd.jdhelp.site.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.resources.bean.LocalResourceBean;
import com.jd.mrd.jdhelp.site.resources.fragment.MyResourcesFragment;

import java.util.List;

public class MyResourcesAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Held by reference, so changes the caller makes show up the next time a row is drawn.
	 */
	private List<LocalResourceBean> resources;

	public MyResourcesAdapter(Context context, List<LocalResourceBean> resources) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.resources = resources;

	}

	public final class ViewHolder {
		TextView nameView;
		TextView sizeView;
		TextView timeView;
		CheckBox checkBox;
	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public Object getItem(int position) {
		return this.resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater
					.inflate(R.layout.fragment_myresources_list_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.tv_myres_name);
			holder.timeView = (TextView) view
					.findViewById(R.id.tv_resupload_time);
			holder.sizeView = (TextView) view.findViewById(R.id.tv_res_size);
			holder.checkBox = (CheckBox) view.findViewById(R.id.cb_myres);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		holder.nameView.setText(this.resources.get(position).getresName());
		holder.timeView.setText("更新时间: "
				+ this.resources.get(position).getcreateTime());
		holder.sizeView.setText("文件大小: "
				+ this.resources.get(position).getresSize());
		
		// Visibility is set in both branches so that a recycled row drops or regains its box
		// correctly.
		if (MyResourcesFragment.selecting) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// contains relies on LocalResourceBean.equals, which compares names only, so another
			// object with the same name counts as selected.
			if (MyResourcesFragment.selectedResources
						.contains(this.resources.get(position))) {
					holder.checkBox
							.setBackgroundResource(R.drawable.choose_down_button);
			} else {
					holder.checkBox
							.setBackgroundResource(R.drawable.choose_up_button);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		return view;
	}

}
