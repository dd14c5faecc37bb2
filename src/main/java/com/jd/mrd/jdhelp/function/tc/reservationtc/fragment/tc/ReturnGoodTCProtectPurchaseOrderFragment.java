/*
 * Collects the return orders for a return-good reservation and submits them as a new booking or a
 * change to an existing one. The user adds orders by return number through a footer button. Each
 * number is looked up by queryReturnInfo and appended to orders, which backs the list adapter.
 * setProtectTime instead reloads the orders of an existing booking by id. The TC names taken from
 * those responses fill the single-choice dialog opened by the right-hand button, and the save and
 * modify requests read carrier details from the ReservationManager singleton.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.app.AlertDialog;
import android.os.Bundle;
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
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.ReturnGoodPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetReturnGoodOrderListBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodBookDetailBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodGetOrderListFromCache;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodRequestModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodRequestSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReturnGoodTCProtectPurchaseOrderFragment extends
		ProtectPurchaseOrderBaseFragment {
	ReturnGoodPurchaseOrderAdapter orderAdapter;
	private View footerView;
	private Button addButton;
	private String logTag = getClass().getSimpleName();
	/**
	 * Orders shown in the list and sent as the booking's return parameters; changed in place
	 * because the adapter is built over it.
	 */
	ArrayList<ReturnGoodPurchaseOrderBean> orders = new ArrayList<ReturnGoodPurchaseOrderBean>();
	/**
	 * Stamped onto each queried order in onSuccessCallBack, so it must hold the number being
	 * looked up when the response arrives.
	 */
	String returnNo = "";
	List<TcInfo> tcInfos = new ArrayList<TcInfo>();
	private LinearLayout leftLayout, rightLayout;
	private ListView orderList;
	private View rootView;
	/**
	 * smallTcNames and largeTcNames are always cleared and filled together with the same names;
	 * only the tc type decides which one the dialog shows.
	 */
	private List<String> smallTcNames = new ArrayList<String>();
	List<TcInfo> pendingTcInfos = new ArrayList<TcInfo>();
	private List<String> largeTcNames = new ArrayList<String>();
	/**
	 * Index passed to setSingleChoiceItems as the checked item.
	 */
	int selectedIndex = 0;
	/**
	 * Set true once a save response succeeds.
	 */
	boolean saved = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_returngood_protectpurchaseorder, container,
				false);
		return rootView;
	}

	public void  showAccountErrorDialog() {
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		orderList = (ListView) rootView
				.findViewById(R.id.returngood_purchase_order_list);

		// Inflated without a parent because addFooterView attaches it to the list later.
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.returngood_purchase_order_foot_item, null);
		addButton = (Button) footerView
				.findViewById(R.id.add_purchase_order_btn);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showAccountErrorDialog();
		redirectToLogin();
		bindListeners();
	}

	public void redirectToLogin() {

		orderAdapter = new ReturnGoodPurchaseOrderAdapter(activity, orders);
		// The footer is added before setAdapter, which older Android releases require for the
		// footer to appear.
		orderList.addFooterView(footerView);
		orderList.setAdapter(orderAdapter);
	}

	public void bindListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first; only the ids below are handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_layout:
			new AlertDialog.Builder(activity)
					.setTitle("提示：")
					.setMessage("点击上一步会清空已添加的退货单数据")
					.setNegativeButton("取消", new ResetCancelListener(this))
					.setPositiveButton("确定", new ResetConfirmListener(this))
					.create().show();
			break;
		case R.id.right_layout:
			// -1 makes the dialog open with no TC preselected.
			selectedIndex = -1;
			// tc type 103: small and medium items, 104: large items
			if (orders.isEmpty()) {
				Toast.makeText(activity, "请添加退货单", Toast.LENGTH_LONG).show();
			} else if (ReservationManager.getInstance().getTcType() == 103
					&& smallTcNames.size() == 0) {
				Toast.makeText(activity, "中小件TC列表为空！", Toast.LENGTH_SHORT)
						.show();
			} else if (ReservationManager.getInstance().getTcType() == 104
					&& largeTcNames.size() == 0) {
				Toast.makeText(activity, "大件TC列表为空！", Toast.LENGTH_SHORT).show();
			} else {
				showTcDialog();
			}
			break;
		case R.id.add_purchase_order_btn:
			final EditText et = new EditText(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("退货单号").setView(et).setNegativeButton("取消", null);
			// The confirm listener gets both this fragment and the EditText, so it can read the
			// typed return number.
			builder.setPositiveButton("确认", new ReturnNoConfirmListener(this, et));
			builder.show();
			break;

		default:
			break;
		}
	}

	private void showTcDialog() {

		new AlertDialog.Builder(activity)
				.setTitle("tc列表：")
				.setSingleChoiceItems(
						ReservationManager.getInstance().getTcType() == 103 ? smallTcNames
								.toArray(new String[0]) : largeTcNames
								.toArray(new String[0]), 
								selectedIndex, new TcChoiceListener(this))
				.setNegativeButton("取消", new TcDialogCancelListener(this))
				.setPositiveButton("确定", new TcDialogConfirmListener(this)).show();
	}

	/**
	 * Creates a new booking from every order in the list plus the carrier name, phone and TC code
	 * held by ReservationManager; getCarrierInfo must be non-null before this runs.
	 */
	final void saveReturnOrder() {
		HashMap<String, String> headMap = new HashMap<String, String>();
		headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		headMap.put("method", TcConstants.SAVE_METHOD);
		ReturnGoodRequestSaveBean returnGoodRequestSaveBean = new ReturnGoodRequestSaveBean();
		returnGoodRequestSaveBean.setCarrier(ReservationManager
				.getInstance().getCarrierInfo().getTcName());
		returnGoodRequestSaveBean.setCarrierTel(ReservationManager
				.getInstance().getCarrierInfo().getPhone());
		returnGoodRequestSaveBean.setTcCode(ReservationManager
				.getInstance().getCarrierInfo().getTcCode());
		returnGoodRequestSaveBean.setReturnType(TcConstants.RETURNGOOD_TC_TYPE);
		returnGoodRequestSaveBean.setReturnBookParams(orders);
		ReservationRequestBean bean = new ReservationRequestBean(
				BusinessSaveBean.class);
		bean.setBodyMap(headMap, returnGoodRequestSaveBean);
		bean.setTag(TcConstants.SAVE_METHOD);
		bean.setCallBack(this);
		RequestSender.RequestExecutor.execute(bean, activity);

	}

	/**
	 * Same request as saveReturnOrder, but with the modify method and the booking id from
	 * ReservationManager.getReturnId() converted to a string.
	 */
	final void modifyReturnOrder() {
		HashMap<String, String> headMap = new HashMap<String, String>();
		headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		headMap.put("method", TcConstants.MODIFY_METHOD);
		ReturnGoodRequestModifyBean returnGoodRequestModifyBean = new ReturnGoodRequestModifyBean();
		returnGoodRequestModifyBean.setBookID(ReservationManager.getInstance()
				.getReturnId() + "");
		LogUtil.debug(
				logTag,
				"getId"
						+ ReservationManager.getInstance()
								.getReturnId() + "===");
		returnGoodRequestModifyBean.setCarrier(ReservationManager
				.getInstance().getCarrierInfo().getTcName());
		returnGoodRequestModifyBean.setCarrierTel(ReservationManager
				.getInstance().getCarrierInfo().getPhone());
		returnGoodRequestModifyBean.setTcCode(ReservationManager
				.getInstance().getCarrierInfo().getTcCode());
		returnGoodRequestModifyBean
				.setReturnType(TcConstants.RETURNGOOD_TC_TYPE);
		returnGoodRequestModifyBean.setReturnBookParams(orders);
		ReservationRequestBean bean = new ReservationRequestBean(
				BusinessSaveBean.class);
		bean.setBodyMap(headMap, returnGoodRequestModifyBean);
		bean.setTag(TcConstants.SAVE_METHOD);
		bean.setCallBack (this);
		RequestSender.RequestExecutor.execute(bean, activity);

	}

	/**
	 * Looks up one return number with a positional body: the number, then the return-good TC type.
	 * The parameter shadows the returnNo field, and the callback stamps the field onto the result.
	 */
	void queryReturnInfo(String returnNo) {
		HashMap<String, String> headMap = new HashMap<String, String>();
		headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		headMap.put("method", TcConstants.QUERY_RETURN_INFO_METHOD);
		ArrayList<Object> arrayList = new ArrayList<Object>();
		arrayList.add(returnNo);
		arrayList.add(TcConstants.RETURNGOOD_TC_TYPE);
		ReservationRequestBean bean = new ReservationRequestBean(
				ReturnGoodSearchPurchaseOrder.class);
		bean.setBodyMap(headMap, arrayList);
		bean.setTag(TcConstants.QUERY_RETURN_INFO_METHOD);
		bean.setCallBack (this);
		RequestSender.RequestExecutor.execute(bean, activity);
	}

	@Override
	public <T> void onSuccessCallBack(T response, String method) {
		super.onSuccessCallBack(response, method);
		if (method.endsWith(TcConstants.QUERY_RETURN_INFO_METHOD)) {

			ReturnGoodPurchaseOrderBean returnOrder = ((ReturnGoodSearchPurchaseOrder) response)
					.getData();
			returnOrder.setReturnNo(returnNo);
			// Each lookup replaces the TC names with those of the latest order, so the dialog
			// offers only the TCs of the most recently added order.
			smallTcNames.clear();
			largeTcNames.clear();
			tcInfos.clear();
			List<TcInfo> data = returnOrder.getTcInfoList();
			if (data != null && !data.isEmpty()) {
				tcInfos.addAll(data);
				for (TcInfo it : tcInfos) {
					smallTcNames.add(it.getTcName());
					largeTcNames.add(it.getTcName());
				}
			}
			// Duplicates are skipped according to ReturnGoodPurchaseOrderBean.equals.
			if (!orders.contains(returnOrder)) {
				orders.add(returnOrder);
			}
			orderAdapter.notifyDataSetChanged();
		} else if (method.endsWith(TcConstants.SAVE_METHOD)) {
			LogUtil.d(logTag, "method：" + TcConstants.SAVE_METHOD);
			saved = true;
			SaveBean saveBean = ((BusinessSaveBean) response).getData();
			LogUtil.debug(

			logTag,

			"saveId" + saveBean.getId()

			+ "===");
			LogUtil.debug(logTag, response.toString() + "===");
			// The saved id is stored before the switch to tab 102; the host activity must be a
			// ReturnGoodReservationActivity or the cast fails.
			ReservationManager.getInstance().setSavedId(saveBean.getId());
			((ReturnGoodReservationActivity) activity).switchTab(102);
		} else if (method
				.endsWith(TcConstants.QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD)) {
			LogUtil.d(logTag, "method："
					+ TcConstants.QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD);

			// Loading a booking replaces any orders already in the list.
			orders.clear();
			GetReturnGoodOrderListBean returnOrder = ((ReturnGoodGetOrderListFromCache) response)
					.getData();
			for (ReturnGoodBookDetailBean bookDetailBean : returnOrder
					.getBookDetails()) {
				// Each book detail becomes an order carrying its return number and quantity plus
				// the booking's warehouse name.
				ReturnGoodPurchaseOrderBean returnGoodPurchaseOrderBean = new ReturnGoodPurchaseOrderBean();
				returnGoodPurchaseOrderBean.setReturnNo(bookDetailBean
						.getReturnNo());
				returnGoodPurchaseOrderBean.setRealReturnQty(bookDetailBean
						.getReturnQty());
				returnGoodPurchaseOrderBean.setWhName(returnOrder.getWhName());
				if (!orders.contains(returnGoodPurchaseOrderBean)) {
					orders.add(returnGoodPurchaseOrderBean);
				}
			}

			smallTcNames.clear();
			largeTcNames.clear();
			// The names are always cleared, but tcInfos is replaced only when the booking has a
			// non-empty TC list, and it then refers to the response's own list.
			List<TcInfo> data = returnOrder.getTcInfoList();
			if (data != null && !data.isEmpty()) {
				tcInfos = data;
				for (TcInfo it : tcInfos) {
					smallTcNames.add(it.getTcName());
					largeTcNames.add(it.getTcName());
				}
			}
			orderAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void setProtectTime( long id) {
		HashMap<String, String> headMap = new HashMap<String, String>();
		headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		headMap.put("method", TcConstants.QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD);
		headMap.put("param", id+"");
		LogUtil.d(logTag, "id===" + id);
		ReservationRequestBean bean = new ReservationRequestBean(
				ReturnGoodGetOrderListFromCache.class);
		bean.setBodyMap(headMap);
		bean.setTag(TcConstants.QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD);
		bean.setCallBack (this);
		RequestSender.RequestExecutor.execute(bean, activity);
	}

}
