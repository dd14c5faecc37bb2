/*
 * Handles the SMS check in a waybill sign flow. It sends a code for the transport bill, blocks
 * resending during a countdown, and checks the typed code with the server. After a passing check,
 * it saves the code into the launch intent and forwards that same intent to box scanning, then
 * payment, then photo upload, in that order of priority. If none of those applies, it submits the
 * sign itself according to commitTag. Every network reply comes back to onSuccessCallBack and is
 * told apart by the suffix of its mark.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.NetEngineDelivery;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderSignRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.VerifyCodeDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 运单签收短信验证
 */
public class InputSmsActivity extends BaseActivity {

	private Button confirmButton;
	private EditText codeEditText;
	private TextView transbillCodeView;
	private Button sendSmsButton;
	private View rootView;
	private LinearLayout imgLayout, smsLayout;
	private BillInCarriagePlanDto billPlan;
	private String waybillSign;
	private String specialNeeds;
	private int commitTag = 0;// 0,运单签收|1,交付签收|2,包裹签收
	private final String signTag = "doDeliverySign1";
	private Timer timer;
	/**
	 * smsFlag is false while a countdown runs. i holds the seconds left and is reset to 60 when
	 * the countdown ends.
	 */
	boolean smsFlag =true;
	int i = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.fleet_activity_order_sign_return_and_upload, null);
		setContentView(rootView);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so no ticks reach the UI after the screen is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	/**
	 * 发送短信验证码
	 */
	private void sendSmsCode() {
		B2BJobHalfReceiveSendRequestControl.sendVerificationCode(this, this, billPlan.getTransbillCode());
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("短信验证");
		confirmButton = (Button) findViewById(R.id.btn_upload_and_sign);
		confirmButton.setText("确认");
		codeEditText = (EditText) findViewById(R.id.et_code);
		transbillCodeView = (TextView) findViewById(R.id.tv_transbill_code);
		sendSmsButton = (Button) findViewById(R.id.btn_sendsms);
		imgLayout = (LinearLayout) findViewById(R.id.layout_img);
		imgLayout.setVisibility(View.GONE);
		smsLayout = (LinearLayout) findViewById(R.id.layout_sms);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		billPlan = (BillInCarriagePlanDto) getIntent().getSerializableExtra("mBillInCarriagePlanDto");
		commitTag = getIntent().getIntExtra("doCommitTag", 0);
		waybillSign = billPlan.getWaybillSign();
		specialNeeds = billPlan.getSpecialNeeds();
		transbillCodeView.setText("运单号：" + billPlan.getTransbillCode());

	}

	@Override
	public void setListener() {
		confirmButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_upload_and_sign) {
			if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
				toast("收货码不能为空", Toast.LENGTH_LONG);
			} else {
				// The result arrives in onSuccessCallBack under a mark ending in
				// "checkVerifyCode".
				B2BJobHalfReceiveSendRequestControl.checkVerifyCode(InputSmsActivity.this, this,new VerifyCodeDto(codeEditText.getText().toString().trim(),billPlan.getTransbillCode()));//校验收货码
			}

		} else if (v.getId() == R.id.btn_sendsms) {
			// The first press sends a code and starts the countdown; presses during the countdown
			// do nothing.
			if(smsFlag == true){
				sendSmsCode();
				smsFlag=false;
				// 启动定时器
				timer = new Timer();
				// The first tick runs at once and later ones every 1000 ms, so the button shows
				// 59S right away and reaches 0 after about 59 s. Ticks run on the timer thread, so
				// both the counter and the button are updated on the UI thread.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						InputSmsActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								i--;
								sendSmsButton.setText(i + "S");
								if (i == 0) {
									smsFlag =true;
									i = 60;
									sendSmsButton.setText("再次发送");
									// Stops this timer from inside its own task; the next press
									// creates a new Timer.
									timer.cancel();
								}
							}
						});
					}
				}, 0, 1000);
			}
		}
	}

	@Override
	public <T> void onSuccessCallBack(T response, String mark) {
		super.onSuccessCallBack(response, mark);
		if (mark.endsWith(signTag)) {
			MsgResponseInfo info = (MsgResponseInfo) response;
			// Sign replies are MsgResponseInfo, and code 1 means success. Any other code shows the
			// server's message, and a null reply is ignored.
			if (info != null && info.getCode() == 1) {
				toast("签收成功", Toast.LENGTH_LONG);
				setResult(RESULT_OK);
				finish();
			} else if (info != null) {
				toast(info.getMessage(), Toast.LENGTH_LONG);
			}
		} else if (mark.endsWith("doDeliveryReceipt")) {
			CommonDto info = (CommonDto) response;
			// Receipt replies are CommonDto; only code 1 closes the screen, and other codes are
			// passed over silently.
			if (info.getCode() == 1) {
				toast("签收成功", Toast.LENGTH_SHORT);
				setResult(RESULT_OK);
				finish();
			}
		} else if (mark.endsWith("doPackageReceipt")) {
			CommonDto info = (CommonDto) response;
			if (info.getCode() == 1) {
				toast("签收成功", Toast.LENGTH_SHORT);
				setResult(RESULT_OK);
				finish();
			}
		} else if (mark.endsWith("sendVerificationCode")) {
			CommonDto dto = (CommonDto) response;
			if (dto.getCode() == 1) {
				toast(dto.getMsg(), Toast.LENGTH_SHORT);
			}
		} else if (mark.endsWith("checkVerifyCode")) {// 校验收货码

			CommonDto dto = (CommonDto) response;
			if (dto.getCode() == 1) {
				// Stores the checked code in the launch intent so that the forwarded screens can
				// read "verifyCode".
				getIntent().putExtra("verifyCode",
						codeEditText.getText().toString().trim());
				// Any planned boxes send the user to box scanning first, ahead of payment or photo
				// checks, and that screen handles those steps later.
				if (billPlan.getBoxAmount() != null
						&& billPlan.getBoxAmount() > 0) {
					// 清流箱交接
					getIntent().setClass(InputSmsActivity.this,
							DeliveryScanBoxNumber.class);
					// Forwards the same intent with all its extras, then finishes, so going back
					// skips the SMS step.
					startActivity(getIntent());
					finish();
				} else if (billPlan.getPaymentType() == 1
						|| !TextUtils.isEmpty(billPlan.getCodMoney()) && new BigDecimal(billPlan.getCodMoney()).compareTo(BigDecimal.ZERO) > 0
						|| DeliveryUtils.isNeedPay(waybillSign)) {
					// 到付和代收货款
					getIntent().setClass(InputSmsActivity.this,
							DeliveryPayActivity.class);
					startActivity(getIntent());
					finish();
				} else if (DeliveryUtils.isContainsSpecialTag(specialNeeds, "10")) {
					getIntent().setClass(InputSmsActivity.this,
							OrderSignUploadImgActivity.class);
					startActivity(getIntent());
					finish();
				} else {
					dispatchSign();
				}
			}
		}
	}

	private void dispatchSign() {
		// Any commitTag other than 0, 1 or 2 submits nothing.
		switch (commitTag) {
		case 0:
			submitDeliverySign();
			break;
		case 1:
			submitReceipt();
			break;
		case 2:
			submitPackageReceipt();
			break;

		default:
			break;
		}
	}

	private void submitDeliverySign() {
		Intent intent = getIntent();
		OrderSignRequestDto orderSignRequestDto = (OrderSignRequestDto) intent.getSerializableExtra("OrderSignRequestDto");
		// The verify code is taken straight from the input field, not from the intent extra.
		orderSignRequestDto.verifyCode = codeEditText.getText().toString().trim();
		NetEngineDelivery.getInstance().doWithDeliverySign(this, orderSignRequestDto, "doDeliverySign", signTag, this);
	}

	private void submitReceipt() {
		// Delivery receipt and package receipt both read the "mDeliveryReceiptDto" extra and
		// differ only in the request they send.
		DeliveryReceiptDto mDeliveryReceiptDto = (DeliveryReceiptDto) getIntent().getSerializableExtra("mDeliveryReceiptDto");
		mDeliveryReceiptDto.setVerifyCode(codeEditText.getText().toString().trim());
		B2BJobHalfReceiveSendRequestControl.doDeliveryReceipt(InputSmsActivity.this, this, mDeliveryReceiptDto);
	}

	private void submitPackageReceipt() {
		DeliveryReceiptDto mDeliveryReceiptDto = (DeliveryReceiptDto) getIntent().getSerializableExtra("mDeliveryReceiptDto");
		mDeliveryReceiptDto.setVerifyCode(codeEditText.getText().toString().trim());
		B2BJobHalfReceiveSendRequestControl.doPackageReceipt(InputSmsActivity.this, this, mDeliveryReceiptDto);
	}
}
