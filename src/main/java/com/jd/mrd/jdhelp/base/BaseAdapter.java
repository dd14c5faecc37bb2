/*
 * Base list adapter over a List<T> held under several alias fields, which the constructor and
 * setList keep pointing to one object; setList replaces it and refreshes. Row views come from
 * getItemView, which by default defers to createView. Failures and network errors from requests it
 * starts are shown as toasts on the owning activity. Because the class is abstract, it leaves the
 * other network callbacks to subclasses.
 */
package com.jd.mrd.jdhelp.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表和所在页面，子类只需实现 getItemView（或 createView）。
 * 列表为 null 时按空列表处理。
 * 子类可直接作为行内控件的点击监听和网络请求回调；失败与网络错误在所在页面提示。
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter implements View.OnClickListener, IHttpCallBack {

	protected List<T> list;

	/**
	 * 与 list 是同一个列表对象（部分子类用这些名字）
	 */
	protected List<T> dataList;

	protected List<T> items;

	protected List<T> listData;

	public List<T> orderList;

	protected BaseActivity activity;

	protected BaseActivity context;

	protected LayoutInflater inflater;

	public BaseAdapter(List<T> list, BaseActivity activity) {
		this.list = list != null ? list : new ArrayList<T>();
		// All aliases are reassigned together so code using any name sees the same list; setList
		// repeats this.
		this.dataList = this.items = this.listData = this.orderList = this.list;
		this.activity = activity;
		this.context = activity;
		if (activity != null) {
			this.inflater = LayoutInflater.from(activity);
		}
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list != null ? list : new ArrayList<T>();
		this.dataList = this.items = this.listData = this.orderList = this.list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		// No bounds check here: a position outside 0..getCount()-1 throws from List.get.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without an activity, the inflater comes from the first parent that asks for a row.
		if (inflater == null && parent != null) {
			inflater = LayoutInflater.from(parent.getContext());
		}
		return getItemView(position, convertView, parent);
	}

	/**
	 * 生成第 position 行的视图。子类的写法不一：未覆盖时转给 createView
	 */
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

	public View createView(int position, View convertView, ViewGroup parent) {
		// Returns null by default, so a subclass overrides either getItemView or this.
		return null;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		if (activity != null) {
			activity.toast(msg, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		if (activity == null) {
			return;
		}
		if (!TextUtils.isEmpty(msg)) {
			activity.toast(msg, Toast.LENGTH_SHORT);
		} else if (error != null) {
			activity.toast(error.getMessage(), Toast.LENGTH_SHORT);
		}
	}
}
