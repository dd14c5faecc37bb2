/*
 * Shows an array of tag strings in a RecyclerView, one text row per element. onCreateViewHolder
 * and onBindViewHolder delegate to the public helpers inflateViewHolder and bindTag, so those can
 * also be called directly. The array is set only in the constructor.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.MyViewHolder> {

	private final Context context;
	private final LayoutInflater inflater;
	private String[] items;

	public TagListAdapter(Context context, String[] items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	/**
	 * Passing the parent with attachToRoot false lets the root take layout parameters from the
	 * RecyclerView while leaving the attaching to the RecyclerView itself.
	 */
	public MyViewHolder inflateViewHolder(ViewGroup parent,int viewType){
		return new MyViewHolder(inflater.inflate(R.layout.largedelivery_layout_tag_adapter_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		bindTag(holder,position);
	}

	/**
	 * A null or empty tag clears the text, so a recycled holder shows a blank row.
	 */
	public void bindTag(MyViewHolder holder, int position) {
		String item = items[position];
		if (!TextUtils.isEmpty(item)) {
			holder.tagTv.setText(item);
		} else {
			holder.tagTv.setText("");
		}
	}

	@Override
	public int getItemCount() {
		// A null or empty array gives zero rows, so the adapter can be built with null and bindTag
		// is never asked to index into it.
		int count = 0;
		if (items == null || items.length == 0) {

		} else {
			count = items.length;
		}
		return count;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		TextView tagTv;

		public MyViewHolder(View itemView) {
			super(itemView);
			// Uses the order_tag1_tv id from the item layout as the single tag text view.
			tagTv = (TextView) itemView.findViewById(R.id.order_tag1_tv);
		}
	}
}
