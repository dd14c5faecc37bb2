/*
 * Shows the signed orders still waiting for upload in a pull-to-refresh list and sends their
 * electronic-signature records to the server. Pages of 30 orders are fetched through
 * LoadOrdersTask: on creation, on a header pull (from page 1) and on a footer pull (the next
 * page). uploadAll walks orderList. It queues orders not yet uploaded on a one-thread executor as
 * UploadTask jobs, and it re-posts already uploaded orders that carry one of two result codes
 * through upload and postLogistics. Each server reply comes back through onSuccessCallBack, which
 * reduces it to a 0 or 1 flag and hands it to resultHandler.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.util.Page;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.base.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.adapter.OrderToBeUploadAdapter;
import com.jd.mrd.jdhelp.express3pl.bean.EsignHttpRequestBean;
import com.jd.mrd.jdhelp.express3pl.bean.LogisticsElectronicSignature;
import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;
import com.jd.mrd.jdhelp.express3pl.data.ExpressDataHelper;
import com.jd.mrd.jdhelp.express3pl.util.SignatureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderToBeUploadFragment extends BaseFragment implements OnFooterRefreshListener, OnHeaderRefreshListener {
	String tag = this.getClass().getSimpleName();
	private View rootView;

	private ListView listView;
	LinearLayout uploadLayout;
	PullToRefreshView refreshView;
	Page<OrderInfo> page;
	/**
	 * Orders known to be signed. isUploaded and findSignOrder match against it by order id, and
	 * both treat null the same as an empty set.
	 */
	HashSet<SignOrderInfoBean> signedOrders;
	OrderToBeUploadAdapter adapter;
	/**
	 * The order most recently passed to postLogistics. If several posts are in flight, it holds
	 * only the last one.
	 */
	SignOrderInfoBean currentOrder;
	UploadHandler uploadHandler;
	private ResultHandler resultHandler;
	private Handler handler = new Handler();
	LinkedList<OrderInfo> orderList = new LinkedList<OrderInfo>();
	/**
	 * Current page number. The refresh callbacks change it and copy it into page before each load.
	 */
	int pageNo = 1;
	private boolean firstLoad = true;
	int retryCount = 0;
	ExpressDataHelper dataHelper = new ExpressDataHelper();
	/** 界面UI Handler */
	private Handler uiHandler = new Handler();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView has to run first, because initData binds the adapter to listView and
		// setListener registers on the views found there.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.express_fragment_order_tobeupload,
				container, false);
		return rootView;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		listView = (ListView) rootView
				.findViewById(R.id.lv_express_order_upload_content);
		uploadLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_express_order_upload);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		uploadHandler = new UploadHandler(this, this);
		resultHandler = new ResultHandler(this, this);
		adapter = new OrderToBeUploadAdapter(this.mActivity, orderList,
				uiHandler);
		listView.setAdapter(adapter);

		page = new Page<OrderInfo>();
		// Page size is 30, and initData loads page 1 at once, unlike the uploaded-orders tab.
		page.setPageSize(30);
		page.setPageNo(pageNo);
		loadPage(page, true);
	}

	@Override
	public void setListener() {
		uploadLayout.setOnClickListener(new UploadClickListener(this));

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

	}

	/**
	 * 加载签收订单
	 */
	final void loadPage(Page<OrderInfo> page, boolean fistLoad) {
		new LoadOrdersTask(this, fistLoad).execute(page);
	}

	private ArrayList<OrderInfo> toOrderInfoList(HashSet<SignOrderInfoBean> set) {
		ArrayList<OrderInfo> list = new ArrayList<OrderInfo>();
		for (SignOrderInfoBean b : set) {
			list.add(b.orderInfo);
		}
		return list;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pre-increment moves to the next page before loading it, for example from 1 to 2. The
		// false flag marks this as an append rather than a first load.
		page.setPageNo(++pageNo);
		loadPage(page, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to 1 and passing true asks for a fresh first page.
		pageNo = 1;
		page.setPageNo(pageNo);
		loadPage(page, true);
	}

	/**
	 * 批量上传已签签收清单
	 */
	final void uploadAll() {
		if (orderList == null || orderList.isEmpty()) {// 没有需要上传的则返回
			return;
		}
		// The progress dialog opened here is dismissed in postLogistics when building or sending a
		// request throws.
		com.jd.mrd.network_common.dialog.ProgressDialogManager.getInstance().show(this.mActivity);
		// With a single worker thread, the queued UploadTasks run one at a time in the order they
		// were submitted.
		ExecutorService exec = Executors.newFixedThreadPool(1);
		int size = orderList.size();
		for (int i = 0; i < size; i++) {
			OrderInfo order = orderList.get(i);
			// Already-uploaded orders are re-posted on the calling thread, and only when their
			// result code is "210001" or "210005". Uploaded orders with any other code are
			// skipped.
			if (isUploaded(order)) {// 如果已经上传过，则按返回码重传
				if (TextUtils.equals(order.getResultCode(), "210001")
						|| TextUtils.equals(order.getResultCode(), "210005")) {
					upload(order);
				}

			} else {// 如果是待上传则上传
				// lastOne is true only at the final index, so with 3 orders only i == 2 gets it.
				submitUpload(exec, order, i, i == (size - 1));
			}

		}
		// shutdown lets the tasks already queued finish, but the executor accepts no further
		// tasks.
		exec.shutdown();

	}

	/**
	 * 根据订单号，验证其是否已上传
	 */
	private boolean isUploaded(OrderInfo order) {
		// A null or empty set means no order counts as uploaded, so every order goes to
		// submitUpload.
		if (this.signedOrders == null || this.signedOrders.size() < 1) {
			return false;
		}
		Iterator<SignOrderInfoBean> iterator = this.signedOrders.iterator();
		while (iterator.hasNext()) {
			SignOrderInfoBean item = iterator.next();
			// TextUtils.equals compares null safely, so two orders that both have null ids count
			// as a match.
			if (TextUtils.equals(item.orderInfo.getOrderId(), order.getOrderId())) {
				return true;
			}
		}
		return false;
	}

	// 一个订单发起调用。
	private void submitUpload(ExecutorService exec, final OrderInfo order,
			final int index, final boolean lastOne) {
		UploadTask task = new UploadTask(this, order, index, lastOne);
		exec.execute(task);

	}

	/**
	 * 上传订单
	 * 
	 * @param orderInfo
	 *            需要上传的订单
	 */
	public void upload(OrderInfo orderInfo) {
		SignOrderInfoBean order = findSignOrder(orderInfo);
		// Rejects an order with no matching signed entry or an empty id, and shows a toast instead
		// of posting.
		if (order == null || TextUtils.isEmpty(order.orderInfo.getOrderId())) {
			Toast.makeText(mActivity, "请求上传接口入参有误！", Toast.LENGTH_SHORT)
					.show();

		} else {
			postLogistics(order);

		}
	}

	/**
	 * 提交电子签收信息
	 */
	public void postLogistics(SignOrderInfoBean order) {
		try {
			Gson gson = new Gson();
			// Recorded before the request is built, so it is set even if serialisation or sending
			// throws.
			currentOrder = order;
			LogisticsElectronicSignature sign = buildSignature(order.orderInfo);
			String params = gson.toJson(sign);
			EsignHttpRequestBean esignHttpRequestBean = new EsignHttpRequestBean();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("service", "com.jd.ql.erp.jsf.ESignatureService");
			map.put("method", "logisticsEntry");
			// The signature object, serialised to JSON with Gson, travels as the "param" body
			// field. "service" and "method" name the remote call.
			map.put("param", params);
			esignHttpRequestBean.setTag("logisticsEntry");
			esignHttpRequestBean.setBodyMap(map);
			// Replies are routed back to this fragment's onSuccessCallBack and onFailureCallBack.
			esignHttpRequestBean.setCallBack(this);
			esignHttpRequestBean.setType(101);
			com.jd.mrd.network_common.request.RequestManager.sendRequest(esignHttpRequestBean, this.mActivity);
		} catch (Exception exception) {
			// Any failure while building or sending closes the progress dialog, and no result
			// message is sent to resultHandler.
			com.jd.mrd.network_common.dialog.ProgressDialogManager.getInstance()
					.dismiss(this.mActivity);
		}

	}

	private SignOrderInfoBean findSignOrder(OrderInfo orderInfo) {
		if (this.signedOrders == null || this.signedOrders.size() < 1) {
			return null;
		}
		Iterator<SignOrderInfoBean> iterator = this.signedOrders.iterator();
		while (iterator.hasNext()) {
			SignOrderInfoBean item = iterator.next();
			// Linear scan that returns the first entry whose order id matches, or null if none
			// does.
			if (TextUtils.equals(item.orderInfo.getOrderId(),
					orderInfo.getOrderId())) {
				return item;
			}
		}
		return null;
	}

	/** 构造电子签名,供签名使用 */
	private static LogisticsElectronicSignature buildSignature(
			OrderInfo orderInfo) {
		// Pairs the order with the signature data that SignatureHelper returns at the moment of
		// the call.
		return new LogisticsElectronicSignature(orderInfo,
				SignatureHelper.getSignatureInfo());

	}

	/**
	 * 创建一个新的SignOrder
	 */
	final SignOrderInfoBean newSignOrder(OrderInfo order) {
		SignOrderInfoBean signOrder = new SignOrderInfoBean();
		signOrder.orderInfo = order;
		return signOrder;
	}

	@Override
	public void onCancelCallBack(String message) {
		super.onCancelCallBack(message);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {

		com.jd.mrd.common.log.LogUtil.log(this.tag,
				"==========onSuccessCallBack=====" + tag + "=====" + result.toString());

		Message msg = new Message();
		boolean resultBoolean = false;
		try {
			JSONObject newObject = new JSONObject(result.toString());
			// getInt throws JSONException when "code" is missing or not numeric. That case is
			// caught below and treated as a failure.
			int code = newObject.getInt("code");

			WGResponse wgResponse = com.jd.mrd.network_common.util.JsonUtil.fromJson(result.toString(),
					WGResponse.class);
			if (code == 0) {
				String datdd = wgResponse.getData();
				// Only an exact boolean "data" with code 0 counts as success. A non-boolean value
				// throws and lands in the catch.
				boolean data = newObject.getBoolean("data");
				com.jd.mrd.common.log.LogUtil.log(this.tag, "===data:" + data
						+ "====datddd====" + datdd);
				resultBoolean = data;
				// arg1 uses 0 for success and 1 for failure. For example, code 0 with data true
				// gives 0, and data false gives 1.
				msg.arg1 = (resultBoolean ? 0 : 1);
			} else {

				com.jd.mrd.common.log.LogUtil.log(this.tag,
						"=====wgResponse.getMsg()===" + wgResponse.getMsg());
				// A non-zero code shows the server message in a toast and reports failure.
				Toast.makeText(this.mActivity,
						"wgResponse请求返回值错误：" + wgResponse.getMsg(),
						Toast.LENGTH_SHORT).show();
				resultBoolean = false;
				msg.arg1 = (resultBoolean ? 0 : 1);
			}

		} catch (JSONException e) {
			e.printStackTrace();  // 上传电子签收返回的结果
			resultBoolean = false;
			// Malformed JSON is reported to resultHandler as a failure, arg1 1.
			msg.arg1 = (resultBoolean ? 0 : 1);
		}
		// A message is sent for every reply that reaches this point, whether it succeeded or
		// failed.
		resultHandler.sendMessage(msg);

	}

	@Override
	public void onFailureCallBack(String tag, String message) {
		super.onFailureCallBack(tag, message);
		com.jd.mrd.common.log.LogUtil.log(this.tag,
				"==========onFailureCallBack=====" + tag);
	}

}
