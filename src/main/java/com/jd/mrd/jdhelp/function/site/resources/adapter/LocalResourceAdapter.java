/*
 * List adapter for local resources. Each row shows name, update time and size, plus a checkbox
 * only while MyResourcesFragment.isSelectMode is set. Selection is read from the fragment's static
 * selectedResources, so the list has to be redrawn after those statics change.
 */
package com.jd.mrd.jdhelp.function.site.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.site.resources.bean.LocalResourceBean;
import com.jd.mrd.jdhelp.function.site.resources.fragment.MyResourcesFragment;

import java.util.List;

/**
 * 我的资源列表：名称、更新时间、大小；选择模式下显示勾选框。
 */
public class LocalResourceAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<LocalResourceBean> resources;

	public LocalResourceAdapter(Context context, List<LocalResourceBean> resources) {
		inflater = LayoutInflater.from(context);
		this.resources = resources;
	}

	@Override
	public int getCount() {
		// resources must not be null. The list is kept by reference, so later changes to it show
		// on the next redraw.
		return resources.size();
	}

	@Override
	public Object getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated with a null parent, so the root layout params from the row layout are not
			// applied.
			view = inflater.inflate(R.layout.fragment_myresources_list_item, null);
		}
		LocalResourceBean resource = resources.get(position);
		((TextView) view.findViewById(R.id.tv_myres_name)).setText(resource.getresName());
		((TextView) view.findViewById(R.id.tv_resupload_time)).setText("更新时间: " + resource.getcreateTime());
		((TextView) view.findViewById(R.id.tv_res_size)).setText("文件大小: " + resource.getresSize());
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_myres);
		if (MyResourcesFragment.isSelectMode) {
			checkBox.setVisibility(View.VISIBLE);
			// The checkbox background, not its checked state, shows selection. contains decides by
			// LocalResourceBean's equals.
			checkBox.setBackgroundResource(MyResourcesFragment.selectedResources.contains(resource)
					? R.drawable.choose_down_button : R.drawable.choose_up_button);
		} else {
			// GONE takes the box out of the layout outside select mode, so a reused row never
			// keeps a stale one.
			checkBox.setVisibility(View.GONE);
		}
		return view;
	}
}
