/*
 * Shows a paged list of orders waiting to be received, which can be filtered by carrier. The user
 * ticks orders one at a time or all at once, and up to ten ticked orders are sent in one receive
 * request. Each order-list request carries pageNo and carrierNo, and its reply reaches
 * onSuccessCallBack through latestOrders, which appends the page, moves pageNo on and recomputes
 * the counts. receivedOrders is shared with ReceiptTaskListAdapter, so each change to it or to an
 * order's select flag is followed by notifyDataSetChanged. updateSelection rebuilds selectedOrders
 * from those flags before counts are shown or orders are sent.
 */
package com.jd.mrd.jdhelp.multistage.function.receipt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.ReceiptTaskListAdapter;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class ReceiptTaskActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	private ListView taskListView;
	private PullToRefreshView refreshLayout;
	private TextView carrierNameText;
	private CheckBox selectAllCheck;
	private TextView selectedOrdersNumText;
	private TextView totalOrdersNumText;
	private TextView selectedSkuNumText;
	private TextView totalSkuNumText;
	private Button confirmButton;
	private LinearLayout carrierLayout;
	private ReceiptTaskListAdapter taskAdapter;
	/**
	 * Same instance the adapter holds. It is cleared and refilled, never reassigned, so the
	 * adapter keeps seeing the current rows.
	 */
	private List<CarrierReceivedOrderDto> receivedOrders = new ArrayList<CarrierReceivedOrderDto>();
	/**
	 * Filled from the parentCarriers reply. Dialog position n maps to carriers.get(n-1), because
	 * position 0 is the all-carriers entry.
	 */
	private List<CarrierDto> carriers = new ArrayList<CarrierDto>();
	/**
	 * Dialog position currently chosen; 0 is the all-carriers entry.
	 */
	private int carrierIndex = 0;
	/**
	 * Carrier filter sent with every order-list request. It is null for the first load and ""
	 * after the all-carriers entry is picked.
	 */
	private String carrierNo = null;
	/**
	 * Static, so one list is shared by every instance of this activity. updateSelection empties
	 * and refills it from the select flags.
	 */
	private static List<OrderDto> selectedOrders = new ArrayList<OrderDto>();
	/**
	 * Page the next footer pull asks for. It is reset to 1 by a header pull or a carrier change,
	 * and advanced only when a reply is kept.
	 */
	private int pageNo = 1;
	/**
	 * Counts the order-list requests sent; only the reply to the latest one is shown.
	 */
	private int ordersRequested = 0;
	private int orderCount = 0;
	private int selectedOrderCount = 0;
	private int selectedSkuCount = 0;
	private int totalSkuCount = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multistage_activity_receipt_task);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	/**
	 * 控件初始化
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		refreshLayout = (PullToRefreshView)findViewById(R.id.refresh_layout);
		taskListView = (ListView)findViewById(R.id.lview_receipt_task_task);
		carrierNameText = (TextView)findViewById(R.id.tv_carrier );
		carrierLayout = (LinearLayout)findViewById(R.id.lv_carrier );
		selectAllCheck = (CheckBox)findViewById(R.id.cb_select_all );
		selectedOrdersNumText = (TextView)findViewById(R.id.tv_selected_orders_num );
		totalOrdersNumText = (TextView)findViewById(R.id.tv_total_orders_num );
		selectedSkuNumText = (TextView)findViewById(R.id.tv_selected_sku_num );
		totalSkuNumText = (TextView)findViewById(R.id.tv_total_sku_num ); 
		confirmButton = (Button)findViewById(R.id.confirm_btn );

		this.setBackBtn();
	}
	/**
	 * 数据初始化
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		this.setBarTitel("批量收货");
		
		taskAdapter=new ReceiptTaskListAdapter(this, receivedOrders );
		taskListView.setAdapter(taskAdapter);
		
		MultistageSendRequestControl.queryCarrierReceivedOrderList(pageNo, carrierNo, this, latestOrders());
		MultistageSendRequestControl.queryParentCarriers(null, 1, this, this);
	}
	/**
	 * 注册监听事件
	 */
	@Override
	public void setListener() {
		taskListView.setOnItemClickListener(itemClickListener);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		carrierLayout.setOnClickListener(this);
		selectAllCheck.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}


	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T object, String requestTag) {
		super.onSuccessCallBack(object, requestTag);
		if(requestTag.endsWith("carrierReceivedOrderList")){
			stopRefresh();
			// A page-1 reply replaces the list instead of appending to it.
			if(pageNo==1){
				receivedOrders.clear();
				//刷新订单列表时同时清空已选择订单列表
				if(selectedOrders!=null)
					selectedOrders.clear();
			}
			// An empty later page returns before pageNo++, so the next footer pull asks for the
			// same page again.
			if(pageNo>1&&((BusinessCarrierReceivedOrderDto)object).getItems().isEmpty()){
				this.toast("没有下一页了！", Toast.LENGTH_SHORT) ;
				return ;
			}
			// Example: the first load asks for page 1, its reply makes pageNo 2, and the next
			// footer pull asks for page 2.
			pageNo++;
			// Unchecked whenever a page arrives, because the grown list is no longer known to be
			// fully ticked.
			selectAllCheck.setChecked(false);
			
			receivedOrders.addAll(((BusinessCarrierReceivedOrderDto)object).getItems());
			taskAdapter.notifyDataSetChanged();
			// Totals are summed over every loaded page, not just the new one.
			this.updateTotals();
			this.updateSelection();
			selectedOrdersNumText.setText(selectedOrderCount+"");
			selectedSkuNumText.setText(selectedSkuCount+"");
			totalSkuNumText.setText(totalSkuCount+"");
			// The total shown is the number of rows across all loaded pages.
			totalOrdersNumText.setText(receivedOrders.size()+"");
		}else if(requestTag.endsWith("parentCarriers")){
			// Appended, not replaced; initData sends the only carrier request.
			carriers.addAll(((BusinessCarrierDto)object).getItems());
		}else if(requestTag.endsWith("carrierReceive")){
			this.toast("收货成功", Toast.LENGTH_SHORT);
			// A successful receive closes the screen, so the list never has to show received
			// orders.
			this.finish();
		} 
	}
	
	@Override
	public void onFailureCallBack(String msg, String tag) {
		super.onFailureCallBack(msg, tag);
		// Ends the pull indicator so the user can pull again. pageNo and the list stay unchanged.
		stopRefresh();
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		super.onError(error, msg, tag);
		stopRefresh();
	}

	/**
	 * Numbers an order-list request: a reply to an earlier one (a page or carrier since replaced) is
	 * dropped, so it neither clears the list nor moves pageNo on before the latest one arrives.
	 */
	private IHttpCallBack latestOrders(){
		// Example: requests numbered 1, 2 and 3 are sent; once 3 is sent, success replies to 1 and
		// 2 are dropped. Failure and error replies are forwarded whatever their number.
		final int sent = ++ordersRequested;
		return new IHttpCallBack() {
			@Override
			public <T> void onSuccessCallBack(T object, String requestTag) {
				if(sent == ordersRequested)
					ReceiptTaskActivity.this.onSuccessCallBack(object, requestTag);
			}

			@Override
			public void onFailureCallBack(String msg, String tag) {
				ReceiptTaskActivity.this.onFailureCallBack(msg, tag);
			}

			@Override
			public void onError(NetworkError error, String msg, String tag) {
				ReceiptTaskActivity.this.onError(error, msg, tag);
			}
		};
	}

	/**
	 * 停止刷新
	 */
	private void stopRefresh(){
		// Each indicator is checked separately, so only the one that is running gets completed.
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view.getId()==R.id.lv_carrier){//选择承运商
			ArrayList<String> carrierNames = new ArrayList<String>();
			// Index 0 is the all-carriers entry, so list positions line up with carrierIndex and
			// carriers.get(which-1).
			carrierNames.add("承运商（全部）");
			for(CarrierDto carrier:carriers)
				carrierNames.add(carrier.getCarrierName());
			this.showCarrierDialog(carrierIndex, carrierNames);
		}else if(view.getId() == R.id.cb_select_all){
			// The checkbox has already toggled when onClick runs, so isChecked() gives its new
			// state.
			if(selectAllCheck.isChecked()){
				this.selectAllOrders();
				this.updateSelection();
				selectedOrdersNumText.setText(selectedOrderCount+"");
				selectedSkuNumText.setText(selectedSkuCount+"");
			}else{
				this.deselectAllOrders();
				this.updateSelection();
				selectedOrdersNumText.setText(selectedOrderCount+"");
				selectedSkuNumText.setText(selectedSkuCount+"");
			}
		}else if(view.getId() == R.id.confirm_btn){
			// Rebuilt here so the orders sent match the current select flags.
			this.updateSelection();
			if(selectedOrders.isEmpty()){
				this.toast("请先选择单号！", Toast.LENGTH_SHORT);
			}else if(selectedOrders.size()>10){
				this.toast("一次收货量不要超过10！", Toast.LENGTH_SHORT);
			}else{
				MultistageSendRequestControl.carrierReceive(selectedOrders, this, this);
			}
		}
	}

	//订单列表Item的点击事件
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			// The row's checkbox is toggled in code, and its new state is copied to the order's
			// flag.
			CheckBox cb = (CheckBox)view.findViewById(R.id.cb_check_orders);
			cb.toggle();
			receivedOrders.get(position).setSelect(cb.isChecked());
			// The header checkbox follows whether every loaded order is ticked.
			if(isAllSelected())
				selectAllCheck.setChecked(true);
			else
				selectAllCheck.setChecked(false);
			taskAdapter.notifyDataSetChanged();
			updateSelection();
			selectedOrdersNumText.setText(selectedOrderCount+"");
			selectedSkuNumText.setText(selectedSkuCount+"");
		}
	};

	//全选
	private void selectAllOrders(){
		for(int i=0;i<receivedOrders.size();i++)
			receivedOrders.get(i).setSelect(true);
		taskAdapter.notifyDataSetChanged();
	}

	//取消全选
	private void deselectAllOrders(){
		for(int i=0;i<receivedOrders.size();i++)
			receivedOrders.get(i).setSelect(false);
		taskAdapter.notifyDataSetChanged();
	}

	//是否全选
	private Boolean isAllSelected(){
		for(int i=0;i<receivedOrders.size();i++){
			if(!receivedOrders.get(i).isSelect())
				return false;
		}
		return true;
	}
	

	//更新已选订单数和已选订单商品数
	private void updateSelection(){
		selectedOrderCount = 0;
		selectedSkuCount = 0;
		selectedOrders.clear();
		for(int i=0;i<receivedOrders.size();i++)
			if(receivedOrders.get(i).isSelect()){
				selectedOrderCount ++;
				// The SKU count sums getQuantity(), not getSkuNum().
				selectedSkuCount += receivedOrders.get(i).getOrder().getQuantity();
				selectedOrders.add(receivedOrders.get(i).getOrder());
			}
	}
	//更新全部订单的商品总数
	private void updateTotals(){
		totalSkuCount = 0;
		for(int i=0;i<receivedOrders.size();i++)
			totalSkuCount += receivedOrders.get(i).getOrder().getQuantity();
	}
	
	//显示选择承运商的Dialog
	private void showCarrierDialog(final int index, final ArrayList<String> carrierNames) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

		//通过单选列表构造对话框
		builder.setSingleChoiceItems(carrierNames.toArray(new String[]{}),
				index, new DialogInterface.OnClickListener() {
			//设置按钮响应函数的方法                 
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Picking the entry already chosen only closes the dialog, with no reload.
				if(carrierIndex != which){
					carrierIndex = which;
					carrierNameText.setText(carrierNames.get(which));
					// Reset so the reply replaces the list rather than appending to it.
					pageNo = 1;
					if(which==0){
						carrierNo = "";
						MultistageSendRequestControl.queryCarrierReceivedOrderList(pageNo,
								carrierNo, ReceiptTaskActivity.this, latestOrders());
					}else{
						// which-1 skips the all-carriers entry at position 0.
						carrierNo = carriers.get(which-1).getCarrierNo();
						MultistageSendRequestControl.queryCarrierReceivedOrderList(pageNo,
								carrierNo, ReceiptTaskActivity.this, latestOrders());
					}
				}
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	//上拉加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNo already points at the next page, because it was advanced when the last reply was
		// kept.
		MultistageSendRequestControl.queryCarrierReceivedOrderList(pageNo,
				carrierNo, ReceiptTaskActivity.this, latestOrders());
	}
	//下拉刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reset so the reply clears the list and the current selection.
		pageNo = 1;
		MultistageSendRequestControl.queryCarrierReceivedOrderList(pageNo, carrierNo,
				ReceiptTaskActivity.this, latestOrders());
	}
	

}
