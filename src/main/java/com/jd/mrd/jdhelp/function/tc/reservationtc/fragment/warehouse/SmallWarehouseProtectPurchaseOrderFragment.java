/*
 * Lets the user put together the purchase orders for one small-warehouse reservation and then save
 * or modify it. Each order added by number is fetched from a remote service and given a default
 * booking quantity equal to its remaining reservable amount. It is kept only if it has the same
 * organisation and warehouse as the orders already listed. The next button checks every order's
 * quantities, stores their total in the ReservationManager singleton, and either saves a new
 * booking or modifies the one whose id the manager holds; a successful reply records the id and
 * switches the activity tab. setProtectTime reloads the list from an existing booking.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.PurchaseOrderAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessGetOrderList;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class SmallWarehouseProtectPurchaseOrderFragment extends ProtectPurchaseOrderBaseFragment {
	private View rootView;
	PurchaseOrderAdapter adapter;
	private LinearLayout leftLayout, rightLayout;
	/**
	 * Shown by the adapter and sent as poBookParams; changed in place and followed by
	 * notifyDataSetChanged.
	 */
	ArrayList<PurchaseOrderBean> orders = new ArrayList<PurchaseOrderBean>();
	private ListView orderList;
	private View footView;
	private Button addButton;
	private TextView whNameView;
	/**
	 * Stamped onto each queried order in the reply; queryPoInfo does not set it, so it must hold
	 * the number before that reply is handled.
	 */
	String poNo = "";
	/**
	 * Becomes true after the first successful save reply; only then is a modify request
	 * considered.
	 */
	private boolean saved = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views come first because initData attaches the footer and adapter to them and
		// bindListeners uses the layouts and button.
		super.onActivityCreated(savedInstanceState);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tc_reservation_two, container, false);
		return rootView;
	}

	public void initData() {
		adapter = new PurchaseOrderAdapter(orders, activity);
		// The footer is added before setAdapter, which ListView on older Android versions
		// requires.
		orderList.addFooterView(footView);
		orderList.setAdapter(adapter);
	}

	public void initViews() {
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		orderList = (ListView) rootView.findViewById(R.id.purchase_order_list);
		// The footer is inflated without a parent, and the add button is looked up in it, not in
		// rootView.
		footView = LayoutInflater.from(activity).inflate(R.layout.purchase_order_foot_item, null);
		addButton = (Button) footView.findViewById(R.id.add_purchase_order_btn);
		whNameView = (TextView) rootView.findViewById(R.id.whname_tv);
	}

	public void bindListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.left_layout:
				// Nothing is cleared here; the outcome is left to the dialog's listeners.
				new AlertDialog.Builder(activity).setTitle("提示：").setMessage("点击上一步会清空已添加的采购单数据")
							  .setNegativeButton("取消", new LeftCancelClickListener(this))
							  .setPositiveButton("确定", new LeftConfirmClickListener(this)).create().show();
				break;
			case R.id.right_layout:
				if (orders.isEmpty()) {
					Toast.makeText(activity, "请添加采购单", Toast.LENGTH_LONG).show();
				}
				else {
					int totalbookedQty = 0;
					for (PurchaseOrderBean bean : orders) {
						// Remaining reservable amount; for example, purchase 100, booked 30 and
						// received 20 leave 50, so a booking quantity of 60 is rejected below.
						int lastReserveNum = bean.getPurchaseQty() - bean.getBookedQty() - bean.getReceivedQty();
						// A blank or non-numeric quantity string throws NumberFormatException
						// here, and a toast stops the check.
						int bookQty, boxQty;
						try {
							bookQty = Integer.valueOf(bean.getBookQty());
							boxQty = Integer.valueOf(bean.getBookBoxQty());
						} catch (NumberFormatException e) {
							Toast.makeText(activity, "请填写正确的预约数量和预约箱数", Toast.LENGTH_LONG).show();
							return;
						}
						// The first failing order stops the whole check with a toast, so no
						// request is sent.
						if (bookQty == 0) {
							Toast.makeText(activity, "预约数量不许为0", Toast.LENGTH_LONG).show();
							return;
						}
						else if (bookQty > lastReserveNum) {
							Toast.makeText(activity, "预约数量超过可预约数", Toast.LENGTH_LONG).show();
							return;
						}
						else if (boxQty < 1) {
							Toast.makeText(activity, "预约箱数不能小于1", Toast.LENGTH_LONG).show();
							return;
						}
						else {
							totalbookedQty += bookQty;
						}
					}
					// The sum of all booking quantities is stored before either request is sent.
					ReservationManager.getInstance().setTotalBookedQty(totalbookedQty);
					// A modify needs both a prior save in this fragment and a non-zero booking id
					// in the manager; otherwise a new booking is saved.
					if (saved) {
						if (ReservationManager.getInstance().getBookId() != 0) {
							modifyOrder();
						}
						else {
							saveOrder();
						}
					}
					else {
						saveOrder();
					}
				}
				break;
			case R.id.add_purchase_order_btn:
				EditText poNoEditText = new EditText(activity);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("采购单号").setView(poNoEditText).setNegativeButton("取消", null);
				// The EditText is handed to the confirm listener so the entered number can be read
				// when the user confirms.
				builder.setPositiveButton("确认", new AddOrderConfirmListener(this, poNoEditText));
				builder.show();
				break;
			default:
				break;
		}
	}

	@Override
	public <T> void onSuccessCallBack(T bean, String method) {
		super.onSuccessCallBack(bean, method);
		if (method.endsWith(TcConstants.QUERY_PO_INFO_METHOD)) {
			PurchaseOrderBean order = ((BusinessSearchPurchaseOrder)bean).getData();
			order.setPoNo(poNo);
			// The default booking quantity is the remaining amount, stored as a string because the
			// submit check parses it.
			order.setBookQty(String.valueOf(order.getPurchaseQty() - order.getBookedQty() - order.getReceivedQty()));
			// Detail lines are dropped, so only the order header is kept in the list.
			order.getPurchaseDetailList().clear();
			boolean add = false;
			// only purchase orders of the same warehouse can be combined
			if (!orders.isEmpty()) {
				// Every listed order must match on organisation and warehouse numbers; the first
				// mismatch shows a toast and returns without adding or refreshing.
				for (PurchaseOrderBean b : orders) {
					if (b.getOrgNo() == order.getOrgNo() && b.getWhNo() == order.getWhNo()) {
						add = true;
					}
					else {
						Toast.makeText(activity, "不是相同的库房，不能添加", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			else {
				add = true;
			}
			// List.contains compares with PurchaseOrderBean.equals, so an equal order is not added
			// twice, though the adapter still refreshes.
			if (!orders.contains(order) && add) {
				orders.add(order);
				whNameView.setText(order.getWhName());
			}
			adapter.notifyDataSetChanged();
		}
		else if (method.endsWith(TcConstants.SAVE_METHOD)) {
			// Save and modify replies share this tag, so both mark the booking saved, store the
			// returned id and switch the tab.
			saved = true;
			SaveBean resultBean = ((BusinessSaveBean)bean).getData();
			LogUtil.d("ProtectPurchaseOrderFragment", resultBean.getId() + "===");
			ReservationManager.getInstance().setBookId(resultBean.getId());
			((ReservationTCActivity)activity).switchTab(102);
		}
		else if (method.endsWith(TcConstants.QUERY_MS_BOOK_INFO_BY_BOOK_ID_METHOD)) {
			// The booking's details replace the list instead of being merged into it.
			orders.clear();
			GetOrderListBean data = ((BusinessGetOrderList)bean).getData();
			whNameView.setText(data.getWhName());
			for (PurchaseOrderBean b : data.getBookDetails()) {
				// The box count becomes the string bookBoxQty that the submit check parses.
				// Warehouse fields are copied from the booking onto each detail so that the
				// same-warehouse check works for orders added later.
				b.setBookBoxQty(String.valueOf(b.getBoxQty()));
				b.setWhName(data.getWhName());
				b.setOrgNo(data.getOrgNo());
				b.setWhNo(data.getWhNo());
				orders.add(b);
			}
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Builds a new booking from the carrier and phone held in ReservationManager plus all listed
	 * orders; the bean is both serialized into "param" and passed to setBodyMap.
	 */
	private void saveOrder() {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", TcConstants.SAVE_SERVICE);
		bodyMap.put("method", TcConstants.SAVE_METHOD);

		RequsetSaveBean requsetSaveBean = new RequsetSaveBean();
		requsetSaveBean.setCarrier(ReservationManager.getInstance().getCarrier());
		requsetSaveBean.setCarrierTel(ReservationManager.getInstance().getCarrierTel());
		requsetSaveBean.setPoBookParams(orders);
		bodyMap.put("param", JsonUtil.toJson(requsetSaveBean));

		ReservationRequestBean requestBean = new ReservationRequestBean(BusinessSaveBean.class);
		requestBean.setBodyMap(bodyMap, requsetSaveBean);
		requestBean.setTag(TcConstants.SAVE_METHOD);
		requestBean.setCallBack(this);
		RequestExecutor.execute(requestBean, activity);
	}

	/**
	 * Works like saveOrder but adds the stored booking id as a string and uses the modify service;
	 * it is tagged SAVE_METHOD, so its reply takes the save branch.
	 */
	private void modifyOrder() {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", TcConstants.MODIFY_SERVICE);
		bodyMap.put("method", TcConstants.MODIFY_METHOD);
		RequsetModifyBean requsetModifyBean = new RequsetModifyBean();
		requsetModifyBean.setBookID(ReservationManager.getInstance().getBookId() + "");
		requsetModifyBean.setCarrier(ReservationManager.getInstance().getCarrier());
		requsetModifyBean.setCarrierTel(ReservationManager.getInstance().getCarrierTel());
		requsetModifyBean.setPoBookParams(orders);
		bodyMap.put("param", JsonUtil.toJson(requsetModifyBean));

		ReservationRequestBean requestBean = new ReservationRequestBean(BusinessSaveBean.class);
		requestBean.setBodyMap(bodyMap, requsetModifyBean);
		requestBean.setTag(TcConstants.SAVE_METHOD);
		requestBean.setCallBack(this);
		RequestExecutor.execute(requestBean, activity);
	}

	/**
	 * Fetches one purchase order by number; the reply stamps the field poNo on it, not this
	 * argument.
	 */
	void queryPoInfo(String poNo) {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", TcConstants.QUERY_PO_INFO_SERVICE);
		bodyMap.put("method", TcConstants.QUERY_PO_INFO_METHOD);
		bodyMap.put("param", poNo);

		ReservationRequestBean requestBean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
		requestBean.setBodyMap(bodyMap);
		requestBean.setTag(TcConstants.QUERY_PO_INFO_METHOD);
		requestBean.setCallBack(this);
		RequestExecutor.execute(requestBean, activity);
	}

	@Override
	public void setProtectTime(long bookId) {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", TcConstants.QUERY_MS_BOOK_INFO_BY_BOOK_ID__SERVICE);
		bodyMap.put("method", TcConstants.QUERY_MS_BOOK_INFO_BY_BOOK_ID_METHOD);
		bodyMap.put("param", bookId + "");

		ReservationRequestBean requestBean = new ReservationRequestBean(BusinessGetOrderList.class);
		requestBean.setBodyMap(bodyMap);
		requestBean.setTag(TcConstants.QUERY_MS_BOOK_INFO_BY_BOOK_ID_METHOD);
		requestBean.setCallBack(this);
		RequestExecutor.execute(requestBean, activity);
	}
}
