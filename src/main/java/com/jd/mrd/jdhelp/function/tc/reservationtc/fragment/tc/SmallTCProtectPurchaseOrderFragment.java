/*
 * Lets the user build a list of purchase orders for a small-parcel TC booking, check the
 * quantities, pick a TC and save the booking on the server. Each purchase order number is looked
 * up with a query call. The result goes into purchaseOrders, which backs the list adapter, and its
 * TC list refills the parallel lists tcInfos and tcNames. Pressing next checks every row, stores
 * the total count in ReservationManager and opens the TC dialog. That dialog calls saveOrders, or
 * modifyOrders once a save has succeeded and several TCs exist. Every response returns to
 * onSuccessCallBack and is told apart by its tag. setProtectTime instead loads an existing
 * booking's orders and TC.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSmallTcSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.SmalTCPurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 中小件TC预约，输入采购单号
 */
public class SmallTCProtectPurchaseOrderFragment extends
		ProtectPurchaseOrderBaseFragment {
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private ListView purchaseOrderList;
	private View rootView;
	private View footView;
	private Button addPurchaseOrderButton;
	private PurchaseOrderAdapter adapter;

	/**
	 * Backing list shared with the adapter. Save and modify both send it whole. Loading an
	 * existing booking empties it first.
	 */
	ArrayList<PurchaseOrderBean> purchaseOrders = new ArrayList<PurchaseOrderBean>();

	/**
	 * Number typed most recently. It is stamped on whichever lookup result arrives next.
	 */
	String poNo = "";

	/**
	 * Parallel to tcNames: dialog item i maps to tcInfos.get(i). Both lists are cleared and
	 * refilled by each lookup result, so a result without TCs leaves them empty.
	 */
	List<TcInfo> tcInfos = new ArrayList<TcInfo>();
	private List<String> tcNames = new ArrayList<String>();
	/**
	 * -1 means no TC is chosen. The next button resets it to -1 before the dialog opens, so no
	 * item starts checked.
	 */
	int selectedTcIndex = 0;
	/**
	 * Becomes true after the first save response and is never reset here. Once true and several
	 * TCs exist, confirming a TC sends a modification instead of a new save.
	 */
	boolean submitted = false;

	private void showTcDialog() {
		new AlertDialog.Builder(activity).setTitle("tc列表：").setSingleChoiceItems(tcNames.toArray(new String[0]), selectedTcIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedTcIndex = which;
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedTcIndex = -1;
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Pressing OK without tapping an item leaves the index at -1, so nothing is sent.
				if (selectedTcIndex != -1) {
					// With exactly one TC, or before any save has succeeded, the orders are
					// saved directly. Otherwise the user must confirm first, and the orders are
					// sent as a modification of the existing book.
					if(tcInfos.size()==1||!submitted) {
						// The dialog index is valid here because the dialog items were built from
						// tcNames, which is aligned with tcInfos.
						TcInfo tcInfo=tcInfos.get(selectedTcIndex);
						ReservationManager.getInstance().setTcInfo(tcInfo);
						saveOrders();
					}else{
						//申请修改所有采购单TC
						AlertDialog.Builder alert=new AlertDialog.Builder(activity);
						alert.setTitle("提示");
						alert.setMessage("修改采购单TC将会清空采购单数据");
						alert.setNegativeButton("取消", null);
						alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								TcInfo tcInfo=tcInfos.get(selectedTcIndex);
								ReservationManager.getInstance().setTcInfo(tcInfo);
								modifyOrders();
							}
						});
						alert.create().show();
					}
				}
			}
		}).show();


	}


	/**
	 * 保存采购单号
	 */
	final void saveOrders() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("service", TcConstants.SMALL_TC_SERVICE);
		parameters.put("method", TcConstants.SAVE_METHOD);

		RequsetSaveBean requsetSaveBean = new RequsetSaveBean();
		requsetSaveBean.setPoBookParams(purchaseOrders);

		requsetSaveBean.setTcCode(ReservationManager.getInstance().getTcInfo().getTcCode());
		requsetSaveBean.setTcName(ReservationManager.getInstance().getTcInfo().getTcName());

		parameters.put("param", JsonUtil.toJson(requsetSaveBean));
		ReservationRequestBean request = new ReservationRequestBean(BusinessSaveBean.class);
		request.setBodyMap(parameters, requsetSaveBean);
		request.setTag(TcConstants.SAVE_METHOD);
		request.setCallBack(this);
		RequestSender.send(request, activity);
	}
	

	/**
	 * 修改采购单
	 */
	final void modifyOrders() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("service", TcConstants.SMALL_TC_SERVICE);
		parameters.put("method", TcConstants.MODIFY_METHOD);

		RequsetModifyBean requsetSaveBean = new RequsetModifyBean();
		requsetSaveBean.setBookID(ReservationManager.getInstance().getBookId()+"");
		requsetSaveBean.setPoBookParams(purchaseOrders);
		requsetSaveBean.setTcCode(ReservationManager.getInstance().getTcInfo().getTcCode());
		requsetSaveBean.setTcName(ReservationManager.getInstance().getTcInfo().getTcName());

		parameters.put("param", JsonUtil.toJson(requsetSaveBean));
		ReservationRequestBean request = new ReservationRequestBean(BusinessSaveBean.class);
		request.setBodyMap(parameters, requsetSaveBean);
		// Reuses the save tag, so a modify response runs the save branch: it stores the returned
		// id and switches to tab 102.
		request.setTag(TcConstants.SAVE_METHOD);
		request.setCallBack(this);
		RequestSender.send(request, activity);
	}

	/**
	 * 根据订单号，查询采购单
	 * 
	 * @param searchNo
	 */
	private void queryPurchaseOrder(String searchNo) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("service", TcConstants.SMALL_TC_SERVICE);
		parameters.put("method", TcConstants.QUERY_PO_INFO_METHOD);
		parameters.put("param", searchNo);
		ReservationRequestBean request = new ReservationRequestBean(BusinessSmallTcSearchPurchaseOrder.class);
		request.setBodyMap(parameters);
		request.setTag(TcConstants.QUERY_PO_INFO_METHOD);
		request.setCallBack(this);
		RequestSender.send(request, activity);
	}

	@Override
	public <T> void onSuccessCallBack(T bean, String tag) {
		super.onSuccessCallBack(bean, tag);
		// Responses are routed by the suffix of the request tag.
		if (tag.endsWith(TcConstants.QUERY_PO_INFO_METHOD)) {
			BusinessSmallTcSearchPurchaseOrder smallObject = (BusinessSmallTcSearchPurchaseOrder) bean;
			SmalTCPurchaseOrderBean resObject = smallObject.getData();
			resObject.setPoNo(poNo);
			// 计算可预约数据量
			int reservationNum = resObject.getPurchaseQty()
					- resObject.getBookedQty() - resObject.getReceivedQty();
			resObject.setBookQty(String.valueOf(reservationNum));
			// The detail list is emptied on the result before it is stored in purchaseOrders.
			resObject.getPurchaseDetailList().clear();
			tcInfos.clear();
			tcNames.clear();
			List<TcInfo> tcInfoList=resObject.getTcInfoList();
			if(tcInfoList!=null&&!tcInfoList.isEmpty()) {
				tcInfos.addAll(resObject.getTcInfoList());
				for (TcInfo tcInfo : tcInfos) {
					tcNames.add(tcInfo.getTcName());
				}
			}
			// Clearing the source list is possible only because addAll already copied its elements
			// into tcInfos.
			if (tcInfoList != null) {
				tcInfoList.clear();
			}
			
			// Duplicate detection depends on the bean's equals. A repeated number adds no new row,
			// though the TC lists are still replaced.
			if (!purchaseOrders.contains(resObject)) {
				purchaseOrders.add(resObject);
			}

			adapter.notifyDataSetChanged();
		} else if (tag.endsWith(TcConstants.SAVE_METHOD)) {
			// From now on, confirming a TC asks to modify the saved book when several TCs exist.
			submitted=true;
			BusinessSaveBean businessBean = (BusinessSaveBean) bean;
			SaveBean savaBean = businessBean.getData();
			LogUtil.debug("ProtectPurchaseOrderFragment", savaBean.getId() + "===");
			// The id is kept in ReservationManager for a later modify and for the submit step,
			// which reads it.
			ReservationManager.getInstance().setBookId(savaBean.getId());
			((ReservationTCActivity)activity).switchTab(102);
		} else if (tag.endsWith(TcConstants.QUERY_TC_BOOK_INFO_BY_BOOK_ID_METHOD)) {
			// An existing booking replaces the whole list. The TC is rebuilt from the booking
			// header, while tcInfos and tcNames keep their earlier contents.
			purchaseOrders.clear();
			GetOrderListBean getOrderListBean=((BusinessGetOrderList)bean).getData();
			TcInfo tcInfo=new TcInfo();
			tcInfo.setTcCode(getOrderListBean.getTcCode());
			tcInfo.setTcName(getOrderListBean.getTcName());
			tcInfo.setAddress(getOrderListBean.getAddress());
			tcInfo.setPhone(getOrderListBean.getPhone());
			ReservationManager.getInstance().setTcInfo(tcInfo);
			for(PurchaseOrderBean orderBean:getOrderListBean.getBookDetails()) {
				// Box quantity is copied into the text field that the next-button check parses.
				// The header's warehouse name is copied onto each row.
				orderBean.setBookBoxQty(orderBean.getBoxQty()+"");
				orderBean.setWhName(getOrderListBean.getWhName());
				purchaseOrders.add(orderBean);
			}
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void setProtectTime(long time) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("service", TcConstants.SMALL_TC_SERVICE);
		parameters.put("method", TcConstants.QUERY_TC_BOOK_INFO_BY_BOOK_ID_METHOD);
		parameters.put("param", time+"");
		ReservationRequestBean request = new ReservationRequestBean(BusinessGetOrderList.class);
		request.setBodyMap(parameters);
		request.setTag(TcConstants.QUERY_TC_BOOK_INFO_BY_BOOK_ID_METHOD);
		request.setCallBack(SmallTCProtectPurchaseOrderFragment.this);
		RequestSender.send(request, activity);
	}

	/**
	 * Builds the adapter over purchaseOrders and adds the footer with the add button. Older
	 * Android versions require addFooterView to come before setAdapter.
	 */
	public void redirectToLogin() {
		adapter = new PurchaseOrderAdapter(purchaseOrders, activity);

		purchaseOrderList.addFooterView(footView);
		purchaseOrderList.setAdapter(adapter);
	}

	public void setListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		addPurchaseOrderButton.setOnClickListener(this);
	}

	/**
	 * Finds the views and inflates the footer. This must run before the other two setup calls,
	 * which use these fields.
	 */
	public void showAccountErrorDialog() {
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		purchaseOrderList = (ListView) rootView.findViewById(R.id.purchase_order_list);
		footView = LayoutInflater.from(activity).inflate(R.layout.purchase_order_foot_item, null);
		addPurchaseOrderButton = (Button) footView.findViewById(R.id.add_purchase_order_btn);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: views first, then adapter, then listeners on those views.
		showAccountErrorDialog();
		redirectToLogin();
		setListeners();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_layout:
			AlertDialog.Builder alert=new AlertDialog.Builder(activity);
			alert.setTitle("提示：").setMessage("点击上一步会清空已添加的采购单数据").setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface paramDialogInterface, int paramInt) {

						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Going back clears the shared TC, book type and book id, using -1 for
							// the numbers, then closes the activity.
							ReservationManager.getInstance().setTcInfo(null);
							ReservationManager.getInstance().setBookType(-1);
							ReservationManager.getInstance().setBookId(-1);
							activity.finish();
						}
					}).create().show();
			
			break;
		case R.id.right_layout:
			selectedTcIndex=-1;
			if (purchaseOrders.isEmpty()) {
				Toast.makeText(activity, "请添加采购单", Toast.LENGTH_LONG).show();
				return;
			}
			// Running total of booking quantities across all rows. The loop returns at the first
			// invalid row, so the total is stored only when every row passes.
			int count = 0;
			for (PurchaseOrderBean purchaseOrderBean : purchaseOrders) {

				// 采购单可预约数量
				int allowReservationNum = purchaseOrderBean.getPurchaseQty()
						- purchaseOrderBean.getBookedQty()
						- purchaseOrderBean.getReceivedQty();
				// Both quantities must be integer text. Empty or non-numeric text throws
				// NumberFormatException here, and a toast stops the check.
				int reservationNum, boxNum;
				try {
					reservationNum = Integer.valueOf(purchaseOrderBean.getBookQty());
					boxNum = Integer.valueOf(purchaseOrderBean.getBookBoxQty());
				} catch (NumberFormatException e) {
					Toast.makeText(activity, "请填写正确的预约数量和预约箱数", Toast.LENGTH_LONG).show();
					return;
				}

				if (reservationNum == 0) {
					Toast.makeText(activity, "预约数量不许为0",
							Toast.LENGTH_LONG).show();
					return;
				}

				if (reservationNum > allowReservationNum) {
					Toast.makeText(activity,
							"预约数量超过可预约数", Toast.LENGTH_LONG).show();
					return;
				}
				
				// With quantity 50 and boxes 0, the row is rejected here.
				if(boxNum < 1) {
					Toast.makeText(activity, "预约箱数不能小于1", Toast.LENGTH_LONG).show();
					return;
				} 
				
				count = count + reservationNum;
			}
			// The submit fragment shows this total.
			ReservationManager.getInstance().setReservationCount(count);
			// Only book type 103 requires a non-empty TC list. Other types open the dialog even
			// with no TCs listed.
			if(ReservationManager.getInstance().getBookType()==103&&tcNames.size()==0){
				Toast.makeText(activity, "中小件TC列表为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			showTcDialog();
			break;
		case R.id.add_purchase_order_btn:
			final EditText poNoEditText = new EditText(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("采购单号").setView(poNoEditText);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Blank input sends no query, though poNo is still overwritten with it.
					poNo = poNoEditText.getText().toString();
					if (!TextUtils.isEmpty(poNo)) {
						queryPurchaseOrder(poNo);
					}
				}
			});

			builder.show();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_smalltc_protectreservation, container, false);
		return rootView;
	}
}
