/*
 * A barcode scan screen that collects the orders of one pickup batch, given by the "collectId"
 * extra. handleDecode drops repeat scans and cuts the text at the first '-'. handleScannedCode
 * maps the prefix to a pickup order id and looks that order up in the batch; if its state is "1",
 * it sends a request. A successful reply counts remainingCount down, and at zero the handler opens
 * CollectOrderDoneActivity. lastScanResult is shared by all these steps: it blocks repeat scans
 * and is cleared after failures or unknown codes so the same code can be scanned again.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.barcode.result.ResultHandlerFactory;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DeliveryQequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

public class CollectCaptureActivity extends CaptureActivity implements IHttpCallBack {

	private final int pickupMode = 1;
	/**
	 * The last raw text scanned, suffix included. Resetting it to empty lets the same code be
	 * accepted again.
	 */
	private String lastScanResult = "";
	private DialogUtil dialogUtil;
	private String collectId;
	/**
	 * Starts from the "orderSize" extra, default 0, and drops by one for each confirmed order. The
	 * done screen opens only when it reaches exactly 0.
	 */
	private int remainingCount;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The done screen gets only collectId and no "count" extra, so it shows the stored
			// receive numbers.
			if (msg.what == 1) {
				Intent intent = new Intent(CollectCaptureActivity.this, CollectOrderDoneActivity.class);
				intent.putExtra("collectId", collectId);
				startActivity(intent);

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		remainingCount = getIntent().getIntExtra("orderSize", 0);
		collectId = getIntent().getStringExtra("collectId");
		dialogUtil = new DialogUtil(this);
	}

	@Override
	public void handleDecode(Result rawResultparam, Bitmap bitmap, float f) {
		// The preview restart is queued 1.5 s ahead on every decode, whatever the outcome.
		restartPreviewDelayed(1500);
		String s = ResultHandlerFactory.makeResultHandler(this, rawResultparam).getDisplayContents().toString();
		if (!TextUtils.isEmpty(lastScanResult) && lastScanResult.equals(s)) {
			dialogUtil.showScanDialog(s, "已揽收，请勿重复扫描");
		} else {
			lastScanResult = s;
			// Example: "JDL123-1-2" becomes "JDL123". A code with no '-' is kept whole.
			String result = s.split("-")[0];
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
			handleScannedCode(result);
		}
	}

	public void restartPreviewDelayed(int delayMS) {
		// Posts the capture handler's restart_preview message. Nothing is posted while that
		// handler is null.
		if (getHandler() != null) {
			Message message = new Message();
			message.what = R.id.restart_preview;
			getHandler().sendMessageDelayed(message, delayMS);
		}
	}

	private void handleScannedCode(String orderId) {
		// 按扫描码前缀转换为揽收单号
		if (!TextUtils.isEmpty(orderId)) {
			// Examples: "CG123" becomes "QG123", "LD9" becomes "QD9", "JDL55" becomes "QJDL55",
			// "JDC7" becomes "QJDC7". Any other prefix is left unchanged.
			if (orderId.startsWith("CG")) {
				orderId = "QG" + orderId.substring(2);
			} else if (orderId.startsWith("LD")) {
				orderId = "QD" + orderId.substring(2);
			} else if (orderId.startsWith("JDL")) {
				orderId = "Q" + orderId;
			} else if (orderId.startsWith("JDC")) {
				orderId = "Q" + orderId;
			}
		}
		PickUpOrderBean pickUpOrder = OrdersDBHelper.getInstance()
				.findFirstOf(
						Selector.from(PickUpOrderBean.class).where(
								WhereBuilder.b("collectId", "=", collectId).and("orderId", "=", orderId)),
						true);
		if (pickUpOrder != null) {
			String state = pickUpOrder.getState();
			// Only state "1" sends the request; any other state shows the "already collected"
			// dialog.
			if ("1".equals(state)) {
				LargedeLiveryControlUtil.sendRefuseOrder(orderId, CollectCaptureActivity.this,
						CollectCaptureActivity.this);
			} else {
				dialogUtil.showScanDialog(lastScanResult, "已揽收，请勿重复扫描");
			}
		} else {
			// The code is not in this batch, so it is forgotten and can be scanned again.
			lastScanResult = "";
		}
	}

	// 设置扫描数据页面显示
	private void countDownOrder(String orderId) {
		if (TextUtils.isEmpty(orderId)) {
			return;
		}
		remainingCount--;
		dialogUtil.showSimpleScanDialog(orderId);
		// Tells the caller that at least one order was handled in this session.
		setResult(RESULT_OK);
		if (remainingCount == 0 && handler != null) {
			handler.sendEmptyMessageDelayed(1, 1500);
		}
	}

	@Override
	public void onCancelCallBack(String cmdType) {

	}

	@Override
	public <T> void onSuccessCallBack(T data, String cmdType) {

		// Only commands ending in "TUIHUO" count. completeScanOrder supplies the order id, and an
		// empty id leaves the count unchanged.
		if (cmdType.endsWith("TUIHUO")) {
			if (data != null && data instanceof DeliveryQequestBean) {
				DeliveryQequestBean dq = (DeliveryQequestBean) data;
				String orderid = LargedeLiveryControlUtil.completeScanOrder(dq);
				countDownOrder(orderid);
			}
		}
	}

	@Override
	public void onStartCallBack(String cmdType) {

	}

	@Override
	public void onError(NetworkError error, String cmdType, String urlType) {
		// Network errors and failures both clear the last scan so the same code can be retried.
		lastScanResult = "";
	}

	@Override
	public void onFailureCallBack(String cmdType, String urlType) {
		lastScanResult = "";
	}

}
