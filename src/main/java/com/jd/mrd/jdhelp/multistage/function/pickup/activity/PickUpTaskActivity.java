/*
 * Screen for receiving pickup tasks. It loads the parent carriers, an order summary and a paged
 * order list for the chosen carrier, lets the user select orders, and submits them as received.
 * Every request goes through MultistageSendRequestControl with this activity as callback, and
 * onSuccessCallBack dispatches on the tag ending. orderList holds all loaded pages and
 * selectedOrders the chosen subset. selectHandler keeps the select-all label in step with them.
 * pageNum is the next page to fetch: it is reset to 1 before a reload and incremented after each
 * list response.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.jd.mrd.jdhelp.multistage.function.pickup.adapter.PickUpOrderListAdapter;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierReceivedOrderList;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickUpTaskActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	// 承运商,任务数量，货件数量
	private TextView carrierText, taskNumText, goodsNumText;
	// 承运商列表
	private LinearLayout carrierLayout;
	// 全选
	private RelativeLayout selectLayout;
	// 全选
	private TextView selectText;
	// 下拉刷新
	private PullToRefreshView refreshView;
	// 列表
	private ListView orderListView;
	// 底部按钮
	private RelativeLayout commitLayout;
	// 底部按钮
	private TextView commitText;
	// 所属承运商，索引，
	private int carrierIndex = 0;
	// 页数
	private int pageNum = 1;
	// 承运商编号
	private String carrierNo = "";
	private String logTag = "PickUpTaskActivity";
	// 任务列表
	private List<CarrierReceivedOrderDto> orderList = new ArrayList<CarrierReceivedOrderDto>();
	// 选中的任务
	private List<CarrierReceivedOrderDto> selectedOrders = new ArrayList<CarrierReceivedOrderDto>();
	// 承运商列表
	private List<CarrierDto> carriers = new ArrayList<CarrierDto>();

	// 选中更新状态
	private Handler selectHandler = new Handler() {
		// Message codes: 100 adds msg.obj to the selection, 101 removes it, 102 clears it, and 103
		// only refreshes the label. The label reads 取消 when every loaded order is selected and 全选
		// otherwise.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 添加
				case 100: {
					// The contains check keeps duplicates out, so the two sizes match only when
					// every loaded order is selected.
					if (!selectedOrders.contains(msg.obj)) {
						selectedOrders.add((CarrierReceivedOrderDto) msg.obj);
					}
					if (selectedOrders.size() == orderList.size()) {
						selectText.setText("取消");
					}
					JDLog.debug(logTag, "add========selectModelList.size===" + selectedOrders.size());
					adapter.notifyDataSetChanged();
				}
					break;
				// 删除
				case 101: {
					if (selectedOrders.contains(msg.obj)) {
						selectedOrders.remove(msg.obj);
					}
					if (selectedOrders.size() < orderList.size()) {
						selectText.setText("全选");
					}
					adapter.notifyDataSetChanged();
					JDLog.debug(logTag, "delete=======selectModelList.size===" + selectedOrders.size());
				}
					break;
				// 清空选中
				case 102: {
					if (selectedOrders != null) {
						selectedOrders.clear();
					}
					selectText.setText("全选");
				}
					break;
				// 非全选
				case 103: {
					if (selectedOrders.size() < orderList.size()) {
						selectText.setText("全选");
					}
				}
					break;
				default:
					break;
			}
		}
	};
	private PickUpOrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multistage_activity_pickup);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		carrierText = (TextView) findViewById(R.id.tv_carrier);
		taskNumText = (TextView) findViewById(R.id.tv_task_num);
		goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
		carrierLayout = (LinearLayout) findViewById(R.id.lv_carrier);
		selectLayout = (RelativeLayout) findViewById(R.id.rv_pickup_listview_select);
		selectText = (TextView) findViewById(R.id.tv_pickup_listview_select);
		tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
		orderListView = (ListView) findViewById(R.id.lview_pickup_orderlist);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
		setBackBtn();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("取件任务收取");
		commitText.setText("收货");
		adapter = new PickUpOrderListAdapter(this, orderList, selectHandler);
		orderListView.setAdapter(adapter);
		// The three startup requests are independent, and their replies can arrive in any order
		// because each is matched by tag. An empty carrierNo is the all-carriers filter, the same
		// as entry 0 in the carrier dialog.
		MultistageSendRequestControl.queryParentCarriers(1, null,
				PickUpTaskActivity.this, this);
		MultistageSendRequestControl.queryCarrierReceivedPickupSummary(0,
				null, carrierNo, PickUpTaskActivity.this, this);
		MultistageSendRequestControl.queryCarrierReceivedPickupList(0,
				null, pageNum, carrierNo, PickUpTaskActivity.this, this);
	}

	@Override
	public void setListener() {
		findViewById(R.id.iv_bar_titel_back).setOnClickListener(this);
		carrierLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		selectLayout.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_bar_titel_back) {// 退出应用
			// Closes the whole micro app through the application context, not just this activity.
			mApp.getMicroApplicationContext().finishApp(mApp.getAppId(), mApp.getAppId(), null);
		} else if (v.getId() == R.id.lv_foot_buttom_commit) {// 提交
			if (selectedOrders.size() == 0) {
				toast("请选择单号", Toast.LENGTH_LONG);
			} else {
				Map<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("userName", CommonBase.getAppUsername());
				userInfo.put("quantity", String.valueOf(selectedOrders.size()));
				// Asks for confirmation only when every loaded order is selected; a partial
				// selection is submitted at once.
				if (selectedOrders.size() == orderList.size()) {
					alert("提示", "是否要全部收货？", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							submitOrders();
						}
					}, "取消", null);
				} else {
					submitOrders();
				}
			}
		} else if (v.getId() == R.id.lv_carrier) {
			// Entry 0 is the all-carriers choice, so dialog index i maps to carriers.get(i - 1):
			// index 2 picks the second carrier.
			ArrayList<String> ls = new ArrayList<String>();
			ls.add("承运商（全部）");

			for (CarrierDto dto : carriers) {
				ls.add(dto.getCarrierName());
			}

			showCarrierDialog(carrierIndex, ls);
		} else if (v.getId() == R.id.rv_pickup_listview_select) { // 全选、不全选
			// If everything is already selected, this clears both the selection and each order's
			// select flag. Otherwise it flags every order and adds only the ones not yet selected.
			if (selectedOrders.size() == orderList.size()) { // 表明已经全选了就要不全选
				selectedOrders.clear();
				for (CarrierReceivedOrderDto model : orderList) {
					model.setSelect(false);
				}
				selectText.setText("全选");
			} else { // 全选 select=true
				for (CarrierReceivedOrderDto model : orderList) {
					model.setSelect(true);
					if (!selectedOrders.contains(model)) {
						selectedOrders.add(model);
					}
				}
				selectText.setText("取消");
			}
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 承运商选择器
	 *
	 * @param carrierIndex
	 * @param carrierNames
	 */
	private void showCarrierDialog(int carrierIndex, final ArrayList<String> carrierNames) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setSingleChoiceItems(carrierNames.toArray(new String[]{}), carrierIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Tapping the entry already chosen only dismisses the dialog. A new choice
						// resets pageNum to 1 and reloads page one and the summary for that
						// carrier.
						if (PickUpTaskActivity.this.carrierIndex != which) {
							PickUpTaskActivity.this.carrierIndex = which;
							carrierText.setText(carrierNames.get(which));
							pageNum = 1;
							if (which == 0) {
								carrierNo = "";
								MultistageSendRequestControl.queryCarrierReceivedPickupList(0, null,
										pageNum, carrierNo, PickUpTaskActivity.this,
										PickUpTaskActivity.this);
							} else {
								carrierNo = carriers.get(which - 1).getCarrierNo();
								MultistageSendRequestControl.queryCarrierReceivedPickupList(0, null,
										pageNum, carrierNo, PickUpTaskActivity.this,
										PickUpTaskActivity.this);
							}
							MultistageSendRequestControl.queryCarrierReceivedPickupSummary(0,
									null, carrierNo, PickUpTaskActivity.this, PickUpTaskActivity.this);
						}
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNum already points at the next page because each list response increments it.
		MultistageSendRequestControl.queryCarrierReceivedPickupList(0, null, this.pageNum,
				carrierNo, this, this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Back to page one, so the list response clears orderList and the selection instead of
		// appending.
		this.pageNum = 1;
		MultistageSendRequestControl.queryCarrierReceivedPickupList(0, null, this.pageNum,
				carrierNo, this, this);
	}

	@Override
	public <T> void onSuccessCallBack(T key, String tag) {
		super.onSuccessCallBack(key, tag);
		if (tag.endsWith("carrierReceivedPickuSummary")) {
			// Each branch casts key to the response type of the request whose tag it matched.
			BusinessCarrierOrderSummaryDto summaryResponse = (BusinessCarrierOrderSummaryDto) key;
			CarrierOrderSummaryDto summary = summaryResponse.getItems();
			taskNumText.setText("" + summary.getTotalOrderCount());
			goodsNumText.setText("" + summary.getTotalQuantity());
		} else if (tag.endsWith("carrierReceivedPickupList")) {
			// Page one replaces the list and clears the selection through message 102. Later pages
			// append, and message 103 resets the label because new rows make the selection
			// partial.
			if (pageNum == 1) {
				orderList.clear();
				Message msg = selectHandler.obtainMessage();
				msg.what = 102;
				selectHandler.sendMessage(msg);
			} else {
				//全选状态修改
				Message msg = selectHandler.obtainMessage();
				msg.what = 103;
				selectHandler.sendMessage(msg);
			}
			// Incremented after every list response: after page 1 loads, pageNum is 2, which the
			// next footer pull requests.
			pageNum++;
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
			BusinessCarrierReceivedOrderList listReponse = (BusinessCarrierReceivedOrderList) key;
			orderList.addAll(listReponse.getItems());
			adapter.notifyDataSetChanged();
		} else if (tag.endsWith("carrierReceive")) {
			BusinessCarrierReceivedOrderList listReponse = (BusinessCarrierReceivedOrderList) key;

			// A null or empty item list in the receive reply means every order was received. Any
			// items returned mean only some were.
			if (listReponse.getItems() == null || listReponse.getItems().isEmpty()) {
				toast("收货成功！", Toast.LENGTH_LONG);
			} else {
				toast("部分成功！", Toast.LENGTH_LONG);
			}

			// After a receive, the selection and list are emptied, and the summary, the carriers
			// and page one are all requested again from pageNum 1.
			selectText.setText("全选");
			selectedOrders.clear();
			orderList.clear();
			adapter.notifyDataSetChanged();
			MultistageSendRequestControl.queryCarrierReceivedPickupSummary(0,
					null, carrierNo, PickUpTaskActivity.this, this);
			MultistageSendRequestControl.queryParentCarriers(1, null,
					PickUpTaskActivity.this, this);
			pageNum = 1;
			MultistageSendRequestControl.queryCarrierReceivedPickupList(0,
					null, pageNum, carrierNo, PickUpTaskActivity.this, this);
		} else if (tag.endsWith("parentCarriers")){
			BusinessCarrierDto carrierResponse = (BusinessCarrierDto) key;
			// Replaced wholesale on each response. The carrier dialog rebuilds its names from this
			// list every time it opens.
			carriers.clear();
			carriers.addAll(carrierResponse.getItems());


		}

	}

	/**
	 * 提交订单，收货订单
	 */
	private void submitOrders() {
		List<OrderDto> orders = new ArrayList<OrderDto>();
		// Only each selected row's OrderDto is sent; the reply comes back under the carrierReceive
		// tag.
		for (CarrierReceivedOrderDto model : selectedOrders) {
			orders.add(model.getOrder());
		}
		MultistageSendRequestControl.carrierReceive(orders, PickUpTaskActivity.this,
				this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 with RESULT_OK removes the single order whose waybill code equals the
		// returned orderId, from both lists.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			for (CarrierReceivedOrderDto dto : orderList) {
				if (dto.getOrder().getWaybillCode().equals(data.getStringExtra("orderId"))) {
					orderList.remove(dto);
					selectedOrders.remove(dto);
					// Leaving the loop right after remove keeps the for-each iterator from
					// touching the list it just changed, which would throw
					// ConcurrentModificationException.
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
