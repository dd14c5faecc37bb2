/*
 * Lets the courier collect order numbers by camera scan or typed entry, keeps each as a pending
 * row (state "0") in a local ScanOrderInfo table and in the on-screen list, and on the complete
 * button uploads them in batches of ten. When a batch succeeds, its orders are set to state "1"
 * and a poster-task fetch starts through getPS_OrdersFromDB with this fragment as callback. Those
 * responses return to onSuccessCallBack, which asks for another page while full pages of 30 arrive
 * and the cancel dialog has not been stopped. The fetch ends with an alert giving the number of
 * pending PS_Orders.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.adapter.ScanOrderAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.view.DeliveryCancelDialog;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.DistributionRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.ProjectUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;
import com.jd.mrd.network_common.xutils.exception.DbException;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnEditorActionListener so the keyboard's next, done or enter key submits the typed
 * number the same way a scan does; clicks and HTTP results arrive through the BaseFragment
 * overrides below.
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.CUPCAKE) public class ReceiptScanFragment
		extends BaseFragment implements OnEditorActionListener {
	private View rootView;

	private EditText searchEdit;
	private LinearLayout scanLayout;
	private ListView receiptList;
	private TextView completeButton;
	private ScanOrderAdapter adapter;
	/**
	 * Holds the pending (state "0") orders given to the adapter; each change to it is followed by
	 * notifyDataSetChanged.
	 */
	private List<ScanOrderInfo> scanOrders = new ArrayList<ScanOrderInfo>();
	/**
	 * Set by the dialog's stop button and reset on each complete click; checked when a poster-task
	 * page arrives to decide whether another page is requested.
	 */
	private boolean cancelled;
	private DeliveryCancelDialog cancelDialog;
	/**
	 * Columns read from PS_Orders when counting pending tasks at the end of a fetch.
	 */
	private String[] queryColumns = new String[] { "orderId", "isReminder", "state", "finaldeliverytime", "waybillSign", "yn", "address", "sendpay",   "requireTime","requireStartTime", "codDate"
            
    };
	/**
	 * Collects order strings across poster-task pages; it is passed to getPS_OrdersFromDB and
	 * replaced by that call's return value, and appendOrderString adds to it only when it is
	 * non-null.
	 */
	private StringBuilder orderBuffer;
	/**
	 * Only written after a page request is built, so the build time can be logged.
	 */
	private long lastBuildTime;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.largedelivery_scan_receipt_layout, container, false);
		rootView = view;
		return view;
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData needs receiptList from initView, and setListener needs the views, so this order
		// is required.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override public void initView(Bundle savedInstanceState) {
		searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
		scanLayout = (LinearLayout) rootView.findViewById(R.id.scan_layout);
		receiptList = (ListView) rootView.findViewById(R.id.receipt_list);
		completeButton = (TextView) rootView.findViewById(R.id.receipt_complete_btn);
	}

	@Override public void initData(Bundle savedInstanceState) {
		StatService.trackCustomKVEvent(mActivity, "multistage-POS-menu-receipt", null);
		adapter = new ScanOrderAdapter(scanOrders, mActivity);
		receiptList.setAdapter(adapter);
		try {
			// Creates the table when absent so the query below has something to read; on a
			// DbException the list stays empty but the adapter is still attached.
			LargedeliveryApp.getmDbUtils().createTableIfNotExist(ScanOrderInfo.class);
			scanOrders.addAll(LargedeliveryApp.getmDbUtils()
					.findAll(Selector.from(ScanOrderInfo.class).where("state", "=", "0").orderBy("time")));
			adapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override public void setListener() {
		scanLayout.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		if (v == scanLayout) {
			StatService.trackCustomKVEvent(mActivity, "multistage-POS-receipt-scan", null);

			Intent intent = new Intent(mActivity, CaptureActivity.class);
			// Request code 1001 is the one onActivityResult accepts.
			startActivityForResult(intent, 1001);
		} else if (v == completeButton) {
			StatService.trackCustomKVEvent(mActivity, "multistage-POS-receipt-task", null);
			// Clears any earlier stop and opens the progress dialog before requests go out, so
			// response handlers can update it.
			cancelled = false;
			showCancelDialog();
			DistributionRequestBean.setStartTime();
			final int total = scanOrders.size();
			// With nothing scanned there is nothing to upload, so the poster-task fetch starts at
			// once.
			if (total == 0) {
				orderBuffer =
						LargedeLiverySentRequestControl.getPS_OrdersFromDB(mActivity, ReceiptScanFragment.this, orderBuffer);
			} else {
				// Example: 23 orders give appCount 2, so i runs 0..2 and sends orders 0-9, 10-19
				// and 20-22; 20 orders also give appCount 2, but i*10 < total stops at i = 1, so
				// two batches go out.
				int appCount = total / 10;
				int surplus = total % 10;
				// upload the scanned orders in batches of 10
				for (int i = 0; i <= appCount && i * 10 < total; i++) {
					List<ScanOrderInfo> orderInfos = new ArrayList<ScanOrderInfo>();
					StringBuilder sbOrder = new StringBuilder();
					// Builds strings like "#A,B,C,"; Java's split drops the trailing empty piece,
					// so the success handler sees only A, B and C.
					sbOrder.append("#");
					for (int j = i * 10; j < i * 10 + 10 && j < total; j++) {
						orderInfos.add(scanOrders.get(j));
						sbOrder.append(scanOrders.get(j).getOrderNo() + ",");
					}
					LargedeLiverySentRequestControl.uploadToServer(orderInfos,sbOrder.toString(), mActivity, new IHttpCallBack() {
						@Override public void onStartCallBack(String requestType) {
							ReceiptScanFragment.this.onStartCallBack(requestType);
						}

						@Override public <T> void onSuccessCallBack(T response, String requestType) {
							// Reads the last '#'-separated segment of requestType as a
							// comma-separated list of order numbers, the same shape as the sbOrder
							// string passed to uploadToServer.
							String[] arrayStr= requestType.split("#");
							if(arrayStr.length>1){
								String orderString=arrayStr[arrayStr.length-1];
								String[] orderStrings=orderString.split(",");
								boolean matched = false;
								for(String item:orderStrings)
								try {
									// An empty entry returns from the whole callback, so later
									// entries are skipped and no poster-task request is made.
									if(TextUtils.isEmpty(item)){
										return;
									}
									ScanOrderInfo info = LargedeliveryApp.getmDbUtils()
											.findFirst(Selector.from(ScanOrderInfo.class).where("orderNo", "=", item));
									// Each matched order re-reads the pending list from the DB. One
									// poster-task request follows once the batch has been processed.
									if (null != info) {
										info.setState("1");
										LargedeliveryApp.getmDbUtils().update(info, "state");
										scanOrders.clear();
										scanOrders.addAll(
												LargedeliveryApp.getmDbUtils().findAll(
														Selector.from(ScanOrderInfo.class).where("state", "=", "0").orderBy("time")));

										adapter.notifyDataSetChanged();
										matched = true;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (matched) {
									orderBuffer =
											LargedeLiverySentRequestControl.getPS_OrdersFromDB(mActivity, ReceiptScanFragment.this, orderBuffer);
								}
							}
						}

						@Override public void onFailureCallBack(String message, String requestType) {
							ReceiptScanFragment.this.onFailureCallBack(message,requestType);
						}

						@Override public void onError(NetworkError networkError, String requestType, String message) {
							ReceiptScanFragment.this.onError(networkError,requestType,message);
						}

						@Override public void onCancelCallBack(String requestType) {

						}
					});
				}
			}
		} else if (v.getId() == R.id.bt_delivery_cancle) {
			if (cancelDialog != null) {
				cancelDialog.showStopping();
				cancelled = true;
			}
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			// Keeps only the text before the first "-", e.g. "ABC123-1-2" becomes "ABC123"; an
			// empty result makes searchOrder show its prompt toast.
			String scanResult = data.getStringExtra("result");
			if (!TextUtils.isEmpty(scanResult)) {
				scanResult = scanResult.split("-")[0];
			}
			searchOrder(scanResult);
			// The number is left in the box and selected, so the next typed input replaces it.
			searchEdit.setText(scanResult);
			searchEdit.selectAll();
		}
	}

	@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts IME next or done, or an enter key press (key down only); returning false in both
		// branches leaves the event unconsumed.
		if (actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (null != event
				&& KeyEvent.KEYCODE_ENTER == event.getKeyCode()
				&& event.getAction() == KeyEvent.ACTION_DOWN)) {
			CommonUtil.hideSoftInput(v, mActivity);
			String text = searchEdit.getText().toString().trim();
			searchOrder(text);
			searchEdit.selectAll();
			return false;
		}
		return false;
	}

	private void searchOrder(String order) {
		if (TextUtils.isEmpty(order)) {
			toast("请输入订单号", Toast.LENGTH_LONG);
			return;
		} else {
			// Types 1, 2 and 3 only set the label and normalize the number; any other result is
			// rejected with a toast.
			int type = ProjectUtils.classifyOrderNo(order);
			ScanOrderInfo orderInfo;
			switch (type) {
				case 1:
					orderInfo = new ScanOrderInfo(order);
					orderInfo.setOrderName("订单编号：");
					break;
				case 2:
					// Type 2 is reduced with getOrderPrefix, so scans of different numbers that
					// share a prefix count as one order.
					order = ProjectUtils.getOrderPrefix(order);
					orderInfo = new ScanOrderInfo(order);
					orderInfo.setOrderName("包裹单号：");
					break;
				case 3:
					//取件单号大写
					order = order.toUpperCase();
					orderInfo = new ScanOrderInfo(order);
					orderInfo.setOrderName("取件单号：");
					break;
				default:
					toast("订单非法，请继续", Toast.LENGTH_LONG);
					return;
			}
			// The duplicate check runs only against the in-memory pending list and depends on
			// ScanOrderInfo's equals.
			if (scanOrders.contains(orderInfo)) {
				toast("订单已扫描，请继续", Toast.LENGTH_LONG);
			} else {
				saveOrder(orderInfo);
			}
		}
	}

	private void saveOrder(ScanOrderInfo orderInfo) {

		// The order number doubles as the row id; the list changes before the save, so a failed
		// save leaves the order on screen but not in the table.
		orderInfo.setId(orderInfo.getOrderNo());
		scanOrders.add(orderInfo);
		adapter.notifyDataSetChanged();
		try {
			LargedeliveryApp.getmDbUtils().save(orderInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private List<DbModel> pendingList = null;

	/**
	 * {@inheritDoc}
	 *
	 * @see com.jd.mrd.network_common.Interface.IHttpCallBack#onSuccessCallBack()
	 */
	@Override public <T> void onSuccessCallBack(T response, String requestType) {
		super.onSuccessCallBack(response, requestType);
		// Only poster-task responses are handled here; other request types go only to the base
		// class.
		if (requestType.endsWith("GET_POSTER_TASKS_SAFETY")) {
			DistributionRequestBean bean = (DistributionRequestBean) response;
			int count = 0;
			try {
				// If parsing fails, count stays 0 and appendOrderString is skipped, so the fetch
				// goes straight to the finishing branch.
				count = Integer.parseInt(bean.getResultText());
				appendOrderString(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cancelDialog != null) {
				cancelDialog.addOrderCount(count);
			}
			// A count of exactly 30 is a full page, so another page is requested; anything
			// smaller, or a stop, ends the fetch.
			if (!cancelled && count == 30) {
				long start = System.currentTimeMillis();
                orderBuffer =
                        LargedeLiverySentRequestControl.getPS_OrdersFromDB(mActivity, ReceiptScanFragment.this, orderBuffer);
                lastBuildTime = System.currentTimeMillis();
                Log.v("indexOrder--->", "组装bean的时间" + (lastBuildTime - start));
			} else {
				// Pending tasks are PS_Orders rows with state "1".
				loadPendingOrders(Selector.from(PS_Orders.class).select(queryColumns)
                        .where(WhereBuilder.b("state", "=", "1")));

				// After a 500 ms delay the handler shows the completion alert and closes the
				// dialog.
				handler.sendEmptyMessageDelayed(0, 500);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.jd.mrd.network_common.Interface.IHttpCallBack#onFailureCallBack()
	 */
	@Override public void onFailureCallBack(String failureMessage, String requestType) {
		super.onFailureCallBack(failureMessage, requestType);
		// A failed request closes the dialog and ends the fetch without the completion alert;
		// onError below does the same.
		dismissCancelDialog();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.jd.mrd.network_common.Interface.IHttpCallBack#onError()
	 */
	@Override public void onError(NetworkError error, String url, String showtext) {
		super.onError(error, url, showtext);
		dismissCancelDialog();
	}
    private boolean hasPending = false;
    private int pendingCount = 0;

	private void appendOrderString(DistributionRequestBean temp) {
		// Nothing is appended when no buffer exists yet or the page carried no order string.
		if (null == orderBuffer || temp == null) {
			return;
		}
		if (temp.getOrderStringBuffer() == null) {
			return;
		}
		orderBuffer.append(temp.getOrderStringBuffer());
	}

	public void showCancelDialog() {
		// A dialog can't be shown for a missing or finishing activity, so the method returns and
		// cancelDialog keeps its old value.
		if (null == mActivity || mActivity.isFinishing()) {
			return;
		}
		cancelDialog = new DeliveryCancelDialog(mActivity, R.style.net_call_custom_dialog, this);
		cancelDialog.setCanceledOnTouchOutside(false);
		cancelDialog.show();
		// Width, height and centring are set after show() and applied by setAttributes.
		Window window = cancelDialog.getWindow();
		WindowManager.LayoutParams lp = cancelDialog.getWindow().getAttributes();
		lp.width = mActivity.getResources().getDimensionPixelSize(R.dimen.largedelivery_dialog_width);
		lp.height = mActivity.getResources().getDimensionPixelSize(R.dimen.largedelivery_qr_code_width);
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}

	public void dismissCancelDialog() {
		if (cancelDialog != null && cancelDialog.isShowing()) {
			cancelDialog.dismiss();
		}
	}

    private void loadPendingOrders(DbModelSelector dbModelSelector) {

        // Orders put rows with isFreshOrder set first, then the earliest finaldeliverytime.
        List<DbModel> pendings = OrdersDBHelper.getInstance().findDbModels(dbModelSelector.orderBy("isFreshOrder desc , finaldeliverytime"));
        // When nothing is found, pendingList keeps its old value, but hasPending is false, so the
        // alert shows 0.
        if (null == pendings || pendings.size() == 0) {
            hasPending = false;
            pendingCount = 0;
        } else {
            pendingCount = pendings.size();
            pendingList = pendings;
            hasPending = true;
        }
    }
    private boolean loaded = false;

    private void showCompleteAlert() {
        // The count shown is the size of the last non-empty pending query, or 0 when hasPending is
        // false.
        String content = "已获取完毕！\n" +
                "目前待配送任务共【" +
                ((hasPending&&pendingList!=null) ? pendingList.size() : 0)+"】单";
        alert("提示", content,
                "确定", null, null, null);
    }

	/**
	 * The handler reacts the same way to every message; the only one sent here is what 0, after
	 * the 500 ms delay.
	 */
	private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			showCompleteAlert();
			dismissCancelDialog();
		}

	};
}
