package com.jd.mrd.jdhelp.function.tc.myorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.myorder.model.ChildAbnormal;
import com.jd.mrd.jdhelp.function.tc.myorder.model.GroupAbnormal;

import java.util.List;

/**
 * Expandable list of abnormal goods. Each group has exactly one child, and childList.get(i)
 * belongs to groupList.get(i), so both lists must have the same length and order.
 */
public class PartAbnormalAdapter extends BaseExpandableListAdapter {

	private List<GroupAbnormal> groupList ;
	private List<ChildAbnormal> childList ;
	private Context context ;
	
	public PartAbnormalAdapter(Context context,List<GroupAbnormal> groupList,List<ChildAbnormal> childList){
		this.context = context ;
		this.groupList = groupList ;
		this.childList = childList ;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored because each group has a single child at the same index.
		return childList.get(groupPosition);
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHold childViewHold = null ;
		if (convertView == null ) {
			// The holder is cached in the view's tag so that recycled rows skip findViewById.
			childViewHold = new ChildViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.part_abnormal_child_item, null);
			childViewHold.purchaseCountView = (TextView)convertView.findViewById(R.id.purchase_count_tv);
			childViewHold.happenTimeView = (TextView)convertView.findViewById(R.id.happen_time_tv);
			childViewHold.handleResultView = (TextView)convertView.findViewById(R.id.handle_result_tv);
			childViewHold.newOrderNoView = (TextView)convertView.findViewById(R.id.new_order_no_tv);
			childViewHold.remarksView = (TextView)convertView.findViewById(R.id.remarks_tv);
			convertView.setTag(childViewHold);
		}else{
			childViewHold = (ChildViewHold) convertView.getTag();
		}
		
		ChildAbnormal childAbnormal = childList.get(groupPosition);
		// Prefixing "" turns numbers and nulls into text; a null field shows as "null".
		childViewHold.purchaseCountView.setText(""+childAbnormal.getSkuNum());
		childViewHold.happenTimeView.setText(""+childAbnormal.getAbnormalDateStr());
		childViewHold.handleResultView.setText(""+childAbnormal.getAbnormalResultStr());
		childViewHold.newOrderNoView.setText(""+childAbnormal.getRePurchaseBillCode());
		childViewHold.remarksView.setText(""+childAbnormal.getNote());
		return convertView;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// A fixed count of one goes with the one-to-one pairing of groupList and childList.
		return 1;
	}
	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}
	@Override
	public int getGroupCount() {
		return groupList.size();
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		GroupViewHold groupViewHold = null ;
		if (convertView == null ) {
			groupViewHold = new GroupViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.part_abnormal_group_item, null);
			groupViewHold.goodNameView = (TextView)convertView.findViewById(R.id.good_name_tv);
			groupViewHold.abnormalCountView = (TextView)convertView.findViewById(R.id.abnormal_count_tv);
			groupViewHold.abnormalResonView = (TextView)convertView.findViewById(R.id.abnormal_reson_tv);
			groupViewHold.openImage = (ImageView)convertView.findViewById(R.id.open_image);
			convertView.setTag(groupViewHold);
		}else{
			groupViewHold = (GroupViewHold) convertView.getTag();
		}
		
		GroupAbnormal groupAbnormal = groupList.get(groupPosition);
		groupViewHold.goodNameView.setText(""+groupAbnormal.getGoodNameStr());
		groupViewHold.abnormalCountView.setText(""+groupAbnormal.getAbnormalCount());
		groupViewHold.abnormalResonView.setText(""+groupAbnormal.getAbnormalReson());
		// The icon follows the bean's isOpen flag, which this adapter never changes. The caller
		// must update the flag and refresh for the icon to switch. An open group shows
		// close_button.
		if (groupAbnormal.isOpen()) {
			groupViewHold.openImage.setBackgroundResource(R.drawable.close_button);
		}else{
			groupViewHold.openImage.setBackgroundResource(R.drawable.open_button);
		}
		return convertView;
	}
	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they change whenever the list changes.
		return false;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are display-only; child clicks are not delivered.
		return false;
	}

	/* 记录TextView */
	class ChildViewHold {

		/** 采购数量 **/
		TextView purchaseCountView;
		/** 发生时间 **/
		TextView happenTimeView;
		/** 处理结果 **/
		TextView handleResultView;
		/** 订单号 **/
		TextView newOrderNoView;
		/** 备注 **/
		TextView remarksView;
	} 
	 class GroupViewHold {
			/** 商品名 **/
			TextView goodNameView;
			/** 异常商品数量 **/
			TextView abnormalCountView;
			/** 异常原因 **/
			TextView abnormalResonView;
			/** 组操作按钮 **/
			ImageView openImage ;
	}
}
