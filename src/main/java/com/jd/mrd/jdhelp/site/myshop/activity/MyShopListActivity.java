/*
 * Lists the shops bound to the current manager and opens CheckShopActivity for the one tapped. The
 * list is requested through SiteSendRequestControl in initData and again on every onResume; the
 * reply arrives in onSuccessCallBack, which refills the shops list the adapter reads from. A tap
 * stores the shop's status and number in fields. If another shop is in progress and the tapped one
 * is not finished, a confirm dialog sends a cancel request instead, and only a successful cancel
 * reply opens the check screen with those stored fields.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.ShopResponse;
import com.jd.mrd.jdhelp.site.bean.shopByManagerNoResponse;
import com.jd.mrd.jdhelp.site.myshop.adapter.MyshopListAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;

import java.util.ArrayList;
import java.util.List;

public class MyShopListActivity extends BaseActivity {
	private ListView listView;
	private List<shopByManagerNoResponse> shops = new ArrayList<shopByManagerNoResponse>();
	private MyshopListAdapter adapter;

	private String className = getClass().getSimpleName();
	private String planStatusName;
	/**
	 * Together with planStatusName, holds the last tapped shop so the later cancel reply can open
	 * that same shop.
	 */
	private String shopNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshop_list);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
		
	}
	@Override
	public void initView(Bundle savedInstanceState) {
		this.setBarTitel("门店列表");
		this.setBackBtn();
		listView = (ListView) this.findViewById(R.id.lv_myshop_list);
		

	}
	@Override
	public void initData(Bundle savedInstanceState) {
		shops.clear();
        // The reply is asynchronous and refills shops in place, so the adapter created below on
        // the same list object shows the data once notified.
        SiteSendRequestControl.getShopByManagerNo(this,this);
		adapter = new MyshopListAdapter(this, shops);
		listView.setAdapter(adapter);
		
	}
	

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// position indexes shops directly, which works because the adapter was built over
				// this same list.
				planStatusName=shops.get(position).getPlanstatusName();
				shopNo=shops.get(position).getShopNo();
				// another shop is still being inspected: ask before clearing its plan
				if(!shopNo.equals(findInspectingShopNo()) && findInspectingShopNo()!=null && !planStatusName.equals("已完成")){
					new AlertDialog.Builder(MyShopListActivity.this,AlertDialog.THEME_HOLO_LIGHT)
					.setTitle("提示")
					.setMessage("此操作会清空其它正在巡店中计划，你确定要这样做么？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancels the shop currently in progress, not the tapped one; the
							// reply is handled under the tag ending in "cancelsigned".
							SiteSendRequestControl.cancelSigned(MyShopListActivity.this, MyShopListActivity.this, findInspectingShopNo());
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					}).show();
				}else{
					// Reached when no shop is in progress, when the tapped shop is the one in
					// progress, or when the tapped shop is finished.
					Intent intent = new Intent();
					Bundle bundle=new Bundle();
					bundle.putInt("planMonthType", 0);
					bundle.putString("totalStatus", planStatusName);
					bundle.putString("shopNo", shopNo);
					intent.putExtras(bundle);
					intent.setClass(MyShopListActivity.this, CheckShopActivity.class);
					startActivity(intent);
				}
				
			}

		});

	}
	/**
	 * Returns the number of the first shop whose status is the in-progress value, or null if there
	 * is none; for example, statuses [finished, in-progress A2, in-progress A3] give A2.
	 */
	private String findInspectingShopNo() {
		String shopNo = null;
		for (int i = 0; i < shops.size(); i++) {
			if(shops.get(i).getPlanstatusName().equals("巡店中")){
				shopNo = shops.get(i).getShopNo();
				break;
			}
		}
		return shopNo;
	}
	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		JDLog.debug(className, "========onSuccessCallBack==========tag:" + tag
				+ "===data:" + t.toString());
		// Tags are matched by suffix.
		if (tag.endsWith("getShopByManagerNo")) {
			ShopResponse shopResponse = (ShopResponse) t;
			if (shopResponse != null) {
				// Replaces the contents rather than the list object, so the adapter keeps seeing
				// the data; repeated replies do not pile up duplicates.
				shops.clear();
				shops.addAll(shopResponse.getShops());
				adapter.notifyDataSetChanged();
				if(shopResponse.getShops().size()==0){
					toast("你还未绑定门店！", 0);
				}
			}
		}else if(tag.endsWith("cancelsigned")){
			MessageServiceResponse msr = (MessageServiceResponse) t;
			if(msr!= null){
				// Only status code 0 opens the check screen; any other code does nothing.
				if(msr.getStatusCode() == 0){
					toast("数据恢复成功！", 0);
					Intent intent = new Intent();
					Bundle bundle=new Bundle();
					bundle.putString("totalStatus", planStatusName);
					bundle.putString("shopNo", shopNo);
					intent.putExtras(bundle);
					intent.setClass(MyShopListActivity.this, CheckShopActivity.class);
					startActivity(intent);
				}
			}
		}
		else {
			toast("请求失败！", 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first start the list is requested twice;
		// later it refreshes statuses when returning from the check screen.
		SiteSendRequestControl.getShopByManagerNo(this,this);
	}
	
}
