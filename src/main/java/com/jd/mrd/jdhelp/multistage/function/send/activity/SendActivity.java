/*
 * Shows a paged list of orders waiting to be sent, lets the user filter them by next carrier,
 * select rows one by one or all at once, and submit the selection. onCreate binds the views, then
 * initData fires three requests (carriers, summary, first page), and each result comes back to
 * onSuccessCallBack, which routes it by the ending of the request name. The adapter shares the
 * orders list with this activity and reports checkbox taps as messages 100/101 to the handler,
 * which keeps selectedOrders and the select-all label in step. pageIndex holds the next page to
 * fetch: it is reset to 1 for a new query and advanced after each page arrives.
 */
package com.jd.mrd.jdhelp.multistage.function.send.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierSentOrderDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierSentOrderDto;
import com.jd.mrd.jdhelp.multistage.function.send.adapter.SendOrderListAdapter;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendActivity extends BaseActivity implements View.OnClickListener,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{
	private TextView carrierText;
	private LinearLayout carrierLayout;
	private RelativeLayout selectAllLayout;
	private TextView selectAllText;
	private PullToRefreshView refreshView;
	private TextView taskNumText;
	private TextView goodsNumText;
	private RelativeLayout commitLayout;
	private TextView commitText;
	private ListView orderListView;
	private SendOrderListAdapter adapter;
	//默认全部承运商
	private int carrierIndex=0;
	//分页参数
	private int pageIndex = 1;
	/**
	 * Empty string means no carrier filter; the picker sets it back to "" when its first entry is
	 * chosen.
	 */
	private String carrierNo = "";
	private String logTag = "PickUpTaskActivity";
	/**
	 * The adapter holds this same list object, so clear/addAll here change what it shows once
	 * notifyDataSetChanged runs.
	 */
	private List<CarrierSentOrderDto> orders = new ArrayList<CarrierSentOrderDto>();
	/**
	 * Subset of orders that are ticked; entries are added only after a contains check, so there
	 * are no duplicates.
	 */
	private List<CarrierSentOrderDto> selectedOrders = new ArrayList<CarrierSentOrderDto>();
	/**
	 * Picker entry i (i > 0) maps to carriers.get(i - 1), because entry 0 is the "all" option.
	 */
	private List<CarrierDto> carriers = new ArrayList<CarrierDto>();

	 @Override  
	    protected void onCreate(Bundle savedInstanceState) {  
	        super.onCreate(savedInstanceState);  
	        // Must run before initView, since its findViewById calls look up views in this layout.
	        setContentView(R.layout.multistage_activity_send);
	        initView(savedInstanceState);
	        initData(savedInstanceState);
	        setListener();
	    }  
	
	@Override
	public void initView(Bundle savedInstanceState) {
		carrierText = (TextView) findViewById(R.id.tv_carrier);
		carrierLayout = (LinearLayout) findViewById(R.id.lv_carrier);
		selectAllLayout = (RelativeLayout) findViewById(R.id.rv_send_listview_select);
		selectAllText = (TextView) findViewById(R.id.tv_send_listview_select);
		tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
		taskNumText = (TextView) findViewById(R.id.tv_task_num);
		goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
		orderListView = (ListView) findViewById(R.id.lview_send_orderlist);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
		setBackBtn();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel(getResources().getString(R.string.multistage_send_good));
		commitText.setText(getResources().getString(R.string.multistage_send_good));
		// The handler field is set when the object is built, so it is already non-null here.
		adapter = new SendOrderListAdapter(SendActivity.this, orders,handler);
		orderListView.setAdapter(adapter);
		//获取承运商
		MultistageSendRequestControl.queryNextCarriers(this, this);
		//获取订单统计
		MultistageSendRequestControl.queryCarrierSendSummary(this, this);
		//获取订单列表
		MultistageSendRequestControl.queryCarrierSentOrderList(pageIndex, carrierNo, this, this);
	}

	@Override
	public void setListener() {
		carrierLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		selectAllLayout.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.lv_foot_buttom_commit) {
			// With nothing selected, only a toast is shown and no request is sent.
			if (selectedOrders.size()==0) {
				toast("请选择单号",Toast.LENGTH_LONG);
				return;
			}
			Map<String,String> map = new HashMap<String,String>();
			map.put("userName", CommonBase.getAppUsername());
			map.put("quantity", String.valueOf(selectedOrders.size()));
			// Compares against loaded rows only: with 5 rows loaded and 5 ticked, a confirm dialog
			// appears and sending waits for its OK button; with 3 of 5 ticked, the send goes out
			// at once.
			if (selectedOrders.size() == orders.size()) {
				alert("提示","是否要全部发货？","确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MultistageSendRequestControl.carrierSend(selectedOrders, SendActivity.this,SendActivity.this);
					}
				},"取消",null);
				return;
			}
			MultistageSendRequestControl.carrierSend(selectedOrders, SendActivity.this,SendActivity.this);;

		}else if (v.getId() == R.id.lv_carrier) {
			//选择承运商
			ArrayList<String> strList = new ArrayList<String>();
			// First entry is "all carriers", which shifts every carrier's index by one.
			strList.add("承运商（全部）");
			for (CarrierDto temp : carriers) {
				strList.add(temp.getCarrierName());
			}
			showCarrierPicker(carrierIndex,strList);
		}else if (v.getId() == R.id.rv_send_listview_select) {
			// Acts as a toggle: if every loaded row is ticked, untick all; otherwise tick every
			// row.
			if (selectedOrders.size()==orders.size()) {
				selectedOrders.clear();
				for (CarrierSentOrderDto temp : orders) {
					temp.setSelect(false);
				}
				selectAllText.setText("全选");
			}else {
				for (CarrierSentOrderDto temp : orders) {
					temp.setSelect(true);
					// Rows that were already ticked are skipped so the selection holds each row
					// once.
					if (!selectedOrders.contains(temp)) {
						selectedOrders.add(temp);
					}
				}
				selectAllText.setText("取消");
			}
			adapter.notifyDataSetChanged();
		}
	}
	//承运商选择
	 private void showCarrierPicker(int selectIndex,final ArrayList<String> carrierNames){
		 // Single-choice dialog that opens with the current carrier index checked.
		 AlertDialog.Builder builder = new AlertDialog.Builder(SendActivity.this,AlertDialog.THEME_HOLO_LIGHT); 
		    builder.setSingleChoiceItems(carrierNames.toArray(new String[] {}), 
	    		selectIndex,new DialogInterface.OnClickListener() {
	                   
					
										@Override
										public void onClick(DialogInterface dialog, int which) {    
											// Picking the entry that is already chosen just closes
											// the dialog without a reload.
											if(carrierIndex!=which){
												carrierIndex = which;
												carrierText.setText(carrierNames.get(which));
												//选择承运商重新刷新
												pageIndex = 1;
												// Index 0 clears the filter; otherwise, e.g. which =
												// 2, the filter becomes carriers.get(1), the second
												// carrier.
												if (which == 0){
													carrierNo = "";
													MultistageSendRequestControl.queryCarrierSentOrderList(pageIndex, carrierNo, SendActivity.this, SendActivity.this);
												}else {
													carrierNo = carriers.get(which-1).getCarrierNo();
													MultistageSendRequestControl.queryCarrierSentOrderList(pageIndex, carrierNo, SendActivity.this, SendActivity.this);
												}
											}
											dialog.dismiss();  
										}  
				                   });   
		     builder.create().show();  
	    }
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageIndex already points past the last loaded page, so this fetches the next one.
		MultistageSendRequestControl.queryCarrierSentOrderList(pageIndex, carrierNo, SendActivity.this, SendActivity.this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Back to page 1 so the response replaces the list instead of appending to it.
		pageIndex=1;
		MultistageSendRequestControl.queryCarrierSentOrderList(pageIndex, carrierNo, SendActivity.this, SendActivity.this);
	}
	 
	@Override
	public <T> void onSuccessCallBack(T object, String calssName) {
		super.onSuccessCallBack(object, calssName);
		if (calssName.endsWith("carrierSendSummary")) {
			BusinessCarrierOrderSummaryDto tempObject = (BusinessCarrierOrderSummaryDto)object;
			CarrierOrderSummaryDto temp = tempObject.getItems();
			taskNumText.setText(temp.getTotalOrderCount()+"");
			goodsNumText.setText(temp.getTotalQuantity()+"");
		}else if (calssName.endsWith("carrierSendOrderList")) {
			// Page 1 empties the list and queues 102 to clear the selection; later pages queue
			// 103, because new unticked rows mean not everything is selected any more.
			if (pageIndex==1) {
				orders.clear();
				Message msg = handler.obtainMessage();
				msg.what = 102;
				handler.sendMessage(msg);
			}else {
				Message msg = handler.obtainMessage();
				msg.what = 103;
				handler.sendMessage(msg);
			}
			// Advanced after each page, so the next footer refresh requests the following page.
			pageIndex++;
			// Ends whichever pull gesture started this load, header or footer.
			if (refreshView.isHeaderRefreshing()){
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()){
				refreshView.onFooterRefreshComplete();
			}
			orders.addAll(((BusinessCarrierSentOrderDto)object).getItems());
			adapter.notifyDataSetChanged();
		}else if (calssName.endsWith("carrierSend")) {
			// An empty item list in the reply is shown as full success; any remaining items are
			// shown as partial success.
			if (((BusinessCarrierSentOrderDto)object).getItems().isEmpty()) {
				Toast.makeText(this, "发货成功！",Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(this, "部分成功！",Toast.LENGTH_LONG).show();
			}
			// After a send, resets the selection and the list, then reloads carriers, the summary
			// and page 1 under the current carrier filter.
			selectAllText.setText("全选");
			selectedOrders.clear();
			orders.clear();
			adapter.notifyDataSetChanged();
			MultistageSendRequestControl.queryNextCarriers(this, this);
			MultistageSendRequestControl.queryCarrierSendSummary(this, this);
			pageIndex=1;
			MultistageSendRequestControl.queryCarrierSentOrderList(pageIndex, carrierNo, this, this);
		}else if (calssName.endsWith("nextCarriers")) {
			// Replaced wholesale so picker indices match the latest carrier list.
			carriers.clear();
			carriers.addAll(((BusinessCarrierDto)object).getItems());
		}
	}
	/**
	 * Handles four message codes: 100/101 come from the adapter's checkbox with the row in obj,
	 * and 102/103 are queued after page 1 or a later page loads.
	 */
	private Handler handler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            switch (msg.what) {    
    		case 100:  //添加
    			if (!selectedOrders.contains(msg.obj)) {
    				selectedOrders.add((CarrierSentOrderDto)msg.obj);
				}
    			JDLog.d(logTag, "add========selectModelList.size==="+selectedOrders.size());
    			// Once every loaded row is ticked, the label switches to the "cancel" text.
    			if (selectedOrders.size() == orders.size()) {
    				selectAllText.setText("取消");
				}
    			adapter.notifyDataSetChanged();
    			break;
    		case 101:  //移除
    			if (selectedOrders.contains(msg.obj)) {
    				selectedOrders.remove(msg.obj);
				}
    			// Any row left unticked puts the label back to select-all.
    			if (selectedOrders.size()<orders.size()) {
    				selectAllText.setText("全选");
				}
    			adapter.notifyDataSetChanged();
    			JDLog.d(logTag, "delete=======selectModelList.size==="+selectedOrders.size());
    			break;
    		case 102:
    			if (selectedOrders!=null) {
    				selectedOrders.clear();
				}
    			selectAllText.setText("全选");
    			break;
    		case 103:
    			// Reverts the label when an appended page makes selected fewer than loaded.
    			if (selectedOrders.size()<orders.size()) {
    				selectAllText.setText("全选");
				}
    			break;
    		}                          
        }  
    };
}
