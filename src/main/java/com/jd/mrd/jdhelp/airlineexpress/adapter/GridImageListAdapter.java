/*
 * Shows each item, an image address string, in a recycled ImageView loaded through
 * ConfigurationLoader.
 */
package com.jd.mrd.jdhelp.airlineexpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.airlineexpress.R;

public class GridImageListAdapter extends AirlineexpressBaseListAdapter<String> {

	public GridImageListAdapter(Context context) {
		super(context);
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder stored in the tag limits the ImageView lookup to the first inflation of each
		// row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airlineexpress_item_img, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A fresh load is built on every bind, with a placeholder drawable shown until the image
		// arrives and SD card caching switched off.
		new ConfigurationLoader(context, holder.imageView)
			.setUrl(getItem(position))
			.setPlaceholderId(R.drawable.base_menu_worker_user)
			.setCacheSDCard(false)
			.build();

		return convertView;
	}

	public final class ViewHolder {
		ImageView imageView;
	}

}
