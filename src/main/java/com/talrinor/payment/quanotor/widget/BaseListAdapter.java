package com.talrinor.payment.quanotor.widget;

public abstract class BaseListAdapter<T> extends android.widget.BaseAdapter {
	public android.content.Context mContext;
	private java.util.List items;
	private java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> data;

	public void setItems(java.util.List list) {
		this.items = list;
	}

	public void setData(java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> datas) {
		this.data = datas;
	}

	public java.lang.Object findChildView(android.view.View convertView, int laber_txt) {
		return null;
	}
}
