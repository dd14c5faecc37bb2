/*
 * Looks up one waybill's cancellation status and sends a cancel request for its order when the
 * server reports it as cancellable. onCreate binds the views, fills the operator fields and
 * attaches listeners, in that order. A waybill number then arrives from the keyboard action, a
 * scan result or onOrderNumberSubmit, and each of these paths ends in queryCancelOrder. The
 * "getCancelOrder" reply fills routeDetail and the screen, and the commit button checks that same
 * routeDetail before calling submitCancel. Both requests share one ParamRequest, so fields set for
 * one request stay set for the next.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.constant.CarrierRouteStatusEnum;
import com.jd.mrd.jdhelp.function.pickup.model.RouteDetailDto;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.http.ParamRequest;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.RequestCodes;
import com.weltetia.lib.zxing.client.android.CaptureActivity;

/**
 * 收货取消申请
 */
public class ReceiptCancelApplyActivity extends BaseActivity implements TextView.OnEditorActionListener {
	private String waybillCode = "";
	private TextView supCarrierText;
	private TextView skuText;
	private TextView stateText;
	private TextView stateFlagText;
	private RelativeLayout commitLayout;
	private TextView commitText;
	private EditText searchInput;
	private ImageView scanButton;
	private RouteDetailDto routeDetail;
	/**
	 * Reused by every request, so the waybill code set during the last query is still present when
	 * submitCancel adds the order.
	 */
	private ParamRequest paramRequest = new ParamRequest();
	/**
	 * Bound to the looper of the thread that constructs the activity; it is used only to post the
	 * cancel-success runnable.
	 */
	private Handler handler11 = new Handler();
	private String logTag = ReceiptCancelApplyActivity.class.getSimpleName();

	/**
	 * Writes the operator identity into the shared request once, so every later request carries
	 * it. DeviceUtil.getOperatorId must return a decimal integer string, or Integer.parseInt
	 * throws NumberFormatException.
	 */
	public void initData() {
		this.setTitleText("收货取消申请");
		commitText.setText("确认");
		this.paramRequest.setOperatorId(Integer.parseInt(DeviceUtil.getOperatorId()));
		this.paramRequest.setOperatorName(DeviceUtil.getOperatorName());
		this.paramRequest.setCarrierNo(DeviceUtil.getCarrierNo());
	}

	/**
	 * The activity itself handles the commit and scan clicks and the search field's editor
	 * actions. This must run after getFocusedEditText, or these view fields are still null.
	 */
	public void bindListeners() {
		commitLayout.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(this);
	}

	@Override
	public void onOrderNumberSubmit(String orderNumber) {
		super.onOrderNumberSubmit(orderNumber);
		this.queryCancelOrder(orderNumber);
	}

	/**
	 * routeDetail is cleared first, so the commit button refuses to submit until the reply for
	 * this new waybill has been parsed in onSuccess. The reply comes back tagged with the function
	 * id "getCancelOrder".
	 */
	public void queryCancelOrder(String waybillCode) {
		this.routeDetail = null;
		this.paramRequest.setWaybillCode(waybillCode);
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.URL);
		httpSetting.setPostParams(JsonUtil.toJson(this.paramRequest));
		httpSetting.setFunctionId("getCancelOrder");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	/**
	 * Only reached from onClick after routeDetail is non-null and its current carrier's route
	 * status is 1. The reply comes back tagged "carrierCancel".
	 */
	public void submitCancel() {

		this.paramRequest.setOrder(this.routeDetail.getOrder());

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.URL);
		httpSetting.setPostParams(JsonUtil.toJson(this.paramRequest));
		httpSetting.setFunctionId("carrierCancel");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	/**
	 * Drops routeDetail along with the shown text, so a commit click afterwards shows the "enter a
	 * valid number" toast instead of submitting.
	 */
	public void clearInfo() {
		this.supCarrierText.setText("");
		this.skuText.setText("");
		this.stateText.setText("");
		this.stateFlagText.setText("");
		this.routeDetail = null;
		this.searchInput.setText("");
		this.searchInput.setFocusable(true);
	}

	/**
	 * Binds every view field that the other methods use. onCreate calls it before initData and
	 * bindListeners, which both dereference these fields.
	 */
	public void getFocusedEditText() {
		this.commitLayout = (RelativeLayout) this.findViewById(R.id.lv_foot_buttom_commit);
		this.commitText = (TextView) this.findViewById(R.id.tv_foot_buttom_commit);
		this.scanButton = (ImageView) this.findViewById(R.id.img_scan);
		this.searchInput = (EditText) this.findViewById(R.id.et_search);
		this.supCarrierText = (TextView) this.findViewById(R.id.tv_receipt_order_cancel_sup_carrier);
		this.skuText = (TextView) this.findViewById(R.id.tv_receipt_order_cancel_sku);
		this.stateText = (TextView) this.findViewById(R.id.tv_receipt_order_cancel_state);
		this.stateFlagText = (TextView) this.findViewById(R.id.tv_receipt_order_cancel_state_flag);
		initBackButton();
		initSettingButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.i(this.logTag, "frag requestCode =" + requestCode);
		// Only a RESULT_FIRST_USER result for the SCAN request is used. The scanned text goes into
		// the search box and is queried as it is, without the trimming and empty check applied to
		// typed input.
		if (resultCode == Activity.RESULT_FIRST_USER && requestCode == RequestCodes.SCAN) {
			String result = data.getStringExtra("scanResult");
			searchInput.setText(result);
			queryCancelOrder(searchInput.getText().toString());
			LogUtil.d(this.logTag, "--scan data--" + result);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lv_foot_buttom_commit:
			// Route status 1 is the only state this screen lets through to submitCancel.
			if(this.routeDetail != null){
				if(this.routeDetail.getCurrentCarrier().getRouteStatus()==1){
					this.submitCancel();
				}else{
					Toast.makeText(this, "当前订单不能进行取消", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请输入有效的单号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_scan:
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent, RequestCodes.SCAN);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receipt_cancel_apply);
		getFocusedEditText();
		/**
		 * 初始化界面数据
		 */
		initData();
		/**
		 * 启动监听
		 */
		bindListeners();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts Next, Done or a hardware Enter key-down. Checking ACTION_DOWN keeps one Enter
		// press from firing twice. Input is trimmed, so "   " counts as empty and only shows a
		// toast.
		if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
			DeviceUtil.hideKeyboard(v, this);
			waybillCode = searchInput.getText().toString().trim();
			if (waybillCode != null && !"".equals(waybillCode)) {
				queryCancelOrder(waybillCode);
			} else {
				Toast.makeText(this, "请输入订单号", Toast.LENGTH_LONG).show();
			}
		}
		// Returning false leaves the event unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

	@Override
	public void onError(String error) {
		LogUtil.d(logTag, "onError--" + error);
		super.onError(error);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(Object result, String tag) {
		// A null result leaves the screen unchanged. For route status 1 fixed texts are shown; any
		// other status is shown through the CarrierRouteStatusEnum entry looked up by its code.
		if (tag.equals("getCancelOrder") && result != null) {
			this.routeDetail = JsonUtil.fromJson(result.toString(), RouteDetailDto.class);
			if(this.routeDetail != null){
				this.supCarrierText.setText(this.routeDetail.getPreviousCarrier().getCarrierName());
				this.skuText.setText(this.routeDetail.getOrder().getQuantity()+"");
				if(this.routeDetail.getCurrentCarrier().getRouteStatus()==1){
					this.stateText.setText("已收货");
					this.stateFlagText.setText("(可以取消)");
				}else{
					this.stateText.setText(CarrierRouteStatusEnum.getCarrierRouteStatusEnum(this.routeDetail.getCurrentCarrier().getRouteStatus()).getValue());
					this.stateFlagText.setText("(不可以取消)");
				}
			}
		} else if (tag.equals("carrierCancel")) {
			// The follow-up to a successful cancel is posted to handler11 rather than run inline.
			handler11.post(new CancelSuccessRunnable(this));
		}
	}
}
