package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

/**
 * 采用ViewHolder模式优化BaseAdapter
 * */
public abstract class BaseAdapter<T extends BaseAdapter.BaseViewHolder, D> extends
		android.widget.BaseAdapter {

	/**
	 * 基本数据集合
	 */
	private List<D> items;

	/**
	 * 项目位置映射集合
	 */
	HashMap<D, Integer> positionMap;

	/**
	 * 带构造函数的BaseAdapter
	 * 
	 * @param items
	 *            基本数据集合
	 */
	public BaseAdapter(List<D> items) {
		super();
		// Each item's index is recorded at construction and again in setItems. Items that are equal
		// keep the last index they were found at.
		this.positionMap = new HashMap<D, Integer>();
		this.items = items;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			positionMap.put(items.get(i), i);
		}
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public D getItem(int paramInt) {

		return items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		long position = -1;
		// A position outside the recorded range returns -1. Inside it, the id is the index stored
		// for that item, not its current row.
		if (paramInt >= 0 && paramInt < positionMap.size()) {
			D data = getItem(paramInt);
			return positionMap.get(data);
		}
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder holder;
		View view;

		// A holder is created only when there is no recycled view. A recycled view brings its
		// holder in the tag, so bindViewHolder must set every field it uses.
		if (convertView == null) {
			holder = createViewHolder(LayoutInflater.from(parent.getContext()),
					position);
			view = holder.itemView;
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (BaseViewHolder) view.getTag();
		}
		// Every tag set above comes from createViewHolder, which returns T, so this cast holds for
		// views this adapter made.
		bindViewHolder((T) holder, position);
		return view;
	}

	/**
	 * 
	 * @Description: 创建ViewHolder
	 * @param inflater
	 *            布局打气筒
	 * @param position
	 *            项目位置
	 */
	public abstract T createViewHolder(LayoutInflater inflater, int position);

	/**
	 * 
	 * @Description: 绑定ViewHolder
	 * @param holder
	 *            BaseViewHolder
	 * @param position
	 *            项目位置
	 */
	public abstract void bindViewHolder(T holder, int position);

	public void setItems(List<D> items) {
		this.items = items;
		positionMap.clear();
		for (int i = 0; i < items.size(); i++) {
			positionMap.put(items.get(i), i);
		}
		notifyDataSetChanged();
	}

	/**
	 * 
	 * @Description: 返回数据集合
	 * @return 数据集合
	 */
	public List<D> getItems() {
		return items;
	}

	/**
	 * 列表项ViewHolder的基类
	 */
	public abstract static class BaseViewHolder {

		/**
		 * 项布局视图
		 */
		public final View itemView;

		/**
		 * 构造BaseViewHolder
		 * 
		 * @param itemView
		 *            项布局视图
		 */
		protected BaseViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}
}
