/*
 * Shows big-item delivery booking records as a two-level expandable list. Each BigRecordBean is a
 * group headed by its purchase order number, and the GoodBean entries in its getgList() are that
 * group's children. Every count, lookup and view indexes straight into the list passed to the
 * constructor, so group and child positions have to stay inside that list and its inner lists.
 * Child rows reuse recycled views through a holder kept in the view's tag, while a group header is
 * inflated again on each call. Status labels come from the map shared by ReservationedAdapter.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GoodBean;

import java.util.ArrayList;

/**
 * 
 *[功能简述]大件送货预约记录适配器<br />
 *
 */
public class BigRecordAdapter extends BaseExpandableListAdapter {
	/**
	 * Context
	 */
	private Context context;
	/**
	 * 大件送货预约记录集合
	 */
	private ArrayList<BigRecordBean> bigRecordList;
	/**
	 * Built once from the context in the constructor and used for every group and child row.
	 */
	private LayoutInflater inflater;
	
	/**
	 * 大件送货预约记录适配器构造函数
	 * @param context 上下文对象
	 * @param bigRecordList 大件送货预约记录集合
	 */
	public BigRecordAdapter(Context context , ArrayList<BigRecordBean> bigRecordList){
		this.context = context;
		// The caller's list is kept as is, not copied, so later changes to it are what the counts
		// below report; a null list makes getGroupCount throw NullPointerException.
		this.bigRecordList = bigRecordList;
		inflater = LayoutInflater.from(this.context);
	}
	@Override
	public int getGroupCount() {
		return this.bigRecordList .size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Expects every group's getgList() to be non-null; an empty inner list gives a group with
		// no children.
		return this.bigRecordList.get(groupPosition).getgList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.bigRecordList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.bigRecordList.get(groupPosition).getgList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so child ids repeat across groups (the first child of group 0
		// and of group 1 both get 0); hasStableIds returning false matches this.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is not reused here; a new header is inflated on every call, with a null
		// parent, so the layout root's own layout params are not applied.
		convertView = inflater.inflate(R.layout.big_purchase_order_group_item, null);
		TextView purchaseNoTV = (TextView) convertView.findViewById(R.id.purchase_no_tv);
		purchaseNoTV.setText(this.bigRecordList.get(groupPosition).getPoNo());
		// Makes the header view itself clickable, so its touch handling happens on this view
		// rather than being left to the list.
		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewChildHodler hodler = null;
		// The holder is built only on first inflation and rides in the tag afterwards, so every
		// text view below must be set on each call or a recycled row keeps the previous child's
		// values.
		if(null == convertView){
			convertView = inflater.inflate(R.layout.reservation_big_child_record_item, null);
			hodler = new ViewChildHodler();
			hodler.goodNoTV = (TextView) convertView.findViewById(R.id.good_no_tv);
			hodler.orderStateTV = (TextView) convertView.findViewById(R.id.order_state_tv);
			hodler.goodNameTV = (TextView) convertView.findViewById(R.id.good_name_tv);
			hodler.purchaseNumTV = (TextView) convertView.findViewById(R.id.purchase_num_tv);
			hodler.receiveNumTV = (TextView) convertView.findViewById(R.id.receive_num_tv);
			hodler.submitNumTV = (TextView) convertView.findViewById(R.id.submit_num_tv);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewChildHodler) convertView.getTag();
		}
		 GoodBean goodBean  = this.bigRecordList.get(groupPosition).getgList().get(childPosition);
		 // Prefixing with "" turns any value into text; a null field shows as the word null.
		 hodler.goodNoTV.setText(""+goodBean.getGoodsNo());
		 hodler.goodNameTV.setText(""+goodBean.getGoodsName());
		 hodler.purchaseNumTV.setText(""+goodBean.getPurchaseQty());
		 hodler.receiveNumTV.setText(""+goodBean.getOldBookQty());
		 hodler.submitNumTV.setText(""+goodBean.getBookQty());
		 // A status code that is not a key of statusMap looks up to null.
		 hodler.orderStateTV.setText(ReservationedAdapter.statusMap.get(goodBean.getStatus()));
		 
		return convertView;
	}
	
	/**
	 * 
	 *[功能简述]大件送货预约记录子项Holder<br />
	 *
	 */
	class ViewChildHodler{
		/**
		 * 用于保存商品编号
		 */
		TextView goodNoTV;
		/**
		 * 用于保存预约状态
		 */
		TextView orderStateTV;
		/**
		 * 用于保存商品名称
		 */
		TextView goodNameTV;
		/**
		 * 用于保存商品采购数量
		 */
		TextView purchaseNumTV;
		/**
		 * 用于保存商品收货数量
		 */
		TextView receiveNumTV;
		/**
		 * 用于保存商品提交数量
		 */
		TextView submitNumTV;
		
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are reported as not selectable, so the list treats them as display only.
		return false;
	}
}
