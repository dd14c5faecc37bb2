/*
 * Fetches the current user's sign-in history and shows it in an expandable list, grouped by zone
 * with every group expanded. The lists zones and groupedRecords are shared with the adapter by
 * reference. So the success callback refills them in place and then notifies the adapter, instead
 * of building a new adapter. Tapping a record opens one of three detail screens, chosen by the
 * record's status.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.SignHistoryEListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.CheckQueueResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignRecord;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.ZoneInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入口签到排队—历史签到排队页面
 */
public class SignHistoryQueueListActivity extends BaseActivity {
	private ExpandableListView listView;
	/**
	 * All records of the last response, in server order; it is only used to build the grouping.
	 */
	private List<SignRecord> records= new ArrayList<SignRecord>();
	private List<ZoneInfo> zones= new ArrayList<ZoneInfo>();
	/**
	 * groupedRecords.get(i) holds the records of zones.get(i); the two lists are filled together,
	 * so their indices stay aligned.
	 */
	private List<List<SignRecord>> groupedRecords= new ArrayList<List<SignRecord>>();
	private SignHistoryEListAdapter adapter;
	/**
	 * Records whose ZoneInfo objects compare equal share one entry. Group order therefore follows
	 * the map's iteration order, not the server's order.
	 */
	private Map<ZoneInfo,List<SignRecord>> zoneRecordMap = new HashMap<ZoneInfo,List<SignRecord>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_history_signin_list);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("历史入库单");
		listView = (ExpandableListView) findViewById(R.id.el_history_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		adapter = new SignHistoryEListAdapter(this,zones,groupedRecords);
		listView.setAdapter(adapter);
		//默认将所有组都展开
		int count = zones.size();
		for(int i =0; i < count; i++){
			listView.expandGroup(i);
		}

		SignParam signParam = new SignParam();
		signParam.setUserPin(CommonBase.getAppUsername());
		GardenEntrySignInSendRequestControl.getSignHistory(this, this,signParam);

	}

	@Override
	public void setListener() {
		//不处理组事件
		listView.setOnGroupClickListener(new  ExpandableListView.OnGroupClickListener(){
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				// Returning true consumes the click, so groups stay expanded and cannot be
				// collapsed.
				return true;
			}
		});
		//处理子的点击事件
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				Intent intent = new Intent();
				SignRecord record = groupedRecords.get(groupPosition).get(childPosition);
				intent.putExtra("signId", record.getSignId());
				intent.putExtra("zoneName", record.getZoneName());
				intent.putExtra("status", record.getStatus());
				intent.putExtra("zoneNo", record.getZoneNo());
				// dcNo is sent as a String, while status is sent in the record's own type.
				intent.putExtra("dcNo", record.getDcNo() + "");
				intent.putExtra("bizNo", record.getBizCode());
				intent.putExtra("whNo", record.getWhNo());
				// Status 1 opens the called detail, 5 or 7 opens the evaluate detail, and any
				// other status opens the not-called detail. For example, a record with status 3
				// goes to SignQueueNotCalledDetailNewActivity.
				if(1 == record.getStatus()){//已叫号
					intent.setClass(SignHistoryQueueListActivity.this,SignQueueCalledDetailActivity.class);
				}else if(5 == record.getStatus() || 7 == record.getStatus()){//已评价
					intent.setClass(SignHistoryQueueListActivity.this,SignQueueEvaluateDetailActivity.class);
				}else{
					intent.setClass(SignHistoryQueueListActivity.this,SignQueueNotCalledDetailNewActivity.class);
				}
				startActivity(intent);
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		if(tag.endsWith("getSignHistory")){
			// For this tag the result arrives already as a CheckQueueResponse, unlike the
			// WGResponse screens that parse result.toString().
			CheckQueueResponse response = (CheckQueueResponse) result;
			if(null != response){
				// All four collections are cleared first so a repeated response does not duplicate
				// groups or records.
				records.clear();
				zones.clear();
				groupedRecords.clear();
				zoneRecordMap.clear();

				records.addAll(response.getData());
				for(SignRecord record : records){
					ZoneInfo info = new ZoneInfo(record);
					// Within a zone, records keep their server order; for example, records A, B
					// and C in zones X, Y and X give X holding A and C, and Y holding B.
					if(zoneRecordMap.containsKey(info)){
						zoneRecordMap.get(info).add(record);
					}else{
						List<SignRecord> temp = new ArrayList<SignRecord>();
						temp.add(record);
						zoneRecordMap.put(info, temp);
					}
				}
				if(null != zoneRecordMap && zoneRecordMap.size() > 0){
					for(ZoneInfo info : zoneRecordMap.keySet()){
						zones.add(info);
						groupedRecords.add(zoneRecordMap.get(info));
					}
					//默认将所有组都展开
					int count = zones.size();
					for(int i =0; i < count; i++){
						listView.expandGroup(i);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
}
