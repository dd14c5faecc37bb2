/*
 * Lists the per-item abnormalities of one business bill in an expandable list. initData sends the
 * request for the bill number from the "businessBill" extra. onSuccessCallBack refills the groups
 * and children lists in step, one child per group, adds up the item counts and refreshes the
 * adapter. Expanding or collapsing a group flips that group's open flag so its arrow can change.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.AbnormalListAdapter;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessBillAbnormalResponse;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.ChildAbnormal;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.GroupAbnormal;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillItemAbnormal;

import java.util.ArrayList;
import java.util.List;

public class PartAbnormalActivity extends BaseActivity implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

	private TextView abnormalCountView;

	/** 组数据 */
	private List<GroupAbnormal> groups = new ArrayList<GroupAbnormal>();

	/** 子数据 */
	private List<ChildAbnormal> children = new ArrayList<ChildAbnormal>();

	private ExpandableListView abnormalList;
	private AbnormalListAdapter adapter;
	
	private String businessBillNo;
	
	/**
	 * Sum of every non-null skuNum in the latest response; the header text is set only when it is
	 * nonzero.
	 */
	private int totalAbnormalCount; //总异常数量
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_part_abnormal_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		abnormalCountView = (TextView) findViewById(R.id.abnormal_count_tv);
		abnormalList = (ExpandableListView) findViewById(R.id.part_abnormal_list);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		// 获取数据、刷新列表
		businessBillNo=getIntent().getStringExtra("businessBill");
		// A null or empty bill number sends no request, leaving the list empty.
		if(businessBillNo!=null && !"".equals(businessBillNo)){
			TCSendRequestControl.requestAbnormalBills("2",businessBillNo, this, this);
		}
		// The callback refills these same list objects in place and then calls
		// notifyDataSetChanged, rather than replacing the lists.
		adapter = new AbnormalListAdapter(this, groups, children);
		abnormalList.setAdapter(adapter);
		
		setBarTitel("部分异常");
		setBackBtn();
	}

	@Override
	public void setListener() {
		abnormalList.setOnGroupExpandListener(this);
		abnormalList.setOnGroupCollapseListener(this);
	}

	@Override
	public <T> void onSuccessCallBack(T data, String mothedName) {
		super.onSuccessCallBack(data, mothedName);
		// Only responses whose method name ends in getBusinessBillAbnormal are handled. Clearing
		// first means a repeated response replaces the rows instead of appending duplicates.
		if (mothedName.endsWith("getBusinessBillAbnormal")) {
			groups.clear();
			children.clear();
			totalAbnormalCount=0;
			List<BusinessBillItemAbnormal> itemAbnormals = ((BusinessBillAbnormalResponse) data).getItemAbnormals();
			for (BusinessBillItemAbnormal itemAbnormal : itemAbnormals) {
				GroupAbnormal groupAbnormal = new GroupAbnormal();
				// String concatenation turns a null field into the text "null" rather than
				// failing.
				groupAbnormal.setGoodNameStr("" + itemAbnormal.getSkuName());
				groupAbnormal.setAbnormalCount("" + itemAbnormal.getSkuNum());
				groupAbnormal.setAbnormalReson("" + itemAbnormal.getAbnormalReasonDesc());
				groups.add(groupAbnormal);

				ChildAbnormal childAbnormal = new ChildAbnormal();
				childAbnormal.setAbnormalDateStr("" + itemAbnormal.getAbnormalDateStr());
				childAbnormal.setAbnormalResultStr("" + itemAbnormal.getAbnormalResultDesc());
				childAbnormal.setRePurchaseBillCode("" + itemAbnormal.getRePurchaseBillCode());
				childAbnormal.setNote("" + itemAbnormal.getNote());
				children.add(childAbnormal);
				// For example, items with skuNum 3 and null give a total of 3, shown as 共3件, and
				// the second child keeps its default skuNum.
				if(itemAbnormal.getSkuNum()!=null){
					childAbnormal.setSkuNum(itemAbnormal.getSkuNum());
					this.totalAbnormalCount+=itemAbnormal.getSkuNum();
				}
			}
			// A zero total leaves the count view's previous text in place.
			if(totalAbnormalCount!=0){
				abnormalCountView.setText("共"+totalAbnormalCount+"件");
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	/** 收起: 关闭列表，改变箭头标识 */
	public void onGroupCollapse(int groupPosition) {
		// groupPosition indexes groups in the same order the response was added, one entry per
		// list group.
		groups.get(groupPosition).setOpen(false);
		adapter.notifyDataSetChanged();
	}

	@Override
	/** 展开: 展开列表，改变箭头标识 */
	public void onGroupExpand(int groupPosition) {
		groups.get(groupPosition).setOpen(true);
		adapter.notifyDataSetChanged();
	}
}
