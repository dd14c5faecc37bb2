package com.talrinor.payment.quanotor.widget;

public abstract class BaseListAdapter<T> extends android.widget.BaseAdapter {
	public android.content.Context mContext;
	private java.util.List items;
	private java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> data;

	public BaseListAdapter(android.content.Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public java.lang.Object getItem(int position) {
		return (items == null || position < 0 || position >= items.size()) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(java.util.List list) {
		this.items = list;
		notifyDataSetChanged();
	}

	public void setData(java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> datas) {
		this.data = datas;
		this.items = datas;
		notifyDataSetChanged();
	}

	public android.view.View findChildView(android.view.View convertView, int laber_txt) {
		return convertView == null ? null : convertView.findViewById(laber_txt);
	}
}
