/*
 * Shows a list of Goods as rows with the goods number, the name, an editable quantity and a delete
 * icon. The caller supplies the list and two shared listeners. Each row's count field and delete
 * icon carry that row's Goods in their view tag, so the shared listeners can tell which item
 * fired. setItems swaps in a new list and redraws. Rows are recycled through an ItemHolder kept in
 * each row's tag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.halfPay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean.Goods;

import java.util.List;

public class HalfPayProductAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Goods> goodsList;
	/**
	 * One listener instance is attached to the count field of every row; it gets the row's Goods
	 * through the view tag.
	 */
	private View.OnFocusChangeListener focusListener;
	/**
	 * One listener instance is attached to the delete icon of every row; it gets the row's Goods
	 * through the view tag.
	 */
	private View.OnClickListener clickListener;

	public HalfPayProductAdapter(List<Goods> dataList, BaseActivity mActivity, View.OnFocusChangeListener focusListener, View.OnClickListener listener) {
		this.goodsList = dataList;
		this.inflater = LayoutInflater.from(mActivity);
		this.focusListener = focusListener;
		this.clickListener = listener;
	}

	/**
	 * Keeps a reference to the given list rather than a copy, then asks the ListView to redraw
	 * every visible row.
	 */
	public void setItems(List<Goods> list) {
		this.goodsList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must be non-null from the constructor or setItems, or the count fails.
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the row, not the Goods, when the list
		// changes.
		return position;
	}

	/**
	 * Caches the four child views of a row so recycled rows skip findViewById.
	 */
	class ItemHolder {
		TextView goodsNoView;
		ImageView delView;
		EditText countView;
		TextView goodsNameView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder;
		// A fresh row is inflated only when the ListView has no recycled row to hand over.
		if (convertView == null) {
			itemHolder = new ItemHolder();
			convertView = inflater.inflate(R.layout.largedelivery_halfpay_good_item, null);
			itemHolder.delView = (ImageView) convertView.findViewById(R.id.iv_halfpay_del);
			itemHolder.goodsNoView = (TextView) convertView.findViewById(R.id.tv_good_id);
			itemHolder.goodsNameView = (TextView) convertView.findViewById(R.id.tv_good_name);
			itemHolder.countView = (EditText) convertView.findViewById(R.id.et_good_count);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		itemHolder.goodsNoView.setText(goodsList.get(position).getGoodsNo());
		// The int quantity is turned into text by concatenation, so 3 shows as "3".
		itemHolder.countView.setText(goodsList.get(position).getQuantity() + "");
		// The tags are reset on every bind because a recycled row may still hold the Goods of
		// another position.
		itemHolder.countView.setTag(goodsList.get(position));
		itemHolder.delView.setTag(goodsList.get(position));
		itemHolder.goodsNameView.setText(goodsList.get(position).getGoodsName());
		// With a null listener nothing is attached, so recycled rows also carry no listener.
		if (focusListener != null) {
			itemHolder.countView.setOnFocusChangeListener(focusListener);
		}
		if (clickListener != null) {
			itemHolder.delView.setOnClickListener(clickListener);
		}
		return convertView;
	}

}
