/*
 * Fills a ListView with one text row per BaseStoreDto, showing each store's source name and
 * reusing row views through a ViewHolder kept in the row tag; setStores swaps the backing list
 * without redrawing, so callers must notify the adapter themselves.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.BaseStoreDto;

import java.util.List;

public class StoreSearchAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	/**
	 * May be null, and getCount then reports zero rows.
	 */
	private List<BaseStoreDto> stores;
	public void setStores(List<BaseStoreDto> stores) {
		this.stores = stores;
	}
	public StoreSearchAdapter(List<BaseStoreDto> stores, Context context) {
		this.context = context;
		this.stores = stores;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (stores != null) {
			return stores.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null, and an out-of-range position throws from List.get.
		if (stores != null) {
			return stores.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the row is not attached here; the ListView attaches
			// the returned view.
			convertView = inflater.inflate(R.layout.fleet_qingliu_store_item, null);
			holder.merchantName = (TextView) convertView.findViewById(R.id.tv_merchant_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only the source store name is shown; no other field of the store reaches the row.
		holder.merchantName.setText(stores.get(position).getSourceStoreName());
		return convertView;
	}

	public final class ViewHolder {

		TextView merchantName;
	}

}
