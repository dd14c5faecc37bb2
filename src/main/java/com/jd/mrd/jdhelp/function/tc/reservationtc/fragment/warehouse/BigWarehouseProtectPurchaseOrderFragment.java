/*
 * Lets the user build the list of purchase orders for a big-warehouse reservation, then save or
 * update that reservation on the server. Views are bound first, then the adapter is attached over
 * purchaseOrders. Clicks then drive three paths: adding an order through a dialog, validating and
 * saving the list, and going back. Every request carries BIG_SERVICE and a method name, and each
 * reply comes back to onSuccessCallBack, which routes on the tag. Carrier details, book id and
 * reservation count are shared with other screens through the ReservationManager singleton.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.BigPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessGetOrderList;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseDetail;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.session.ReservationManager;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigWarehouseProtectPurchaseOrderFragment extends ProtectPurchaseOrderBaseFragment {
	/**
	 * The adapter is given this same list, so changing it and then calling notifyDataSetChanged
	 * refreshes the view; each entry is one group whose children are its purchase details.
	 */
	ArrayList<PurchaseOrderBean> purchaseOrders = new ArrayList<PurchaseOrderBean>();
	/**
	 * Package-visible; whatever it holds is stamped onto each purchase order returned by the
	 * lookup in onSuccessCallBack.
	 */
	String poNo = "";
	BigPurchaseOrderAdapter purchaseOrderAdapter;
	/**
	 * Set by a save reply; together with a nonzero book id it makes the next submit modify the
	 * reservation instead of creating another.
	 */
	private boolean saved = false;
	private View rootView;
	private ExpandableListView purchaseOrderList;
	private View footerView;
	private Button addPurchaseOrderBtn;
	private TextView whNameTv;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tc_reservation_two_big, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run first, because it fills the view and footer fields that redirectToLogin and
		// setListeners dereference.
		showAccountErrorDialog();
		redirectToLogin();
		setListeners();
	}

	/**
	 * Creates a new reservation from the carrier details in ReservationManager plus every listed
	 * order.
	 */
	private void saveReservation() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", TcConstants.BIG_SERVICE);
		map.put("method", TcConstants.SAVE_METHOD);
		RequsetSaveBean requestBean = new RequsetSaveBean();
		requestBean.setCarrier(ReservationManager.getInstance().getCarrier());
		requestBean.setCarrierTel(ReservationManager.getInstance().getCarrierTel());
		requestBean.setPoBookParams(purchaseOrders);
		ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
		bean.setBodyMap(map, requestBean);
		bean.setTag(TcConstants.SAVE_METHOD);
		bean.setCallBack(this);
		
		RequestSender.send(bean, activity);
	}

	private void modifyReservation() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", TcConstants.BIG_SERVICE);
		map.put("method", TcConstants.MODIFY_METHOD);
		RequsetModifyBean requestBean = new RequsetModifyBean();
		requestBean.setBookID(new StringBuilder().append(ReservationManager.getInstance().getBookId()).toString());
		requestBean.setCarrier(ReservationManager.getInstance().getCarrier());
		requestBean.setCarrierTel(ReservationManager.getInstance().getCarrierTel());
		requestBean.setPoBookParams(purchaseOrders);
		ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
		bean.setBodyMap(map, requestBean);
		// Tagged as a save so the reply takes the save path: it sets saved, stores the returned id
		// and switches tab.
		bean.setTag(TcConstants.SAVE_METHOD);
		bean.setCallBack(this);
		
		RequestSender.send(bean, activity);
	}

	/**
	 * The reply lands in the QUERY_PO_INFO_METHOD branch, which fills in quantities and adds the
	 * order to the list.
	 */
	void queryPurchaseOrder(String poNo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", TcConstants.BIG_SERVICE);
		map.put("method", TcConstants.QUERY_PO_INFO_METHOD);
		map.put("param", poNo);
		ReservationRequestBean bean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
		bean.setBodyMap(map);
		bean.setTag(TcConstants.QUERY_PO_INFO_METHOD);
		bean.setCallBack(this);
		
		RequestSender.send(bean, activity);
	}

	public void redirectToLogin() {
		purchaseOrderAdapter = new BigPurchaseOrderAdapter(activity, purchaseOrders);
		// The footer goes in before setAdapter because older Android versions reject addFooterView
		// once an adapter is set.
		purchaseOrderList.addFooterView(footerView);
		purchaseOrderList.setAdapter(purchaseOrderAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add_purchase_order_btn: {
			
			final EditText editText = new EditText(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("采购单号");
			builder.setView(editText);
			builder.setNegativeButton("取消", null);
			// Confirming hands this fragment and the field holding the typed number to
			// AddPurchaseOrderConfirmListener; cancel only dismisses.
			builder.setPositiveButton("确认", new AddPurchaseOrderConfirmListener(this, editText));
			builder.show();
		}
			break;
		case R.id.right_layout:
			if (purchaseOrders.isEmpty()) {
				Toast.makeText(activity, "请添加采购单", Toast.LENGTH_LONG).show();
				return;
			}
			// Totals the booked quantity of every detail line; two lines booking 5 and 7 give 12,
			// stored as the count the next screen shows.
			int num = 0;
			for (PurchaseOrderBean po : purchaseOrders) {
				List<PurchaseDetail> purchaseDetailList = po.getPurchaseDetailList();
				for (PurchaseDetail purchaseDetail : purchaseDetailList) {
					num += Integer.valueOf(purchaseDetail.getBookQty());
					int maxNum = Integer.valueOf(purchaseDetail.getCanBookQty());
					int currentNum = Integer.valueOf(purchaseDetail.getBookQty());
					// Stops at the first line booking more than it can, before anything is stored
					// or sent.
					if (currentNum > maxNum) {
						Toast.makeText(activity, "预约数量超过可预约数", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			ReservationManager.getInstance().setReservationNum(num);
			// A reservation already saved here with a nonzero id is modified in place; otherwise a
			// new one is saved.
			if (saved && ReservationManager.getInstance().getBookId() != 0) {
				modifyReservation();
			} else {
				saveReservation();
			}

			break;
		case R.id.left_layout: {
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			AlertDialog dialog = b.setTitle("提示：").setMessage("点击上一步会清空已添加的采购单数据").setNegativeButton("取消", new CancelDialogListener(this))
					.setPositiveButton("确定", new ClearPurchaseOrdersListener(this)).create();
			dialog.show();
		}
			break;
		default:
			break;
		}
	}

	public void setListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		addPurchaseOrderBtn.setOnClickListener(this);
	}

	public void showAccountErrorDialog() {
		// The footer is inflated without a parent so it can later be added to the list, and the
		// add button is found inside it rather than in rootView.
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		purchaseOrderList = (ExpandableListView) rootView.findViewById(R.id.purchase_order_list);
		footerView = LayoutInflater.from(activity).inflate(R.layout.purchase_order_foot_item, null);
		addPurchaseOrderBtn = (Button) footerView.findViewById(R.id.add_purchase_order_btn);
		whNameTv = (TextView) rootView.findViewById(R.id.whname_tv);
	}

	@Override
	public void setProtectTime(long time) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", TcConstants.BIG_SERVICE);
		map.put("method", TcConstants.QUERY_BIG_BOOK_INFO_BY_BOOK_ID_METHOD);
		map.put("param", new StringBuilder().append(time).toString());
		ReservationRequestBean bean = new ReservationRequestBean(BusinessGetOrderList.class);
		bean.setBodyMap(map);
		bean.setTag(TcConstants.QUERY_BIG_BOOK_INFO_BY_BOOK_ID_METHOD);
		bean.setCallBack(this);
		
		RequestSender.send(bean, activity);
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		if (tag.endsWith(TcConstants.QUERY_PO_INFO_METHOD)) {
			BusinessSearchPurchaseOrder searchPurchaseOrder = (BusinessSearchPurchaseOrder) data;
			PurchaseOrderBean purchaseOrderBean = searchPurchaseOrder.getData();
			purchaseOrderBean.setPoNo(poNo);

			int purchaseQty = purchaseOrderBean.getPurchaseQty();
			int bookedQty = purchaseOrderBean.getBookedQty();
			int receivedQty = purchaseOrderBean.getReceivedQty();
			// Subtraction runs before the string concatenation: purchased 100, booked 30 and
			// received 20 give "50".
			purchaseOrderBean.setBookQty(purchaseQty - bookedQty - receivedQty + "");
			List<PurchaseDetail> purchaseDetailList = purchaseOrderBean.getPurchaseDetailList();
			// Each detail line starts by booking all it can still book.
			for (PurchaseDetail pd : purchaseDetailList) {
				pd.setBookQty(Integer.valueOf(pd.getCanBookQty()));
			}
			if (!purchaseOrders.isEmpty()) {
				// every purchase order already added must belong to the same warehouse
				boolean isTheSame = false;
				// Returns with a toast at the first listed order whose org or warehouse number
				// differs, so isTheSame ends true only when all match.
				for (PurchaseOrderBean bean : purchaseOrders) {
					if (bean.getOrgNo() == purchaseOrderBean.getOrgNo() && bean.getWhNo() == purchaseOrderBean.getWhNo()) {
						isTheSame = true;
						continue;
					} else {
						Toast.makeText(activity, "不是相同的库房，不能添加", Toast.LENGTH_LONG).show();
						return;
					}
				}
				if (isTheSame) {
					// An order already present, as judged by contains, is not added twice.
					if (!purchaseOrders.contains(purchaseOrderBean)) {
						purchaseOrders.add(purchaseOrderBean);
						whNameTv.setText(purchaseOrderBean.getWhName());
					}
				}
			} else {
				if (!purchaseOrders.contains(purchaseOrderBean)) {
					purchaseOrders.add(purchaseOrderBean);
					whNameTv.setText(purchaseOrderBean.getWhName());
				}
			}
			int listLength = purchaseOrders.size();
			purchaseOrderAdapter.notifyDataSetChanged();
			// Expands every group after the refresh so all detail lines show.
			for (int i = 0; i < listLength; i++) {
				purchaseOrderList.expandGroup(i);
			}

		} else if (tag.endsWith(TcConstants.SAVE_METHOD)) {
			saved = true;
			BusinessSaveBean saveBean = (BusinessSaveBean) data;
			SaveBean bean = saveBean.getData();
			LogUtil.log("ProtectPurchaseOrderFragment", bean.getId() + "===");
			// The returned id becomes the shared book id the next step reads.
			ReservationManager.getInstance().setBookId(bean.getId());
			((ReservationTCActivity) activity).switchTab(102);
		} else if (tag.endsWith(TcConstants.QUERY_BIG_BOOK_INFO_BY_BOOK_ID_METHOD)) {
			// The fetched reservation's orders replace the list rather than merge into it.
			purchaseOrders.clear();
			BusinessGetOrderList getOrderList = (BusinessGetOrderList) data;
			GetOrderListBean bean = getOrderList.getData();
			whNameTv.setText(bean.getWhName());
			List<PurchaseOrderBean> poBookList = bean.getBookDetails();
			List<PurchaseDetail> bigBookSkuDetails = bean.getBigBookSkuDetails();
			for (PurchaseOrderBean poBookParam : poBookList) {
				poBookParam.setBookBoxQty(new StringBuilder().append(poBookParam.getBoxQty()).toString());
				poBookParam.setWhName(bean.getWhName());
				// Appends each SKU detail whose poNo matches this order; a detail matching none is
				// dropped.
				for (PurchaseDetail pb : bigBookSkuDetails) {
					if (poBookParam.getPoNo().equals(pb.getPoNo())) {
						poBookParam.getPurchaseDetailList().add(pb);
					}
				}
				// Taken from the reply so later additions are checked against this warehouse.
				poBookParam.setOrgNo(bean.getOrgNo());
				poBookParam.setWhNo(bean.getWhNo());
				purchaseOrders.add(poBookParam);
			}
			int listLength = purchaseOrders.size();
			purchaseOrderAdapter.notifyDataSetChanged();
			for (int i = 0; i < listLength; i++) {
				purchaseOrderList.expandGroup(i);
			}
		}

	}
}
